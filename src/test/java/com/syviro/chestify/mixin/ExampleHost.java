/*
 * Runs the mixin's release handler by reflection on a grabbed mouse and prints where the cursor
 * ended up, both after the release and after a screen change. The kept click lives as static state
 * in ChestifyMousePreserver, so it is stored before release reads it.
 */
package com.syviro.chestify.mixin;

import com.mojang.blaze3d.platform.Window;
import com.syviro.chestify.client.ChestifyMousePreserver;
import com.syviro.chestify.client.ChestifyMouseState;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import net.minecraft.client.Minecraft;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Does the host's part: MouseHandlerMixin as merged into MouseHandler, on the Minecraft stand-in. */
public class ExampleHost {
    /**
     * Raw 1708x960 over scaled 854x480 is a factor of 2 on each axis, so scaled (120.5, 80)
     * becomes raw (241, 160).
     */
    static final Minecraft CLIENT = new Minecraft(new Window(1L, 1708, 960, 854, 480));

    public static void main(String[] args) throws Exception {
        MouseHandlerMixin mouse = grabbedMouse();
        Object chestScreen = new Object();
        ChestifyMousePreserver.preserveScaledClick(CLIENT, Double.parseDouble(args[0]), Double.parseDouble(args[1]), chestScreen);
        System.out.println(release(mouse).isCancelled()
                ? "released at " + field("xpos").get(mouse) + ", " + field("ypos").get(mouse)
                : "Minecraft centres the cursor");
        // The screen the click was kept for gets null, and only a different, later screen receives
        // the position.
        ChestifyMousePreserver.consumeAfterScreenChange(chestScreen);
        ChestifyMousePreserver.PreservedMouse restored = ChestifyMousePreserver.consumeAfterScreenChange(new Object());
        ((ChestifyMouseState) mouse).chestify$setMousePosition(restored.rawX(), restored.rawY());
        System.out.println("after the screen change at " + field("xpos").get(mouse) + ", " + field("ypos").get(mouse));
    }

    static MouseHandlerMixin grabbedMouse() throws Exception {
        // The anonymous subclass gives setIgnoreFirstMove an empty body, and the fields are then
        // set by reflection.
        MouseHandlerMixin mouse = new MouseHandlerMixin() {
            @Override
            public void setIgnoreFirstMove() {
            }
        };
        field("minecraft").set(mouse, CLIENT);
        field("mouseGrabbed").set(mouse, true);
        return mouse;
    }

    static CallbackInfo release(MouseHandlerMixin mouse) throws Exception {
        // Cancellable, so isCancelled afterwards tells whether the handler took the release over.
        CallbackInfo callback = new CallbackInfo("releaseMouse", true);
        Method handler = MouseHandlerMixin.class.getDeclaredMethod("chestify$releaseMouseAtPreservedPosition", CallbackInfo.class);
        handler.setAccessible(true);
        handler.invoke(mouse, callback);
        return callback;
    }

    static Field field(String name) throws Exception {
        // getDeclaredField finds only fields declared in MouseHandlerMixin itself, not inherited
        // ones.
        Field field = MouseHandlerMixin.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
