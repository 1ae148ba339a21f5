package cpw.mods.fml.common.registry;

import net.minecraft.item.Item;

/** Stand-in for FML's registry; nothing here looks items up. */
public class GameRegistry {
    /**
     * Records nothing, where FML's adds the item to the game's item registry.
     */
    public static Item registerItem(Item item, String name) {
        return item;
    }
}
