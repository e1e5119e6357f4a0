// Replacement for CodxLib's JSON config, written from its callers: config/NAME.json in the game directory, read and
// written with Gson.
package codx.codxlib.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;

public final class JsonConfig<T> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final Path file;
    private final Class<T> type;
    private final Supplier<T> defaults;
    private T value;

    private JsonConfig(final Path file, final Class<T> type, final Supplier<T> defaults) {
        this.file = file;
        this.type = type;
        this.defaults = defaults;
    }

    public static <T> JsonConfig<T> forMod(final String name, final Class<T> type, final Supplier<T> defaults) {
        final Path dir = Minecraft.getInstance().gameDirectory.toPath().resolve("config");
        return new JsonConfig<>(dir.resolve(name + ".json"), type, defaults);
    }

    /** The loaded value: the file's on first use, or the defaults where there is none. */
    public T get() {
        if (this.value == null) {
            if (Files.exists(this.file)) {
                try (Reader reader = Files.newBufferedReader(this.file)) {
                    this.value = GSON.fromJson(reader, this.type);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            if (this.value == null) {
                this.value = this.defaults.get();
            }
        }
        return this.value;
    }

    public void save() {
        try {
            Files.createDirectories(this.file.getParent());
            Files.writeString(this.file, GSON.toJson(this.get()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
