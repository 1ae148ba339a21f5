package net.minecraft.util;

/** Stand-in for Minecraft's damage source: a type name. */
public class DamageSource {
    /**
     * Minecraft's also marks this source as bypassing armor and allowed in creative mode.
     */
    public static DamageSource field_76380_i = new DamageSource("outOfWorld");

    public final String field_76373_n;

    public DamageSource(String type) {
        field_76373_n = type;
    }
}
