package cpw.mods.fml.common.eventhandler;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for Forge's mark of an event handler method. */
@Retention(RetentionPolicy.RUNTIME)
public @interface SubscribeEvent {
    /**
     * No default here; Forge's defaults to NORMAL.
     */
    EventPriority priority();

    boolean receiveCanceled() default false;
}
