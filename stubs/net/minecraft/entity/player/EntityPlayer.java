package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** Stand-in for Minecraft's player: only the stack in hand. */
public abstract class EntityPlayer extends EntityLivingBase {
    private ItemStack held;

    public EntityPlayer(World world) {
        super(world);
    }

    public ItemStack func_70694_bm() {
        return held;
    }

    /**
     * Other slots are dropped here; Minecraft's player puts slots 1 to 4 in its armor.
     */
    public void func_70062_b(int slot, ItemStack stack) {
        if (slot == 0) {
            held = stack;
        }
    }

    public void func_71028_bD() {
        held = null;
    }
}
