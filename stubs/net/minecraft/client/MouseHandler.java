// Stand-in for Minecraft's class of this name, to build and test here.
package net.minecraft.client;

public class MouseHandler {
    private Minecraft minecraft;
    private double xpos;
    private double ypos;
    private boolean mouseGrabbed;

    /**
     * Empty; Minecraft's releases and centres the cursor.
     */
    public void releaseMouse() {
    }

    public void setIgnoreFirstMove() {
    }
}
