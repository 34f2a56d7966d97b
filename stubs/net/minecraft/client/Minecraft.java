// Stand-in for Minecraft's class of this name, to build and test here.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

public class Minecraft {
    private final Window window;

    /**
     * Takes a given Window; Minecraft's creates its own.
     */
    public Minecraft(Window window) {
        this.window = window;
    }

    public Window getWindow() {
        return this.window;
    }
}
