package net.minecraft.item;

/** Stand-in for Minecraft's item stack. */
public class ItemStack {
    public int field_77994_a;
    private final Item item;

    /**
     * Keeps only item and size; Minecraft's stack also holds a damage value and an optional tag.
     */
    public ItemStack(Item item, int size) {
        this.item = item;
        field_77994_a = size;
    }

    public Item func_77973_b() {
        return item;
    }
}
