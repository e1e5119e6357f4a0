// Stand-in for Minecraft's registry key: it names an entry by its id.
package net.minecraft.resources;

public final class ResourceKey<T> {
    private final Identifier location;

    public ResourceKey(final Identifier location) {
        this.location = location;
    }

    public Identifier identifier() {
        return this.location;
    }

    @Override
    public String toString() {
        // Minecraft's text also names the registry, as "ResourceKey[registry / id]".
        return "ResourceKey[" + this.location + "]";
    }
}
