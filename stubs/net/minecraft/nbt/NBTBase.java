package net.minecraft.nbt;

/** Stand-in for Minecraft's base NBT tag. */
public abstract class NBTBase {
}
