package net.minecraft.entity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;

/** Stand-in for Minecraft's living entity, its base entity folded in, and its damage path. */
public abstract class EntityLivingBase {
    public World field_70170_p;
    public int field_70173_aa;
    public boolean field_70128_L;
    private final NBTTagCompound entityData = new NBTTagCompound();
    private float health = 20f;
    private float absorption;

    public EntityLivingBase(World world) {
        field_70170_p = world;
    }

    public NBTTagCompound getEntityData() {
        return entityData;
    }

    public float func_110143_aJ() {
        return health;
    }

    /**
     * Only floors at zero, unlike Minecraft, which also caps health at the max-health attribute.
     */
    public void func_70606_j(float health) {
        this.health = Math.max(health, 0f);
    }

    public void func_110149_m(float absorption) {
        this.absorption = Math.max(absorption, 0f);
    }

    /** Absorption takes the hurt amount first, then health; at 0 health the entity dies. */
    public boolean func_70097_a(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) {
            return false;
        }
        float toHealth = Math.max(hurt.ammount - absorption, 0f);
        func_110149_m(absorption - hurt.ammount);
        func_70606_j(health - toHealth);
        if (health <= 0f && !MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            // Sets dead at once; Minecraft instead runs a death animation before removal.
            field_70128_L = true;
        }
        return true;
    }
}
