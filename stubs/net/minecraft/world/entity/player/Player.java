// Stand-in for Minecraft's player: the values the HUD shows.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.Direction;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class Player extends LivingEntity {
    private final UUID uuid = UUID.randomUUID();
    public float maxHealth = 20.0F;
    public float absorption;
    public final FoodData foodData = new FoodData();
    public int experienceLevel;
    public float experienceProgress;
    public int armor;
    public int airSupply = 300;
    public final Inventory inventory = new Inventory();
    public final List<MobEffectInstance> effects = new ArrayList<>();
    public Direction facing = Direction.NORTH;
    public Entity vehicle;

    public Player(final String name) {
        super(name, 20.0F, 0.0D, 64.0D, 0.0D);
    }

    public UUID getUUID() {
        return this.uuid;
    }

    public float getMaxHealth() {
        return this.maxHealth;
    }

    public float getAbsorptionAmount() {
        return this.absorption;
    }

    public FoodData getFoodData() {
        return this.foodData;
    }

    public int getArmorValue() {
        return this.armor;
    }

    public int getAirSupply() {
        return this.airSupply;
    }

    public Entity getVehicle() {
        return this.vehicle;
    }

    public Inventory getInventory() {
        return this.inventory;
    }

    public ItemStack getMainHandItem() {
        return this.inventory.getItem(this.inventory.selected);
    }

    public List<MobEffectInstance> getActiveEffects() {
        return this.effects;
    }

    /**
     * Returns the facing as set by hand, where Minecraft derives it from the player's yaw.
     */
    public Direction getDirection() {
        return this.facing;
    }

    public static final class FoodData {
        public int foodLevel = 20;
        public float saturation = 5.0F;

        public int getFoodLevel() {
            return this.foodLevel;
        }

        public float getSaturationLevel() {
            return this.saturation;
        }
    }

    public static final class Inventory {
        /**
         * Only the nine hotbar slots, while Minecraft's inventory holds 36 main slots plus armor
         * and offhand.
         */
        public final ItemStack[] items = new ItemStack[9];
        public int selected;

        Inventory() {
            Arrays.fill(this.items, ItemStack.EMPTY);
        }

        public int getSelectedSlot() {
            return this.selected;
        }

        public ItemStack getItem(final int slot) {
            return this.items[slot];
        }
    }
}
