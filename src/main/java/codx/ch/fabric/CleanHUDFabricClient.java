/*
 * Client entry point that ties the HUD controller into the game. On startup it initializes the
 * shared HUD state and registers a tick hook. On each client tick the hook advances the controller
 * and then feeds it a full/not-full status and a signature string for each tracked element.
 * Vanilla HUD elements are replaced with wrappers that consult the controller before delegating to
 * the original renderer. The info overlay is attached after the hotbar, and the commands are
 * registered last.
 */
package codx.ch.fabric;

import codx.ch.client.CleanHUDCommands;
import codx.ch.client.HudClientState;
import codx.ch.client.HudElementType;
import codx.ch.client.PlayerInfoHudRenderer;

import java.util.Collection;
import java.util.Comparator;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public final class CleanHUDFabricClient implements ClientModInitializer {
    private static final Identifier INFO_OVERLAY_ID = Identifier.fromNamespaceAndPath("ch", "player_info_overlay");
    private static final long XP_VISIBLE_TICKS_AFTER_CHANGE = 20L;

    /**
     * This counter only advances on ticks that have both a player and a level, so the XP window is
     * measured in sampled ticks, not in game time.
     */
    private static long sampleTickCounter = 0L;
    /**
     * Replaced on the first sampled tick, because a null lastXpSignature never equals a real
     * signature.
     */
    private static long lastXpChangedTick = Long.MIN_VALUE;
    private static String lastXpSignature = null;

    @Override
    public void onInitializeClient() {
        // The controller has to exist before the tick hook and the HUD wrappers below use it.
        HudClientState.init();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The controller advances first, and then it receives this tick's samples.
            HudClientState.CONTROLLER.tick();
            sampleSignatures(client);
        });

        installHudWrappers();
        HudElementRegistry.attachElementAfter(VanillaHudElements.HOTBAR, INFO_OVERLAY_ID, (graphics, deltaTracker) -> PlayerInfoHudRenderer.render(graphics));
        CleanHUDCommands.register();
    }

    private static void installHudWrappers() {
        wrap(VanillaHudElements.HEALTH_BAR, HudElementType.HEALTH);
        wrap(VanillaHudElements.FOOD_BAR, HudElementType.HUNGER);
        wrap(VanillaHudElements.ARMOR_BAR, HudElementType.ARMOR);
        wrap(VanillaHudElements.AIR_BAR, HudElementType.AIR);
        // The info bar and the experience level both map to EXPERIENCE, so the controller decides
        // their visibility together.
        wrap(VanillaHudElements.INFO_BAR, HudElementType.EXPERIENCE);
        wrap(VanillaHudElements.EXPERIENCE_LEVEL, HudElementType.EXPERIENCE);
        wrap(VanillaHudElements.MOUNT_HEALTH, HudElementType.MOUNT_HEALTH);
        wrap(VanillaHudElements.HOTBAR, HudElementType.HOTBAR);
        wrap(VanillaHudElements.CROSSHAIR, HudElementType.CROSSHAIR);

        wrap(VanillaHudElements.HELD_ITEM_TOOLTIP, HudElementType.HELD_ITEM);
        wrap(VanillaHudElements.MOB_EFFECTS, HudElementType.STATUS_EFFECTS);
        wrap(VanillaHudElements.BOSS_BAR, HudElementType.BOSS_BAR);
    }

    private static void wrap(Identifier id, HudElementType type) {
        // onRendered is reported on every frame before any decision. After that the checks run in
        // order: config-forced visibility beats status hiding, status hiding beats status-forced
        // visibility, and only then does shouldRender decide.
        HudElementRegistry.replaceElement(id, original -> (graphics, deltaTracker) -> {
            HudClientState.CONTROLLER.onRendered(type);

            if (HudClientState.CONTROLLER.isForcedVisibleByConfig(type)) {
                original.extractRenderState(graphics, deltaTracker);
                return;
            }

            if (HudClientState.CONTROLLER.isHiddenByStatus(type)) {
                return;
            }

            if (HudClientState.CONTROLLER.isForcedVisibleByStatus(type)) {
                original.extractRenderState(graphics, deltaTracker);
                return;
            }

            if (!HudClientState.CONTROLLER.shouldRender(type)) {
                return;
            }

            original.extractRenderState(graphics, deltaTracker);
        });
    }

    private static void sampleSignatures(Minecraft minecraft) {
        LocalPlayer player = minecraft.player;
        if (player == null || minecraft.level == null) {
            return;
        }

        sampleTickCounter++;

        HudClientState.CONTROLLER.setPlayerIdentity(player.getId());

        float health = player.getHealth();
        float maxHealth = player.getMaxHealth();
        // Health at or above the maximum counts as full, so 20 out of 20 is full.
        boolean healthFull = health >= maxHealth;
        HudClientState.CONTROLLER.setFullStatus(HudElementType.HEALTH, healthFull);
        // Absorption is part of the signature, so gaining or losing absorption changes it even
        // when health stays the same.
        HudClientState.CONTROLLER.updateSignature(HudElementType.HEALTH, health + "|" + player.getAbsorptionAmount());

        int hunger = player.getFoodData().getFoodLevel();
        // A food level of 20 or more counts as full. Saturation goes into the signature so that
        // its changes register too.
        boolean hungerFull = hunger >= 20;
        HudClientState.CONTROLLER.setFullStatus(HudElementType.HUNGER, hungerFull);
        HudClientState.CONTROLLER.updateSignature(HudElementType.HUNGER, hunger + "|" + player.getFoodData().getSaturationLevel());

        float expProgress = player.experienceProgress;
        String expSignature = player.experienceLevel + "|" + expProgress;
        if (!expSignature.equals(lastXpSignature)) {
            lastXpSignature = expSignature;
            lastXpChangedTick = sampleTickCounter;
        }

        // Example: a change recorded at counter 100 still counts as recent at 120, because 20 <=
        // 20. At 121 it no longer does, and EXPERIENCE is reported as full.
        boolean xpRecentlyChanged = (sampleTickCounter - lastXpChangedTick) <= XP_VISIBLE_TICKS_AFTER_CHANGE;
        // Recent XP changes keep bar visible; otherwise use fullness logic.
        HudClientState.CONTROLLER.setFullStatus(HudElementType.EXPERIENCE, !xpRecentlyChanged);
        HudClientState.CONTROLLER.updateSignature(HudElementType.EXPERIENCE, expSignature);

        HudClientState.CONTROLLER.updateSignature(HudElementType.ARMOR, player.getArmorValue());
        HudClientState.CONTROLLER.updateSignature(HudElementType.AIR, player.getAirSupply());
        HudClientState.CONTROLLER.updateSignature(HudElementType.MOUNT_HEALTH, mountHealthSignature(player));
        HudClientState.CONTROLLER.updateSignature(HudElementType.HOTBAR, hotbarSignature(player));
        HudClientState.CONTROLLER.updateSignature(HudElementType.CROSSHAIR, crosshairSignature(minecraft));
        HudClientState.CONTROLLER.updateSignature(HudElementType.HELD_ITEM, heldItemSignature(player));
        HudClientState.CONTROLLER.updateSignature(HudElementType.STATUS_EFFECTS, effectSignature(player.getActiveEffects()));
    }

    /**
     * Combines the selected slot with the item and count in each of the first nine inventory
     * slots, so a change of selection or of any of those stacks changes the string.
     */
    private static String hotbarSignature(Player player) {
        int selected = player.getInventory().getSelectedSlot();
        StringBuilder builder = new StringBuilder();
        builder.append(selected);
        for (int i = 0; i < 9; i++) {
            ItemStack stack = player.getInventory().getItem(i);
            builder.append('|').append(stack.getItem()).append(':').append(stack.getCount());
        }
        return builder.toString();
    }

    private static String heldItemSignature(Player player) {
        ItemStack stack = player.getMainHandItem();
        // The hover name is included, so renaming the held item changes the signature even when
        // the item and count stay the same.
        return stack.getItem() + "|" + stack.getCount() + "|" + stack.getHoverName().getString();
    }

    private static String mountHealthSignature(Player player) {
        Entity vehicle = player.getVehicle();
        // Only living vehicles have health. Riding nothing, or riding something that is not
        // living, gives "none".
        if (vehicle instanceof LivingEntity living) {
            return living.getId() + "|" + living.getHealth();
        }
        return "none";
    }

    private static String crosshairSignature(Minecraft minecraft) {
        HitResult hitResult = minecraft.hitResult;
        if (hitResult == null) {
            return "none";
        }

        // A block hit includes the packed position and the face, so looking at another face of the
        // same block changes the signature.
        return switch (hitResult.getType()) {
            case ENTITY -> {
                Entity entity = ((EntityHitResult) hitResult).getEntity();
                yield "entity|" + entity.getId();
            }
            case BLOCK -> {
                BlockHitResult blockHitResult = (BlockHitResult) hitResult;
                yield "block|" + blockHitResult.getBlockPos().asLong() + "|" + blockHitResult.getDirection();
            }
            case MISS -> "miss";
        };
    }

    /**
     * Sorting by each effect's string form makes the signature independent of the collection's
     * order. Only the effect and its amplifier are included, not the remaining duration, so a
     * ticking countdown does not change it. No active effects gives "none".
     */
    private static String effectSignature(Collection<MobEffectInstance> effects) {
        return effects.stream()
                .sorted(Comparator.comparing((MobEffectInstance effect) -> effect.getEffect().toString()))
                .map(effect -> effect.getEffect() + "|" + effect.getAmplifier())
                .reduce((a, b) -> a + ";" + b)
                .orElse("none");
    }
}
