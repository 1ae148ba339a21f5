/*
 * Forge's LivingEvent extends EntityEvent, which also keeps the entity in a field of its own; here
 * only entityLiving.
 */
package net.minecraftforge.event.entity.living;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.entity.EntityLivingBase;

/** Stand-in for Forge's living entity event. */
public class LivingEvent extends Event {
    public final EntityLivingBase entityLiving;

    public LivingEvent(EntityLivingBase entity) {
        entityLiving = entity;
    }
}
