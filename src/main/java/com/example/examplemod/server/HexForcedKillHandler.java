/*
 * Pushes huge out-of-world or kill damage through to a player's death at the lowest event
 * priority, even if earlier handlers cancelled or reduced it. The attack handler marks the player
 * with the current tick in a weak map. Hurt and death handlers within one tick of that mark treat
 * the kill as pending: they force the damage, zero body and health values, and uncancel the event.
 * Before forcing, each stage gives LegacyTotemHandler a chance to save the player. A save records
 * its own tick mark, clears the kill mark and cancels the hurt and death events inside that
 * window.
 */
package com.example.examplemod.server;

import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * Forces vanilla-routed void kills out even when DBC/JRMC tries to scale or cancel the damage.
 */
public final class HexForcedKillHandler {

    /**
     * Amounts at or above this, or infinite, count as a forced kill only when the source also
     * matches; 1.0e21 of outOfWorld qualifies, 50 does not.
     */
    private static final float FORCED_KILL_DAMAGE_THRESHOLD = 1.0e20f;
    private static final String TAG_PLAYER_PERSISTED = "PlayerPersisted";
    private static final String TAG_JRMC_BDY = "jrmcBdy";
    private static final String TAG_JRMC_DAMAGED = "jrmcDamaged";
    private static final String TAG_TOTEM_ALIVE_GUARD_TICKS = "HexLegacyTotemAliveGuardTicks";

    /**
     * Weak keys let marks for players no longer referenced drop out without cleanup; each map is
     * accessed only while synchronized on itself.
     */
    private static final Map<EntityPlayer, Long> FORCED_KILL_TICKS = new WeakHashMap<EntityPlayer, Long>();
    private static final Map<EntityPlayer, Long> TOTEM_SAVED_KILL_TICKS = new WeakHashMap<EntityPlayer, Long>();

    /**
     * Set once the reflective lookup has run, so a failed lookup is never retried and jrmcSetInt
     * stays null.
     */
    private static boolean jrmcLookupDone;
    private static Method jrmcSetInt;

