/*
 * Callback reporting, as a single boolean, whether an update of objects succeeded.
 */
package com.dorledor.core.screens.listeners;

public interface ObjectsUpdatedCallback {
    void objectsUpdated(boolean success);
}
