/*
 * Spends one legacy totem from a server player's hand: the stack is matched by identity against
 * the single LEGACY_TOTEM item and shrunk by one, and the hand is cleared once the count reaches 0
 * or less.
 */
package com.example.examplemod.server;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Lets a legacy totem held by a server-side player save it from a forced kill.
 */
public final class LegacyTotemHandler {

    public static final Item LEGACY_TOTEM = new Item().func_77655_b("legacyTotem")
            .func_111206_d("examplemod:legacy_totem");

    /**
     * Uses up one held totem and leaves the player at one health. Without a totem in hand nothing
     * changes and the kill goes on.
     */
    public static boolean activateForForcedKill(EntityPlayerMP player) {
        ItemStack held = player.func_70694_bm();
        if (held == null || held.func_77973_b() != LEGACY_TOTEM) {
            return false;
        }
        held.field_77994_a--;
        if (held.field_77994_a <= 0) {
            player.func_71028_bD();
        }
        // Health is set, not raised, so the player ends at exactly 1 whatever it was before.
        player.func_70606_j(1f);
        return true;
    }
}
