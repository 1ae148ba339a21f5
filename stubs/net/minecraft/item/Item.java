package net.minecraft.item;

/** Stand-in for Minecraft's item; its names only matter to the client. */
public class Item {
    /**
     * Both setters drop their argument; Minecraft's keep it before returning this.
     */
    public Item func_77655_b(String unlocalizedName) {
        return this;
    }

    public Item func_111206_d(String textureName) {
        return this;
    }
}
