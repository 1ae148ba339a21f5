package cpw.mods.fml.common.event;

/** Stand-in for FML's first load stage. */
public class FMLPreInitializationEvent {
}
