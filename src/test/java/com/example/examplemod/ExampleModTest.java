/*
 * Runs the mod on the stub bus beside OtherMod, which cancels every living event at HIGHEST
 * priority while otherModCancels is true, so each check shows what holds against another mod's
 * cancels. Kills go through the entity's damage method, which posts attack, hurt and death in
 * turn. The two static checks are also called directly, and the world clock is set by hand to
 * place events inside or outside the tick window.
 */
package com.example.examplemod;

import static com.example.examplemod.server.HexForcedKillHandler.isForcedKillDamage;
import static com.example.examplemod.server.HexForcedKillHandler.isForcedKillPending;
import static com.example.examplemod.server.LegacyTotemHandler.LEGACY_TOTEM;
import static java.lang.Float.MAX_VALUE;
import static java.lang.Float.POSITIVE_INFINITY;
import static net.minecraft.util.DamageSource.field_76380_i;
import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;
import static org.junit.Assert.*;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.*;

import org.junit.Test;

public class ExampleModTest {

    /**
     * Shared by every test; the totem test switches it off for three posts and then back on, since
     * JUnit promises no order among tests.
     */
    private static boolean otherModCancels = true;

    /** Cancels every living event first, as another mod may, and scales hurt damage down. */
    public static class OtherMod {
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public void cancel(LivingEvent event) {
            if (otherModCancels && event instanceof LivingHurtEvent) {
                ((LivingHurtEvent) event).ammount = 1f;
            }
            event.setCanceled(otherModCancels);
        }
    }

    /** The bus is static: the mod loads once per test JVM, as FML loads it. */
    static {
        // Within a priority the stub bus calls handlers in registration order, so the mod's
        // handler runs before OtherMod wherever they share a priority.
        new ExampleMod().preInit(new FMLPreInitializationEvent());
        EVENT_BUS.register(new OtherMod());
    }

    @Test
    public void forcedKillGoesThroughAndZeroesDbcBody() {
        // PlayerPersisted is a compound, then an int.
        for (int i = 0; i < 2; i++) {
            EntityPlayerMP player = new EntityPlayerMP(new World());
            NBTTagCompound root = player.getEntityData();
            NBTTagCompound persisted = new NBTTagCompound();
            persisted.func_74768_a("HexLegacyTotemAliveGuardTicks", 5);
            root.func_74768_a("HexLegacyTotemAliveGuardTicks", 5);
            root.func_74782_a("PlayerPersisted", persisted);
            if (i == 1) {
                // The asserts need a compound stored back under this key: reading a missing or
                // non-compound key returns a fresh, unstored compound that lacks jrmcBdy.
                root.func_74768_a("PlayerPersisted", 7);
            }
            // OtherMod is canceling here; had the attack event stayed canceled, the stub damage
            // path would return with health still 20.
            player.func_70097_a(i == 0 ? field_76380_i : new DamageSource("kill"),
                    i == 0 ? MAX_VALUE : POSITIVE_INFINITY);
            assertTrue(player.field_70128_L);
            assertEquals(0f, player.func_110143_aJ(), 0f);
            for (NBTTagCompound tag : new NBTTagCompound[] { root, root.func_74775_l("PlayerPersisted") }) {
                assertTrue(tag.func_74764_b("jrmcBdy") && tag.func_74767_n("jrmcDamaged"));
                assertEquals(0, tag.func_74762_e("jrmcBdy"));
                assertFalse(tag.func_74764_b("HexLegacyTotemAliveGuardTicks"));
            }
        }
    }

    @Test
    public void ordinaryDamageLeavesOtherCancelAndAmount() {
        World world = new World();
        EntityLivingBase player = new EntityPlayerMP(world);
        // Cases: outOfWorld at only 5 damage, a generic source at infinite damage, and outOfWorld
        // at MAX_VALUE on an entity that is not a player. Each is expected to end canceled with
        // OtherMod's amount of 1.
        EntityLivingBase[] entities = { player, player, new EntityLivingBase(world) { } };
        DamageSource[] sources = { field_76380_i, new DamageSource("generic"), field_76380_i };
        float[] amounts = { 5f, POSITIVE_INFINITY, MAX_VALUE };
        for (int i = 0; i < 3; i++) {
            LivingHurtEvent hurt = new LivingHurtEvent(entities[i], sources[i], amounts[i]);
            assertTrue(EVENT_BUS.post(new LivingAttackEvent(entities[i], sources[i], amounts[i])));
            assertTrue(EVENT_BUS.post(hurt) && hurt.ammount == 1f);
            assertTrue(EVENT_BUS.post(new LivingDeathEvent(entities[i], sources[i])));
        }
    }

