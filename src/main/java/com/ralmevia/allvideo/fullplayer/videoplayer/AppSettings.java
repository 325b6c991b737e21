package com.ralmevia.allvideo.fullplayer.videoplayer;

/**
 * Base activity of the screens that follow the user's settings, and the holder of those settings.
 * MyApp fills the fields from the default preferences at start-up, and the settings screen updates
 * layout when it changes.
 */
public class AppSettings extends androidx.appcompat.app.AppCompatActivity {

    /**
     * "main_video_viewer": true plays videos in the app's own player, false hands them to
     * another app.
     */
    public static boolean mainVideoViewer = true;
    /**
     * "switch_to_next_video": the player goes on to the next video of its list at the end of one.
     */
    public static boolean switchToNextVideo = true;
    /**
     * "portrait_mode_off": the player keeps to landscape.
     */
    public static boolean portraitModeOff;
    /**
     * "sleep_mode_off": the player keeps the screen on.
     */
    public static boolean sleepModeOff;
    /**
     * The stored search order, under Model.SearchOrders.searchOrdersKey.
     */
    public static int searchOrders;
    /**
     * "layout": 0 list, 1 to 3 grids of 2 to 4 columns.
     */
    public static int layout;
}
