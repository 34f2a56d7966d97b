/*
 * Records a click position in raw window pixels and hands it back within a short time window, so
 * that when a screen closes or changes, the cursor can be put back where the player clicked.
 * preserveNextRelease stores the point and arms two timers. consume() is read by the mouse-release
 * hook. consumeAfterScreenChange() only returns the point once the current screen differs from the
 * source screen. Either successful read also copies the point into a shorter "recent" slot, which
 * consumeRecentRelease() keeps returning until it expires. All state is static and shared by every
 * caller.
 */
package com.syviro.chestify.client;

import net.minecraft.client.Minecraft;

public final class ChestifyMousePreserver {
    /**
     * 1500 ms covers both the one-shot release and the screen-change restore; the recent slot
     * lasts 750 ms.
     */
    private static final long PRESERVE_WINDOW_MILLIS = 1500L;
    private static final long REPEAT_RELEASE_WINDOW_MILLIS = 750L;
    private static double rawX;
    private static double rawY;
    private static long preserveUntilMillis;
    private static double screenRestoreX;
    private static double screenRestoreY;
    private static long screenRestoreUntilMillis;
    private static double recentX;
    private static double recentY;
    private static long repeatReleaseUntilMillis;
    private static Object sourceScreen;

    private ChestifyMousePreserver() {
    }

    public static void preserveNextRelease(double x, double y) {
        preserveNextRelease(x, y, null);
    }

    public static void preserveNextRelease(double x, double y, Object screen) {
        rawX = x;
        rawY = y;
        screenRestoreX = x;
        screenRestoreY = y;
        sourceScreen = screen;
        preserveUntilMillis = System.currentTimeMillis() + PRESERVE_WINDOW_MILLIS;
        // Both paths share one deadline, so the first to consume it does not cancel the other
        // unless clear() runs.
        screenRestoreUntilMillis = preserveUntilMillis;
    }

    public static void preserveScaledClick(Minecraft client, double mouseX, double mouseY, Object screen) {
        // Converts GUI-scaled coordinates to raw pixels. For example, a screen width of 1920 and a
        // scaled width of 960 give a scale of 2.0, so a mouseX of 100 becomes 200.
        double scaleX = (double)client.getWindow().getScreenWidth() / client.getWindow().getGuiScaledWidth();
        double scaleY = (double)client.getWindow().getScreenHeight() / client.getWindow().getGuiScaledHeight();

        preserveNextRelease(mouseX * scaleX, mouseY * scaleY, screen);
    }

    public static PreservedMouse consume() {
        // A value of 0 means disarmed, and the current time is always past it, so this also
        // handles the case where nothing was stored.
        if (System.currentTimeMillis() > preserveUntilMillis) {
            preserveUntilMillis = 0L;
            return null;
        }

        rememberRecent(rawX, rawY);
        // Only the release path is disarmed here, so consumeAfterScreenChange can still restore
        // the same point later.
        preserveUntilMillis = 0L;
        return new PreservedMouse(rawX, rawY);
    }

    public static PreservedMouse consumeRecentRelease() {
        if (System.currentTimeMillis() > repeatReleaseUntilMillis) {
            repeatReleaseUntilMillis = 0L;
            return null;
        }

        // The slot is not cleared, so every release within the window gets the same point.
        return new PreservedMouse(recentX, recentY);
    }

    /**
     * Screen 切换后不会再回到 releaseMouse()，因此用于点击提交、方块交互等
     * 会立即替换 Screen 的路径。仅当当前 Screen 已不是源 Screen 时恢复。
     */
    public static PreservedMouse consumeAfterScreenChange(Object currentScreen) {
        if (screenRestoreUntilMillis == 0L) {
            return null;
        }

        if (System.currentTimeMillis() > screenRestoreUntilMillis) {
            clear();
            return null;
        }

        // Identity check: while the source screen is still open, the restore stays armed for a
        // later call.
        if (currentScreen == sourceScreen) {
            return null;
        }

        PreservedMouse preserved = new PreservedMouse(screenRestoreX, screenRestoreY);
        rememberRecent(screenRestoreX, screenRestoreY);
        // Disarms both the release path and the screen-change path, so the point is restored only
        // once.
        clear();
        return preserved;
    }

    private static void clear() {
        preserveUntilMillis = 0L;
        screenRestoreUntilMillis = 0L;
        sourceScreen = null;
    }

    private static void rememberRecent(double x, double y) {
        recentX = x;
        recentY = y;
        repeatReleaseUntilMillis = System.currentTimeMillis() + REPEAT_RELEASE_WINDOW_MILLIS;
    }

    public record PreservedMouse(double rawX, double rawY) {
    }
}
