/*
 * Hooks the mouse handler so that releasing a grabbed cursor can put it at a preserved position
 * instead of using the normal behaviour. The hook first tries the one-shot position, then the
 * recent one. If neither exists, the original releaseMouse runs unchanged. Otherwise the hook
 * performs the release itself and cancels the original.
 */
package com.syviro.chestify.mixin;

import com.syviro.chestify.client.ChestifyMousePreserver;
import com.syviro.chestify.client.ChestifyMouseState;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MouseHandler.class)
public abstract class MouseHandlerMixin implements ChestifyMouseState {

    @Shadow
    @Final
    private Minecraft minecraft;

    @Shadow
    private double xpos;

    @Shadow
    private double ypos;

    @Shadow
    private boolean mouseGrabbed;

    @Shadow
    public abstract void setIgnoreFirstMove();

    @Override
    public void chestify$setMousePosition(double x, double y) {
        // Only the cached fields change here; the system cursor is not moved.
        this.xpos = x;
        this.ypos = y;
    }

    @Inject(method = "releaseMouse", at = @At("HEAD"), cancellable = true)
    private void chestify$releaseMouseAtPreservedPosition(CallbackInfo ci) {
        // An already free cursor has nothing to release, so the original method is left to run.
        if (!this.mouseGrabbed) {
            return;
        }

        ChestifyMousePreserver.PreservedMouse preserved = ChestifyMousePreserver.consume();
        if (preserved == null) {
            preserved = ChestifyMousePreserver.consumeRecentRelease();
            if (preserved == null) {
                return;
            }
        }

        // Clearing the flag first matches the release being done here in place of the original.
        this.mouseGrabbed = false;
        this.xpos = preserved.rawX();
        this.ypos = preserved.rawY();

        GLFW.glfwSetInputMode(this.minecraft.getWindow().handle(), GLFW.GLFW_CURSOR, GLFW.GLFW_CURSOR_NORMAL);
        // Switches the cursor to normal mode at the preserved raw coordinates.
        InputConstants.grabOrReleaseMouse(this.minecraft.getWindow(), GLFW.GLFW_CURSOR_NORMAL, this.xpos, this.ypos);
        // The jump to the restored point is not counted as player mouse movement.
        this.setIgnoreFirstMove();
        // Cancelling keeps the original body from overwriting the position just set.
        ci.cancel();
    }
}
