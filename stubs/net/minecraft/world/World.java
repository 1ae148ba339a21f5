package net.minecraft.world;

/** Stand-in for Minecraft's world: only its clock. */
public class World {
    /**
     * Minecraft's world is abstract; this one is built bare, with its clock at 0 until set.
     */
    private long totalTime;

    public long func_82737_E() {
        return totalTime;
    }

    public void func_82738_a(long time) {
        totalTime = time;
    }
}
