/*
 * Writes value under key into the PlayerPersisted compound.
 */
package JinRyuu.JRMCore;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

/** Stand-in for JRMCore's helper: keeps the int in PlayerPersisted. */
public class JRMCoreH {
    public static void setInt(int value, EntityPlayer player, String key) {
        NBTTagCompound persisted = player.getEntityData().func_74775_l("PlayerPersisted");
        persisted.func_74768_a(key, value);
        player.getEntityData().func_74782_a("PlayerPersisted", persisted);
    }
}
