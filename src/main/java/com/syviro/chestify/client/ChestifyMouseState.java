/*
 * Lets callers overwrite the mouse handler's cached cursor position.
 */
package com.syviro.chestify.client;

public interface ChestifyMouseState {
    void chestify$setMousePosition(double x, double y);
}
