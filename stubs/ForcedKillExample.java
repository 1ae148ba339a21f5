import com.example.examplemod.ExampleMod;
import com.example.examplemod.server.LegacyTotemHandler;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/** Plays FML and the server: loads the mod, hurts a server player once, prints what is left. */
public class ForcedKillExample {

    public static void main(String[] args) {
        // Calls preInit by hand; under FML the loader finds the @Mod class itself and calls its
        // @Mod.EventHandler methods with a prepared event.
        new ExampleMod().preInit(new FMLPreInitializationEvent());
        EntityPlayerMP player = new EntityPlayerMP(new World());
        if (args.length > 2) {
            player.func_70062_b(0, new ItemStack(LegacyTotemHandler.LEGACY_TOTEM, Integer.parseInt(args[2])));
        }
        player.func_70097_a(new DamageSource(args[0]), Float.parseFloat(args[1]));

        NBTTagCompound data = player.getEntityData();
        ItemStack held = player.func_70694_bm();
        System.out.println((player.field_70128_L ? "dead" : "alive") + ", health " + player.func_110143_aJ()
                + ", jrmcBdy " + data.func_74762_e("jrmcBdy") + " (PlayerPersisted "
                + data.func_74775_l("PlayerPersisted").func_74762_e("jrmcBdy")
                + "), totems left " + (held == null ? 0 : held.field_77994_a));
    }
}
