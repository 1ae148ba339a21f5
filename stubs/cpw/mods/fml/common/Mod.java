/*
 * Unlike FML's, these carry no @Retention(RUNTIME), so reflection cannot read them.
 */
package cpw.mods.fml.common;

/** Stand-in for FML's mark of a mod class, and of its load-stage methods. */
public @interface Mod {
    String modid();

    @interface EventHandler {
    }
}
