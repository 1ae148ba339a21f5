package net.minecraft.entity.player;

import net.minecraft.world.World;

/** Stand-in for Minecraft's server-side player. */
public class EntityPlayerMP extends EntityPlayer {
    /**
     * Minecraft's server player is built from its server, world, profile and item manager; here
     * from a world alone.
     */
    public EntityPlayerMP(World world) {
        super(world);
    }
}
