package cpw.mods.fml.common.eventhandler;

/** Stand-in for Forge's base event; the living events posted here are all cancelable. */
public class Event {
    private boolean canceled;

    public boolean isCancelable() {
        return true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        canceled = cancel;
    }
}
