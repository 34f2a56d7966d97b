// Stand-in for Minecraft's class of this name, to build and test here.
package com.mojang.blaze3d.platform;

public class Window {
    private final long handle;
    private final int screenWidth;
    private final int screenHeight;
    private final int guiScaledWidth;
    private final int guiScaledHeight;

    /**
     * Scaled sizes are stored as given, whereas Minecraft derives them from the GUI scale.
     */
    public Window(long handle, int screenWidth, int screenHeight, int guiScaledWidth, int guiScaledHeight) {
        this.handle = handle;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.guiScaledWidth = guiScaledWidth;
        this.guiScaledHeight = guiScaledHeight;
    }

    public long handle() {
        return this.handle;
    }

    public int getScreenWidth() {
        return this.screenWidth;
    }

    public int getScreenHeight() {
        return this.screenHeight;
    }

    public int getGuiScaledWidth() {
        return this.guiScaledWidth;
    }

    public int getGuiScaledHeight() {
        return this.guiScaledHeight;
    }
}
