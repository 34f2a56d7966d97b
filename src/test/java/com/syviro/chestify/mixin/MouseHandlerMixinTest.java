/*
 * Checks the mixin's release and restore against clicks kept in ChestifyMousePreserver, using
 * ExampleHost's grabbed mouse and its factor-2 window.
 */
package com.syviro.chestify.mixin;

import static com.syviro.chestify.mixin.ExampleHost.*;
import static org.junit.Assert.*;

import com.syviro.chestify.client.ChestifyMousePreserver;
import org.junit.Test;

public class MouseHandlerMixinTest {
    @Test
    public void keptScaledClickReleasesThereTwice() throws Exception {
        MouseHandlerMixin mouse = grabbedMouse();
        ChestifyMousePreserver.preserveScaledClick(CLIENT, 120.5, 80, new Object());
        assertTrue(release(mouse).isCancelled());
        // Scaled (120.5, 80) times 2 gives raw (241.0, 160.0), and the release also ungrabs the
        // mouse.
        assertEquals(241.0, field("xpos").get(mouse));
        assertEquals(160.0, field("ypos").get(mouse));
        assertEquals(false, field("mouseGrabbed").get(mouse));
        // Re-grabbing and moving the cursor away shows that a release does not use up the kept
        // click: the second release restores 241 again.
        field("mouseGrabbed").set(mouse, true);
        field("xpos").set(mouse, 0.0);
        assertTrue(release(mouse).isCancelled());
        assertEquals(241.0, field("xpos").get(mouse));
    }

    @Test
    public void releaseIsLeftToMinecraftWhenNotGrabbedOrTooLate() throws Exception {
        MouseHandlerMixin mouse = grabbedMouse();
        ChestifyMousePreserver.preserveNextRelease(10, 20, new Object());
        // An ungrabbed mouse is left to Minecraft even while a position is kept.
        field("mouseGrabbed").set(mouse, false);
        assertFalse(release(mouse).isCancelled());
        // After 1.6 s the kept position no longer applies to a release, and a screen change gets
        // null as well.
        Thread.sleep(1600);
        field("mouseGrabbed").set(mouse, true);
        assertFalse(release(mouse).isCancelled());
        assertNull(ChestifyMousePreserver.consumeAfterScreenChange(new Object()));
    }

    @Test
    public void restoresOnceAfterScreenChange() throws Exception {
        MouseHandlerMixin mouse = grabbedMouse();
        Object chestScreen = new Object();
        ChestifyMousePreserver.preserveScaledClick(CLIENT, 30, 45.5, chestScreen);
        assertNull(ChestifyMousePreserver.consumeAfterScreenChange(chestScreen));
        ChestifyMousePreserver.PreservedMouse restored = ChestifyMousePreserver.consumeAfterScreenChange(new Object());
        // A second new screen gets null, so the position is handed out only once.
        assertNull(ChestifyMousePreserver.consumeAfterScreenChange(new Object()));
        mouse.chestify$setMousePosition(restored.rawX(), restored.rawY());
        // Scaled 30 and 45.5, times 2, give raw 60 and 91.
        assertEquals(60.0, field("xpos").get(mouse));
        assertEquals(91.0, field("ypos").get(mouse));
    }
}
