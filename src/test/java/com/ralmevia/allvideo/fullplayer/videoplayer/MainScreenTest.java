/*
 * Exercises the main screen, its menu screen and its folder screen over the five videos indexed by
 * AppHost.videos, in UTC so that dates print the same on every machine. Each test launches the
 * screen with setup, uses list to wait until the fragment's list view holds a cursor, and reads
 * rows by binding them through the adapter. Clicks are checked through started intents, whose
 * EXTRA_VIDEOS and EXTRA_POSITION extras carry the play list, and through saved preferences,
 * toasts and view texts.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.CursorAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ralmevia.allvideo.fullplayer.videoplayer.Model.PreferenceKeys;
import com.ralmevia.allvideo.fullplayer.videoplayer.My_guide.HDVideoPlayer_Tap_Main_Activity;
import com.ralmevia.allvideo.fullplayer.videoplayer.app.SettingsActivity;
import com.ralmevia.allvideo.fullplayer.videoplayer.data.VideoItem;
import com.ralmevia.allvideo.fullplayer.videoplayer.fragment.CategoriesFragment;
import com.ralmevia.allvideo.fullplayer.videoplayer.fragment.SearchFragment;
import com.ralmevia.allvideo.fullplayer.videoplayer.fragment.SortFragment;
import com.ralmevia.allvideo.fullplayer.videoplayer.player_video.VideoViewActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** The main screen's tabs, lists, search, rows, row buttons, menu and folder screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** The titles in each of the eight sort orders (codes 0-7 of SortedVideosFragment). */
    private static final List<List<String>> ORDERS = asList(
            asList("Beach Trip", "Birthday", "Concert", "Sunset", "Zoo"),   // title A-Z
            asList("Zoo", "Sunset", "Concert", "Birthday", "Beach Trip"),   // title Z-A
            asList("Birthday", "Sunset", "Beach Trip", "Zoo", "Concert"),   // newest
            asList("Concert", "Zoo", "Beach Trip", "Sunset", "Birthday"),   // oldest
            asList("Sunset", "Birthday", "Beach Trip", "Zoo", "Concert"),   // shortest
            asList("Concert", "Zoo", "Beach Trip", "Birthday", "Sunset"),   // longest
            asList("Zoo", "Sunset", "Birthday", "Beach Trip", "Concert"),   // smallest
            asList("Concert", "Beach Trip", "Birthday", "Sunset", "Zoo"));  // largest
    /** MediaStore's own order: the folders' files by name, Camera before Movies. */
    private static final List<String> INDEXED = asList("Birthday", "Zoo", "Beach Trip", "Concert", "Sunset");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The zone in force when the test class is constructed; tearDown restores it after setUp has
     * switched to UTC.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private File root;
    /**
     * The screen launched last; launch replaces it, and saved reads preferences through it.
     */
    private Hd_videoplayer_MainActivity main;

    /** Each test's MyApp has already read the settings' defaults: main video viewer on, list layout. */
    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        // File times are noon UTC, so in UTC each row's date is that file's day.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        root = AppHost.videos(tmp.newFolder());
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    private File video(String name) {
        // name is relative to root and has no .mp4 suffix, for example Movies/Concert.
        return new File(root, name + ".mp4");
    }

    private Hd_videoplayer_MainActivity launch() {
        // Builds a new activity each time; earlier ones are left as they are.
        main = Robolectric.buildActivity(Hd_videoplayer_MainActivity.class).setup().get();
        return main;
    }

    private void tab(int position) {
        ((ViewGroup) main.findViewById(R.id.tl_3)).getChildAt(position).performClick();
        // Runs what the tab click posted, such as the fragment swap.
        AppHost.idle();
    }

    /** The list that replaces old in activity, once its loader has filled it. */
    private static AbsListView list(Activity activity, AbsListView old) throws Exception {
        // A changed choice swaps in a new list view, so old is passed to skip the previous one; a
        // list is ready once its CursorAdapter holds a cursor.
        AppHost.waitFor(() -> {
            AbsListView list = activity.findViewById(R.id.grid);
            return list != null && list != old && ((CursorAdapter) list.getAdapter()).getCursor() != null;
        });
        return activity.findViewById(R.id.grid);
    }

    /** The titles of the list's rows, each row made and bound by the list's adapter. */
    private static List<String> titles(AbsListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // getView with no convert view makes and binds a fresh row, so rows outside the
            // laid-out children are read as well.
            View row = list.getAdapter().getView(i, null, list);
            titles.add(((TextView) row.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    @SuppressWarnings("unchecked")
    private static List<String> titles(Intent player) {
        List<String> titles = new ArrayList<>();
        // EXTRA_VIDEOS is the list the player receives, in play order.
        for (VideoItem item : (ArrayList<VideoItem>) player.getSerializableExtra("EXTRA_VIDEOS")) {
            titles.add(item.title);
        }
        return titles;
    }

    /** The activity the app asked for last, which must be of class expected. */
    private static Intent started(Class<?> expected) {
        // Takes the next started intent off the queue; when nothing was started, intent is null
        // and the next line throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private int saved(String key) {
        // Returns -1 when the key was never saved.
        return PreferenceManager.getDefaultSharedPreferences(main).getInt(key, -1);
    }

    @Test
    public void tabsShowTheirScreensSaveTheTabAndBackOpensTheTapScreen() throws Exception {
        launch();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        ViewGroup container = main.findViewById(R.id.container);
        assertTrue(main.currentFragment instanceof SortFragment);
        assertEquals("All Video", toolbar.getTitle());

        tab(1);
        assertTrue(main.currentFragment instanceof CategoriesFragment);
        assertEquals("Folder", toolbar.getTitle());
        // Each tab switch saves its position under lastOpenedPageKey.
        assertEquals(1, saved(PreferenceKeys.lastOpenedPageKey));
        tab(2);
        assertTrue(main.currentFragment instanceof SearchFragment);
        assertEquals("Search", toolbar.getTitle());
        // Search fills the container with a single child that holds the search field.
        assertEquals(1, container.getChildCount());
        assertTrue(container.findViewById(R.id.search_field) != null);
        assertEquals(2, saved(PreferenceKeys.lastOpenedPageKey));
        tab(0);
        assertTrue(main.currentFragment instanceof SortFragment);
        assertEquals("All Video", toolbar.getTitle());
        assertEquals(0, saved(PreferenceKeys.lastOpenedPageKey));
        tab(3);
        // Tab 3 starts the settings screen instead of swapping the fragment, yet its position is
        // still saved.
        started(SettingsActivity.class);
        assertEquals(3, saved(PreferenceKeys.lastOpenedPageKey));

        // Back starts the Tap screen; CLEAR_TOP is checked by mask.
        main.onBackPressed();
        Intent back = started(HDVideoPlayer_Tap_Main_Activity.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void sortSpinnerListsTheVideosInEachOrderAndRestoresTheChoice() throws Exception {
        launch();
        AbsListView list = list(main, null);
        assertEquals(ORDERS.get(0), titles(list));
        Spinner spinner = main.findViewById(R.id.spinner);
        assertEquals(8, spinner.getCount());
        for (int order = 1; order < 8; order++) {
            // Each selection reloads into a new list view, which list waits for by receiving the
            // old one.
            spinner.setSelection(order);
            list = list(main, list);
            assertEquals("order " + order, ORDERS.get(order), titles(list));
        }
        launch();
        // The last choice, 7, comes back on a new launch.
        assertEquals(7, ((Spinner) main.findViewById(R.id.spinner)).getSelectedItemPosition());
        assertEquals(ORDERS.get(7), titles(list(main, null)));
        // a saved position past the entries falls back to the first
        PreferenceManager.getDefaultSharedPreferences(main).edit().putInt("SPINNER_POSITION_SORT", 8).commit();
        launch();
        assertEquals(ORDERS.get(0), titles(list(main, null)));
    }

    @Test
    public void folderSpinnerListsAllVideosFirstThenOneFolder() throws Exception {
        launch();
        AbsListView sorted = list(main, null);
        tab(1);
        AbsListView list = list(main, sorted);
        Spinner spinner = main.findViewById(R.id.spinner);
        assertEquals(3, spinner.getCount());
        // Entry 0 is the value main.currentFragment.j() returns, and it is selected by default.
        assertEquals(main.currentFragment.j(), spinner.getItemAtPosition(0));
        // The folder entries are compared as a set, because this test does not fix their order.
        assertEquals(new HashSet<>(asList("Camera", "Movies")),
                new HashSet<>(asList(spinner.getItemAtPosition(1), spinner.getItemAtPosition(2))));
        assertEquals(0, spinner.getSelectedItemPosition());
        assertEquals(INDEXED, titles(list));

        // camera is Camera's position, 1 or 2, so 3 - camera is Movies's position.
        int camera = spinner.getItemAtPosition(1).equals("Camera") ? 1 : 2;
        spinner.setSelection(camera);
        list = list(main, list);
        // Camera holds Birthday and Zoo, in name order.
        assertEquals(asList("Birthday", "Zoo"), titles(list));
        spinner.setSelection(3 - camera);
        list = list(main, list);
        assertEquals(asList("Beach Trip", "Concert", "Sunset"), titles(list));
        spinner.setSelection(0);
        list = list(main, list);
        assertEquals(INDEXED, titles(list));
        // Selecting Camera last makes it the saved choice.
        spinner.setSelection(camera);
        list = list(main, list);
        // the choice is saved: the next Folder tab opens on it
        launch();
        sorted = list(main, null);
        tab(1);
        assertEquals(asList("Birthday", "Zoo"), titles(list(main, sorted)));
        assertEquals(camera, ((Spinner) main.findViewById(R.id.spinner)).getSelectedItemPosition());
    }

    @Test
    public void searchListsTheVideosWhoseTitleHoldsTheQuery() throws Exception {
        launch();
        AbsListView sorted = list(main, null);
        tab(2);
        AbsListView list = list(main, sorted);
        assertEquals(INDEXED, titles(list));

        AutoCompleteTextView field = main.findViewById(R.id.search_field);
        // A lowercase o appears only in Zoo and Concert, and the list keeps the indexed order.
        field.setText("o");
        list = list(main, list);
        assertEquals(asList("Zoo", "Concert"), titles(list));
        // the suggestions: the same titles in title order
        CursorAdapter suggestions = (CursorAdapter) field.getAdapter();
        // The suggestion cursor arrives separately, so its count is waited for.
        AppHost.waitFor(() -> suggestions.getCount() == 2);
        List<String> suggested = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Drop-down rows are built with the field's parent as their parent view.
            View row = suggestions.getDropDownView(i, null, (ViewGroup) field.getParent());
            suggested.add(((TextView) row.findViewById(R.id.title)).getText().toString());
        }
        assertEquals(asList("Concert", "Zoo"), suggested);
        // An empty query lists all five videos again.
        field.setText("");
        assertEquals(INDEXED, titles(list(main, list)));
    }

    @Test
    public void rowsShowTheirVideoAndTheLayoutSettingPicksListOrGrid() throws Exception {
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        String concert = video("Movies/Concert").getPath();
        // The retriever reports Concert as 64 by 48 with its 3725000 ms duration.
        ShadowMediaMetadataRetriever.addMetadata(concert, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(concert, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(concert, MediaMetadataRetriever.METADATA_KEY_DURATION, "3725000");
        // Frame times are in microseconds: 3725000 × 1000 / 2 = 1862500000, the midpoint of the
        // video.
        ShadowMediaMetadataRetriever.addFrame(concert, 3725000L * 1000 / 2, frame);
        launch();
        AbsListView list = list(main, null);
        // The default layout setting gives a ListView.
        assertTrue(list instanceof ListView);
        AppHost.idle();
        // Child 2 in title order is Concert.
        View row = list.getChildAt(2);
        // 9124 bytes / 1024 gives 8.9 KB, and 3725 s prints as 1:02:05.
        assertEquals(asList("Concert", "01/03/2024", "1:02:05", "8.9 KB"), AppHost.texts(row));
        ImageView thumbnail = row.findViewById(R.id.thumbnail);
        AppHost.waitFor(() -> thumbnail.getDrawable() instanceof BitmapDrawable);
        // Sunset: 1124 bytes show as 1.1 KB, and 9 s shows as 0:09.
        assertEquals(asList("Sunset", "04/03/2024", "0:09", "1.1 KB"),
                AppHost.texts(list.getAdapter().getView(3, null, list)));

        for (int layout = 1; layout <= 3; layout++) {
            // Layouts 1 to 3 switch to a grid with layout + 1 columns, so layout 3 has 4 columns.
            AppSettings.layout = layout;
            launch();
            GridView grid = (GridView) list(main, null);
            assertEquals(layout + 1, grid.getNumColumns());
            // Grid cells show title, duration and size but no date; Beach Trip's 3124 bytes give
            // 3.1 KB.
            assertEquals(asList("Beach Trip", "2:05", "3.1 KB"), AppHost.texts(grid.getAdapter().getView(0, null, grid)));
        }
    }

    @Test
    public void tappingARowPlaysTheListOrOpensTheFileInAnotherApp() throws Exception {
        launch();
        AbsListView list = list(main, null);
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
        Intent player = started(VideoViewActivity.class);
        // The player receives the whole list in screen order, plus the tapped position.
        assertEquals(ORDERS.get(0), titles(player));
        assertEquals(2, player.getIntExtra("EXTRA_POSITION", -1));
        @SuppressWarnings("unchecked")
        VideoItem concert = ((ArrayList<VideoItem>) player.getSerializableExtra("EXTRA_VIDEOS")).get(2);
        assertEquals(video("Movies/Concert").getPath(), concert.path);
        assertEquals(3725000, concert.duration);

        // With the main viewer off, a tap goes out as a view intent.
        AppSettings.mainVideoViewer = false;
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.Play");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType("video/*");
        // An activity taking ACTION_VIEW for any video type is installed, so the file resolves to
        // it.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The data is a file uri of the video, with the mp4 type.
        assertEquals(Uri.fromFile(video("Movies/Concert")), open.getData());
        assertEquals("video/mp4", open.getType());
    }

    /** Without the main video viewer: each file that cannot be handed on shows its toast. */
    @Test
    public void externalOpenToastsForAMissingOrUnreadableFileOrNoApp() throws Exception {
        AppSettings.mainVideoViewer = false;
        launch();
        AbsListView list = list(main, null);
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
        // No activity handles video here, which gives the first toast.
        assertEquals("No app can open this file", ShadowToast.getTextOfLatestToast());

        // Beach Trip, row 0, loses its file while the loaded cursor still lists it.
        assertTrue(video("Movies/Beach Trip").delete());
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        assertEquals("File not found", ShadowToast.getTextOfLatestToast());

        // root reads a file without read bits, but no one reads a write-only kernel setting
        File birthday = video("Camera/Birthday");
        // If clearing the read bits for everyone still leaves the file readable, it is replaced by
        // a symbolic link to a kernel setting that allows only writes.
        birthday.setReadable(false, false);
        if (birthday.canRead()) {
            assertTrue(birthday.delete());
            Files.createSymbolicLink(birthday.toPath(), Paths.get("/proc/sys/vm/drop_caches"));
        }
        assertTrue("an unreadable file", birthday.exists() && !birthday.canRead());
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        assertEquals("Cannot open this file", ShadowToast.getTextOfLatestToast());
        // Three taps gave three toasts, and no activity was started for any of them.
        assertEquals(3, ShadowToast.shownToastCount());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Every check_ad_play_video value, and no config: the ads never fill, so the player opens. */
    @Test
    public void playButtonPlaysThatRowAndTheRowsAfterIt() throws Exception {
        // null keeps adConfigs empty; each other value sets every switch, check_ad_play_video
        // among them.
        for (String network : new String[]{null, "admob", "fb", "off", "other"}) {
            AppHost.reset();
            if (network != null) {
                AppHost.config(network);
            }
            launch();
            AbsListView list = list(main, null);
            // Row 1's play button plays from Birthday to the end: Birthday, Concert, Sunset, Zoo.
            list.getChildAt(1).findViewById(R.id.playbu).performClick();
            // String.valueOf turns a null network into the message text null.
            assertEquals(String.valueOf(network), ORDERS.get(0).subList(1, 5), titles(started(VideoViewActivity.class)));
        }
    }

    @Test
    public void menuShowsTheVideoPlaysItAndOpensItsFolder() throws Exception {
        launch();
        AbsListView list = list(main, null);
        // Concert's row, position 2, opens the menu screen.
        list.getChildAt(2).findViewById(R.id.menuButton).performClick();
        Hd_videoplayer_MenuActivity menu = AppHost.next(Hd_videoplayer_MenuActivity.class);
        // The menu shows title, duration, date, folder name and the two button labels, in that
        // order.
        assertEquals(asList("Concert", "1:02:05", "01/03/2024", "Movies", "Play", "Open folder"),
                AppHost.texts(menu.findViewById(android.R.id.content)));

        menu.findViewById(R.id.play).performClick();
        Intent player = started(VideoViewActivity.class);
        // Play from the menu sends Concert alone, at position 0.
        assertEquals(asList("Concert"), titles(player));
        @SuppressWarnings("unchecked")
        VideoItem concert = ((ArrayList<VideoItem>) player.getSerializableExtra("EXTRA_VIDEOS")).get(0);
        assertEquals(video("Movies/Concert").getPath(), concert.path);
        assertEquals(0, player.getIntExtra("EXTRA_POSITION", -1));

        // started has already taken the player intent, so next finds the folder screen's intent.
        menu.findViewById(R.id.open_folder).performClick();
        Hd_videoplayer_CategoryActivity folder = AppHost.next(Hd_videoplayer_CategoryActivity.class);
        assertEquals("Movies", ((TextView) folder.findViewById(R.id.title)).getText().toString());
        // The folder screen lists Movies alone, in name order.
        assertEquals(asList("Beach Trip", "Concert", "Sunset"), titles(list(folder, null)));
        folder.findViewById(R.id.titleImage).performClick();
        // Clicking the title image finishes the folder screen.
        assertTrue(folder.isFinishing());
    }
}
