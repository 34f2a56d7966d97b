// Stand-in for Minecraft's class of this name, to build and test here.
package com.mojang.blaze3d.platform;

public class InputConstants {
    /**
     * Does nothing, unlike Minecraft's, which sets the GLFW cursor.
     */
    public static void grabOrReleaseMouse(Window window, int cursorMode, double x, double y) {
    }
}
