package com.quavolin;

/**
 * Called by SubscribeAdapter once the server confirms a changed subscription flag.
 */
public interface subscribe {
    /**
     * Takes no arguments, so the implementer reloads everything rather than one row.
     */
    void onclick();
}
