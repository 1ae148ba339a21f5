package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Forge's event bus: calls handlers in priority order, and canceled events only to
 * those that receive them.
 */
public class EventBus {
    private final List<Object> handlers = new ArrayList<Object>();

    public void register(Object handler) {
        handlers.add(handler);
    }

    public boolean post(Event event) {
        for (EventPriority priority : EventPriority.values()) {
            for (Object handler : handlers) {
                for (Method method : handler.getClass().getMethods()) {
                    SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
                    if (subscribe != null && subscribe.priority() == priority
                            && method.getParameterTypes()[0].isInstance(event)
                            && (subscribe.receiveCanceled() || !event.isCanceled())) {
                        try {
                            method.invoke(handler, event);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        }
        // Forge's bus returns isCancelable() && isCanceled(); with every stub event cancelable the
        // two agree.
        return event.isCanceled();
    }
}
