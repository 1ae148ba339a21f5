package cpw.mods.fml.common.eventhandler;

/** Stand-in for Forge's event priorities, in the order the bus calls them. */
public enum EventPriority {
    /**
     * Forge also has HIGH, NORMAL and LOW between these two.
     */
    HIGHEST, LOWEST
}
