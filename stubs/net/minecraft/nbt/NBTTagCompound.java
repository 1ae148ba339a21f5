package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's NBT compound: named ints, booleans and tags. */
public class NBTTagCompound extends NBTBase {
    private final Map<String, Object> tags = new HashMap<String, Object>();

    public void func_74768_a(String key, int value) {
        tags.put(key, value);
    }

    public void func_74757_a(String key, boolean value) {
        tags.put(key, value);
    }

    public void func_74782_a(String key, NBTBase value) {
        tags.put(key, value);
    }

    public void func_82580_o(String key) {
        tags.remove(key);
    }

    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    /** Type 10 is a compound, 3 an int, 1 a byte (a boolean). */
    public boolean func_150297_b(String key, int type) {
        Object tag = tags.get(key);
        // Minecraft's check also takes type 99 as any numeric tag; here 99 never matches.
        return tag != null && type == (tag instanceof NBTTagCompound ? 10 : tag instanceof Boolean ? 1 : 3);
    }

    public NBTTagCompound func_74775_l(String key) {
        Object tag = tags.get(key);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    public int func_74762_e(String key) {
        Object tag = tags.get(key);
        return tag instanceof Integer ? (Integer) tag : 0;
    }

    public boolean func_74767_n(String key) {
        return Boolean.TRUE.equals(tags.get(key));
    }
}