    @Test
    public void forcedKillRules() {
        assertTrue(isForcedKillDamage(field_76380_i, 1.0e20f));
        assertTrue(isForcedKillDamage(new DamageSource("GenericKill"), POSITIVE_INFINITY));
        assertTrue(isForcedKillDamage(new DamageSource("KILL"), MAX_VALUE));
        // Math.nextDown gives the float just below the 1.0e20f accepted above, here with the name
        // in another case.
        assertFalse(isForcedKillDamage(new DamageSource("OUTofWORLD"), Math.nextDown(1.0e20f)));
        assertFalse(isForcedKillDamage(field_76380_i, Float.NaN));
        // A null source must give false, not throw.
        assertFalse(isForcedKillDamage(null, MAX_VALUE));

        // A mark at tick 100 counts at 99 and 101, not 102; a null type passes, another rejects.
        World world = new World();
        EntityPlayerMP player = new EntityPlayerMP(world);
        world.func_82738_a(100L);
        // Marks by posting the attack event alone, canceled by OtherMod; no damage is applied.
        EVENT_BUS.post(new LivingAttackEvent(player, field_76380_i, MAX_VALUE));
        assertTrue(isForcedKillPending(player, new DamageSource(null)));
        assertFalse(isForcedKillPending(player, new DamageSource("generic")));
        for (long tick = 99L; tick <= 102L; tick++) {
            world.func_82738_a(tick);
            assertEquals(tick < 102L, isForcedKillPending(player, field_76380_i));
        }
    }

    @Test
    public void heldTotemSavesServerPlayerOnceAForcedKill() {
        World world = new World();
        EntityPlayerMP player = new EntityPlayerMP(world);
        player.func_70062_b(0, new ItemStack(LEGACY_TOTEM, 2));
        player.func_70097_a(field_76380_i, MAX_VALUE);
        assertFalse(player.field_70128_L);
        assertEquals(1f, player.func_110143_aJ(), 0f);

        // In the save's window, hurt and death are canceled with no second totem.
        world.func_82738_a(1L);
        otherModCancels = false;
        LivingHurtEvent hurt = new LivingHurtEvent(player, field_76380_i, MAX_VALUE);
        // The amount is expected at 0, not OtherMod's 1, since OtherMod leaves the amount alone
        // with its flag off.
        assertTrue(EVENT_BUS.post(hurt) && hurt.ammount == 0f);
        // At tick 1, one after the save at tick 0, even a generic death is expected canceled,
        // without spending the second totem.
        assertTrue(EVENT_BUS.post(new LivingDeathEvent(player, new DamageSource("generic"))));
        world.func_82738_a(2L);
        // Tick 2 is two after the save, outside the window, so this death is expected to pass; a
        // null source must not throw.
        assertFalse(EVENT_BUS.post(new LivingDeathEvent(player, null)));
        otherModCancels = true;
        assertEquals(1, player.func_70694_bm().field_77994_a);

        // At tick 3 the first save's window has closed, so the last totem goes: size 1 drops to 0
        // and the hand is cleared.
        world.func_82738_a(3L);
        player.func_70097_a(field_76380_i, MAX_VALUE);
        assertFalse(player.field_70128_L);
        assertNull(player.func_70694_bm());
        // Tick 5 is two after the second save at 3, and the hand is empty, so the kill is expected
        // to go through.
        world.func_82738_a(5L);
        player.func_70097_a(field_76380_i, MAX_VALUE);
        assertTrue(player.field_70128_L);

        // A plain anonymous EntityPlayer is not an EntityPlayerMP, and its held totem is expected
        // not to save it.
        EntityPlayer client = new EntityPlayer(world) { };
        client.func_70062_b(0, new ItemStack(LEGACY_TOTEM, 1));
        client.func_70097_a(field_76380_i, MAX_VALUE);
        assertTrue(client.field_70128_L);
    }
}