    /**
     * Lowest priority with receiveCanceled makes this run after other handlers, including those
     * that cancelled the attack, so it can override them.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public void onLivingAttack(LivingAttackEvent event) {
        if (event == null || !(event.entityLiving instanceof EntityPlayer)) {
            return;
        }
        if (!isForcedKillDamage(event.source, event.ammount)) {
            return;
        }

        EntityPlayer player = (EntityPlayer) event.entityLiving;
        markForcedKill(player);
        // A totem save cancels the attack and swaps the kill mark for a saved mark, which the hurt
        // and death handlers then honour.
        if (activateLegacyTotem(player)) {
            markTotemSavedKill(player);
            event.setCanceled(true);
            return;
        }
        // Only a cancelable event may be uncancelled, so that is checked first.
        if (event.isCancelable() && event.isCanceled()) {
            event.setCanceled(false);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public void onLivingHurt(LivingHurtEvent event) {
        if (event == null || !(event.entityLiving instanceof EntityPlayer)) {
            return;
        }

        EntityPlayer player = (EntityPlayer) event.entityLiving;
        // Proceeds on a qualifying amount, or on a kill the attack handler marked within one tick
        // even if the amount was later scaled down, or on a recent totem save.
        if (!isForcedKillDamage(event.source, event.ammount)
                && !isForcedKillPending(player, event.source)
                && !wasTotemSavedKill(player)) {
            return;
        }

        // A save already recorded in the window keeps cancelling with zero damage instead of
        // invoking the totem again.
        if (wasTotemSavedKill(player) || activateLegacyTotem(player)) {
            if (!wasTotemSavedKill(player)) {
                markTotemSavedKill(player);
            }
            event.ammount = 0f;
            event.setCanceled(true);
            return;
        }

        markForcedKill(player);
        zeroDbcBody(player);
        if (event.isCancelable() && event.isCanceled()) {
            event.setCanceled(false);
        }
        // After uncancelling, the damage is set to the largest float and the two direct values are
        // zeroed. Each call is guarded separately so one failure does not skip the other.
        event.ammount = Float.MAX_VALUE;

        try {
            player.func_110149_m(0f);
        } catch (Throwable ignored) {
        }
        try {
            player.func_70606_j(0f);
        } catch (Throwable ignored) {
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public void onLivingDeath(LivingDeathEvent event) {
        if (event == null || !(event.entityLiving instanceof EntityPlayer)) {
            return;
        }

        EntityPlayer player = (EntityPlayer) event.entityLiving;
        // A recent totem save keeps the death cancelled even if another handler let it through.
        if (wasTotemSavedKill(player)) {
            event.setCanceled(true);
            return;
        }
        // Only deaths following a recent marked kill, with a matching or absent source type, are
        // forced through.
        if (!isForcedKillPending(player, event.source)) {
            return;
        }

        if (activateLegacyTotem(player)) {
            markTotemSavedKill(player);
            event.setCanceled(true);
            return;
        }

        // Zeroes the body value and the two direct values again before uncancelling the death.
        zeroDbcBody(player);
        try {
            player.func_110149_m(0f);
        } catch (Throwable ignored) {
        }
        try {
            player.func_70606_j(0f);
        } catch (Throwable ignored) {
        }
        if (event.isCancelable() && event.isCanceled()) {
            event.setCanceled(false);
        }
    }

    /**
     * Only server-side players can use the totem, and any exception it throws is treated as no
     * save.
     */
    private static boolean activateLegacyTotem(EntityPlayer player) {
        if (!(player instanceof EntityPlayerMP)) {
            return false;
        }
        try {
            return LegacyTotemHandler.activateForForcedKill((EntityPlayerMP) player);
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * NaN and null sources never qualify. Otherwise the amount must reach the threshold or be
     * infinite, and the source must be the void instance or have type outOfWorld, genericKill or
     * kill, ignoring case.
     */
    public static boolean isForcedKillDamage(DamageSource source, float amount) {
        if (source == null || Float.isNaN(amount)) {
            return false;
        }
        if (amount >= FORCED_KILL_DAMAGE_THRESHOLD || Float.isInfinite(amount)) {
            try {
                if (source == DamageSource.field_76380_i) {
                    return true;
                }
            } catch (Throwable ignored) {
            }

            // The type falls back to empty when reading it fails or yields null, and empty matches
            // none of the three names.
            String type = "";
            try {
                type = source.field_76373_n;
            } catch (Throwable ignored) {
            }
            if (type == null) {
                type = "";
            }
            return "outOfWorld".equalsIgnoreCase(type)
                    || "genericKill".equalsIgnoreCase(type)
                    || "kill".equalsIgnoreCase(type);
        }
        return false;
    }

    /**
     * A recent totem save blocks this. A null source or null type skips the type check, leaving
     * the tick mark to decide, while a type such as fall returns false.
     */
    public static boolean isForcedKillPending(EntityPlayer player, DamageSource source) {
        if (player == null || wasTotemSavedKill(player)) {
            return false;
        }
        if (source != null) {
            String type = "";
            try {
                type = source.field_76373_n;
            } catch (Throwable ignored) {
            }
            if (type != null && !"outOfWorld".equalsIgnoreCase(type)
                    && !"genericKill".equalsIgnoreCase(type)
                    && !"kill".equalsIgnoreCase(type)) {
                return false;
            }
        }

        long now = currentTick(player);
        synchronized (FORCED_KILL_TICKS) {
            Long marked = FORCED_KILL_TICKS.get(player);
            // Example: a mark at tick 100 is pending at ticks 99 through 101 but not at 102.
            return marked != null && Math.abs(now - marked) <= 1L;
        }
    }

    private static void markForcedKill(EntityPlayer player) {
        if (player == null) {
            return;
        }
        synchronized (FORCED_KILL_TICKS) {
            FORCED_KILL_TICKS.put(player, currentTick(player));
        }
    }

    private static void markTotemSavedKill(EntityPlayer player) {
        if (player == null) {
            return;
        }
        long now = currentTick(player);
        synchronized (TOTEM_SAVED_KILL_TICKS) {
            TOTEM_SAVED_KILL_TICKS.put(player, now);
        }
        synchronized (FORCED_KILL_TICKS) {
            FORCED_KILL_TICKS.remove(player);
        }
    }

    private static boolean wasTotemSavedKill(EntityPlayer player) {
        if (player == null) {
            return false;
        }
        long now = currentTick(player);
        synchronized (TOTEM_SAVED_KILL_TICKS) {
            Long marked = TOTEM_SAVED_KILL_TICKS.get(player);
            return marked != null && Math.abs(now - marked) <= 1L;
        }
    }

    /**
     * Uses the world's total time when the player has a world, otherwise the player's own tick
     * count; on any exception it falls back to the tick count, or 0 for no player.
     */
    private static long currentTick(EntityPlayer player) {
        try {
            return player != null && player.field_70170_p != null
                    ? player.field_70170_p.func_82737_E()
                    : player.field_70173_aa;
        } catch (Throwable ignored) {
            return player == null ? 0L : player.field_70173_aa;
        }
    }

    /**
     * Writes a zero body value and a damaged flag and removes the totem guard tag. It does this
     * both on the entity data and on its PlayerPersisted compound, creating that compound if
     * absent, then also sets the body through the JRMCore helper when found.
     */
    private static void zeroDbcBody(EntityPlayer player) {
        if (player == null) {
            return;
        }
        try {
            NBTTagCompound root = player.getEntityData();
            if (root != null) {
                root.func_74768_a(TAG_JRMC_BDY, 0);
                root.func_74757_a(TAG_JRMC_DAMAGED, true);
                root.func_82580_o(TAG_TOTEM_ALIVE_GUARD_TICKS);

                // 10 is the NBT compound type id, so a tag of another type under this name is
                // replaced with a fresh compound.
                NBTTagCompound persisted = root.func_150297_b(TAG_PLAYER_PERSISTED, 10)
                        ? root.func_74775_l(TAG_PLAYER_PERSISTED)
                        : new NBTTagCompound();
                persisted.func_74768_a(TAG_JRMC_BDY, 0);
                persisted.func_74757_a(TAG_JRMC_DAMAGED, true);
                persisted.func_82580_o(TAG_TOTEM_ALIVE_GUARD_TICKS);
                root.func_74782_a(TAG_PLAYER_PERSISTED, persisted);
            }
        } catch (Throwable ignored) {
        }

        ensureJrmcMethods();
        if (jrmcSetInt != null) {
            try {
                // setInt is looked up as a static method, hence the null receiver.
                jrmcSetInt.invoke(null, 0, player, TAG_JRMC_BDY);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Synchronized so the lookup happens once. If the class or method is missing, the reflective
     * path stays disabled.
     */
    private static synchronized void ensureJrmcMethods() {
        if (jrmcLookupDone) {
            return;
        }
        jrmcLookupDone = true;
        try {
            Class<?> helper = Class.forName("JinRyuu.JRMCore.JRMCoreH");
            jrmcSetInt = helper.getMethod("setInt", int.class, EntityPlayer.class, String.class);
        } catch (Throwable ignored) {
            jrmcSetInt = null;
        }
    }
}
