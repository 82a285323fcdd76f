package org.bukkit.event;

/** Bukkit API stand-in, not the real API: an event that a listener may cancel. */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
