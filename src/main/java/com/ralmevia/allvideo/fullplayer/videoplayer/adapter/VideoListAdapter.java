/*
 * Binds MediaStore video rows to list or grid items showing title, duration, size, date and
 * thumbnail, and handles taps on each row's menu and play buttons. bindView tags both buttons with
 * the row's cursor position. onClick records the tapped view in lastClickedView and reads the
 * cursor at that tag. A menu tap opens the menu activity with a Track built from the row; a play
 * tap builds a playlist from that row to the cursor's end and opens the player, either at once or
 * through an interstitial chosen by the first ad config.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ralmevia.allvideo.fullplayer.videoplayer.AppSettings;
import com.ralmevia.allvideo.fullplayer.videoplayer.Hd_videoplayer_MenuActivity;
import com.ralmevia.allvideo.fullplayer.videoplayer.Model.Track;
import com.ralmevia.allvideo.fullplayer.videoplayer.R;
import com.ralmevia.allvideo.fullplayer.videoplayer.ads.InterstitialAdsSetupE;
import com.ralmevia.allvideo.fullplayer.videoplayer.app.MyApp;
import com.ralmevia.allvideo.fullplayer.videoplayer.data.VideoItem;
import com.ralmevia.allvideo.fullplayer.videoplayer.util.FormatUtils;
import com.ralmevia.allvideo.fullplayer.videoplayer.loader.ThumbnailLoader;
import com.ralmevia.allvideo.fullplayer.videoplayer.player_video.VideoViewActivity;

import java.io.File;
import java.util.ArrayList;

public final class VideoListAdapter extends SimpleCursorAdapter implements View.OnClickListener {

    private int itemLayout = R.layout.hdvideoplayer_row_video_dba;
    /**
     * Read once, when the adapter is created, so later changes to AppSettings.layout only
     * affect adapters built afterwards. Any nonzero value selects the grid layout.
     */
    private boolean useGrid = AppSettings.layout != 0;
    private FragmentActivity activity;
    protected LayoutInflater inflater;
    private ThumbnailLoader imageLoader;
    /**
     * Set at the start of every click, before any ad is shown; both interstitial listeners read
     * its tag to find the row to play from.
     */
    View lastClickedView;

    public VideoListAdapter(FragmentActivity activity, String[] from, int[] to) {

        // The layout given to super is not the one inflated: newView uses itemLayout, which
        // becomes the grid layout when useGrid is set.
        super(activity, R.layout.hdvideoplayer_row_video_dba, null, from, to, 0);

        // Field initializers run before this body, so useGrid already holds its value here.
        if (useGrid) {
            itemLayout = R.layout.newxxrow_video_grid;
        }

        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        imageLoader = MyApp.getInstance().helper;

        // Ad objects are set up only when at least one ad config exists; otherwise interstitialAd
        // stays null and the fb branch of onClick starts the player without an ad.
        if (MyApp.adConfigs != null && MyApp.adConfigs.size() > 0) {


            // The ad is created with the fbInter4 id from the first config only.
            interstitialAd = new InterstitialAd(this.activity, MyApp.adConfigs.get(0).fbInter4);

            try {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Runs after the Facebook interstitial is closed; the tag holds the
                        // position bindView stored on the play button, so playback starts from
                        // that row.
                        Integer pos = (Integer) lastClickedView.getTag();
                        Cursor cc = getCursor();

                        ArrayList<VideoItem> videoItemArrayList = new ArrayList<>();

                        // The do-while collects the clicked row and every row after it: with 10
                        // rows and a tap on position 3 the list holds rows 3 to 9, seven items. If
                        // moveToPosition fails, the list stays empty and the player is still
                        // started with it.
                        if (cc != null && cc.moveToPosition(pos)) {
                            do {

                                String filePath = cc.getString(cc.getColumnIndex(MediaStore.Video.Media.DATA));
                                String fileTitle = cc.getString(cc.getColumnIndex(MediaStore.Video.Media.TITLE));

                                // MediaStore DURATION is in milliseconds and is passed to the
                                // player unchanged.
                                int fileDura = cc.getInt(cc.getColumnIndex(MediaStore.Video.Media.DURATION));


                                VideoItem item = new VideoItem();

                                item.duration = fileDura;
                                item.title = fileTitle;
                                item.path = filePath;
                                videoItemArrayList.add(item);


                            } while (cc.moveToNext());
                        }

                        Intent i = new Intent(activity, VideoViewActivity.class);
                        // The whole list goes into one Serializable extra keyed EXTRA_VIDEOS, so
                        // each VideoItem must itself be serializable for the intent to be written.
                        i.putExtra("EXTRA_VIDEOS", videoItemArrayList);
                        activity.startActivity(i);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                // Any exception from attaching the listener or starting the load is swallowed, so
                // the adapter is still built; the fb branch then finds no loaded ad and plays at
                // once.
                interstitialAd.loadAd();

            } catch (Exception e) {

            }


            // Registers a listener on the static interstitial held in InterstitialAdsSetupE. Its
            // a() body builds the same playlist from lastClickedView as the Facebook dismiss
            // handler, starts the player, then calls InterstitialAdsSetupE.loadInterstitial.
            InterstitialAdsSetupE.interstitialAd.a(new com.google.android.gms.ads.b_2() {
                @Override
                public void a() {
                    Integer pos = (Integer) lastClickedView.getTag();
                    Cursor cc = getCursor();

                    ArrayList<VideoItem> videoItemArrayList = new ArrayList<>();

                    if (cc != null && cc.moveToPosition(pos)) {
                        do {

                            String filePath = cc.getString(cc.getColumnIndex(MediaStore.Video.Media.DATA));
                            String fileTitle = cc.getString(cc.getColumnIndex(MediaStore.Video.Media.TITLE));

                            int fileDura = cc.getInt(cc.getColumnIndex(MediaStore.Video.Media.DURATION));


                            VideoItem item = new VideoItem();

                            item.duration = fileDura;
                            item.title = fileTitle;
                            item.path = filePath;
                            videoItemArrayList.add(item);
                        } while (cc.moveToNext());
                    }


                    Intent i = new Intent(activity, VideoViewActivity.class);
                    i.putExtra("EXTRA_VIDEOS", videoItemArrayList);
                    activity.startActivity(i);
                    InterstitialAdsSetupE.loadInterstitial();

                }

                @Override
                public void b() {

                }
            });


        }

    }


    /**
     * Created only in the constructor when an ad config exists, and null otherwise; onClick checks
     * this before showing.
     */
    private InterstitialAd interstitialAd;


    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        // super applies the from/to column mapping first; the fields below are then set directly
        // from the cursor.
        super.bindView(view, context, cursor);

        ImageView menuButton = (ImageView) view.findViewById(R.id.menuButton);
        ImageButton playButton = (ImageButton) view.findViewById(R.id.playbu);


        TextView title = (TextView) view.findViewById(R.id.title);
        TextView publishedAt = (TextView) view.findViewById(R.id.titlePublishedAt);
        TextView time = (TextView) view.findViewById(R.id.time);
        TextView size = (TextView) view.findViewById(R.id.size);


        String name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.TITLE));
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
        Long dur = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
        // MediaStore stores DATE_ADDED in seconds since the epoch.
        Long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
        title.setText(name);
        // Views are recycled, so the position tag is rewritten on every bind; onClick relies on it
        // matching the row currently shown.
        menuButton.setTag(cursor.getPosition());
        menuButton.setOnClickListener(this);
        playButton.setTag(cursor.getPosition());
        playButton.setOnClickListener(this);

        // Size comes from the file system, not the cursor. File.length() returns 0 for a missing
        // file, so such rows show a zero size.
        File file = new File(path);

        // Duration is in milliseconds, so dividing by 1000 gives seconds: 125000 ms reaches
        // formatDuration as 125.
        time.setText(FormatUtils.formatDuration(dur / 1000L) + "");
        size.setText(FormatUtils.formatSize(file.length()) + "");
        // findViewById returns null when the inflated layout has no such id, so the date is set
        // only when the view is present.
        if (publishedAt != null)
            publishedAt.setText(FormatUtils.formatDate(dateAdded) + "");

        ImageView thumbnail = (ImageView) view.findViewById(R.id.thumbnail);

        imageLoader.displayThumbnail(path, thumbnail);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(itemLayout, null);
    }


    @Override
    public void onClick(View v) {

        // Stored for every click, including menu taps, so a later ad callback plays from the most
        // recently tapped button.
        lastClickedView = v;
        if (v.getId() == R.id.menuButton) {

            Integer pos = (Integer) v.getTag();
            Cursor c = getCursor();
            c.moveToPosition(pos);

            // The row's _ID is read as a string and placed in filePath, while the actual file path
            // goes into folderName.
            String filePath = c.getString(c.getColumnIndex(MediaStore.Video.Media._ID));

            String name = c.getString(c.getColumnIndex(MediaStore.Video.VideoColumns.TITLE));
            String folderPath = c.getString(c.getColumnIndex(MediaStore.Video.Media.DATA));
            long duration = c.getLong(c.getColumnIndex(MediaStore.Video.VideoColumns.DURATION));
            long dateAdded = c.getLong(c.getColumnIndex(MediaStore.Video.VideoColumns.DATE_ADDED));
            String bucketId = c.getString(c.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_ID));
            String bucketName = c.getString(c.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME));

            // Track fields are filled in the pairing below, not by their names: bucket name into
            // resolution, bucket id into duration, formatted duration into title, formatted date
            // into thumbnailPath, and title into fileName. Any reader of EXTRA_TRACK must use the
            // same pairing.
            Track track = new Track();
            track.filePath = filePath;
            track.resolution = bucketName;
            track.duration = bucketId;
            track.title = FormatUtils.formatDuration(duration / 1000);
            track.folderName = folderPath;
            track.album = "studiovideo";
            track.thumbnailPath = FormatUtils.formatDate(dateAdded);
            track.fileName = name;
            // The cast selects the Parcelable overload of putExtra, so Track has to implement
            // Parcelable.
            activity.startActivity(new Intent(activity, Hd_videoplayer_MenuActivity.class).putExtra("EXTRA_TRACK", (Parcelable) track)
                    .putExtra("EXTRA_IS_FAVORITE", false));

        }


        if (v.getId() == R.id.playbu) {


            // Without an ad config the player opens at once. Otherwise the first config's
            // checkAdPlayVideo picks the path: "admob", "fb", or anything else including "off". Each path
            // starts the player directly when no ad is shown. checkAdPlayVideo must not be null, or
            // equals throws.
            if (MyApp.adConfigs != null && MyApp.adConfigs.size() > 0) {

                if (MyApp.adConfigs.get(0).checkAdPlayVideo.equals("admob")) {

                    // When an ad is ready, it is shown and the player is not started here; the
                    // launch code for this path is the a() body registered in the constructor.
                    // With no loaded ad, the player starts directly.
                    if (InterstitialAdsSetupE.interstitialAd.isLoaded()) {

                        InterstitialAdsSetupE.interstitialAd.show();

                    } else {

                        // The position comes from the tapped view's tag; at this point
                        // lastClickedView refers to the same view.
                        Integer pos = (Integer) v.getTag();
                        Cursor cc = getCursor();

                        ArrayList<VideoItem> videoItemArrayList = new ArrayList<>();

                        if (cc != null && cc.moveToPosition(pos)) {
                            do {

                                String filePath = cc.getString(cc.getColumnIndex(MediaStore.Video.Media.DATA));
                                String fileTitle = cc.getString(cc.getColumnIndex(MediaStore.Video.Media.TITLE));

                                int fileDura = cc.getInt(cc.getColumnIndex(MediaStore.Video.Media.DURATION));


                                VideoItem item = new VideoItem();

                                item.duration = fileDura;
                                item.title = fileTitle;
                                item.path = filePath;
                                videoItemArrayList.add(item);
                            } while (cc.moveToNext());
                        }


                        Intent i = new Intent(activity, VideoViewActivity.class);
                        i.putExtra("EXTRA_VIDEOS", videoItemArrayList);
                        activity.startActivity(i);

                    }

                } else {

                    if (MyApp.adConfigs.get(0).checkAdPlayVideo.equals("fb")) {

                        // The null check covers a config list that was empty when the adapter was
                        // built but is filled now, which leaves interstitialAd unset.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            // After show(), playback waits for onInterstitialDismissed in the
                            // constructor's listener.
                            interstitialAd.show();
                        } else {

                            Integer pos = (Integer) v.getTag();
                            Cursor cc = getCursor();

                            ArrayList<VideoItem> videoItemArrayList = new ArrayList<>();

                            if (cc != null && cc.moveToPosition(pos)) {
                                do {

                                    String filePath = cc.getString(cc.getColumnIndex(MediaStore.Video.Media.DATA));
                                    String fileTitle = cc.getString(cc.getColumnIndex(MediaStore.Video.Media.TITLE));

                                    int fileDura = cc.getInt(cc.getColumnIndex(MediaStore.Video.Media.DURATION));


                                    VideoItem item = new VideoItem();

                                    item.duration = fileDura;
                                    item.title = fileTitle;
                                    item.path = filePath;
                                    videoItemArrayList.add(item);
                                } while (cc.moveToNext());
                            }


                            Intent i = new Intent(activity, VideoViewActivity.class);
                            i.putExtra("EXTRA_VIDEOS", videoItemArrayList);
                            activity.startActivity(i);

                        }

                    } else {

                        // The same playlist loop appears seven times in this class, so a change to
                        // the columns read or to the intent extra must be made in every copy.
                        if (MyApp.adConfigs.get(0).checkAdPlayVideo.equals("off")) {


                            Integer pos = (Integer) v.getTag();
                            Cursor cc = getCursor();

                            ArrayList<VideoItem> videoItemArrayList = new ArrayList<>();

                            if (cc != null && cc.moveToPosition(pos)) {
                                do {

                                    String filePath = cc.getString(cc.getColumnIndex(MediaStore.Video.Media.DATA));
                                    String fileTitle = cc.getString(cc.getColumnIndex(MediaStore.Video.Media.TITLE));

                                    int fileDura = cc.getInt(cc.getColumnIndex(MediaStore.Video.Media.DURATION));


                                    VideoItem item = new VideoItem();

                                    item.duration = fileDura;
                                    item.title = fileTitle;
                                    item.path = filePath;
                                    videoItemArrayList.add(item);
                                } while (cc.moveToNext());
                            }


                            Intent i = new Intent(activity, VideoViewActivity.class);
                            i.putExtra("EXTRA_VIDEOS", videoItemArrayList);
                            activity.startActivity(i);


                        } else {
                            Integer pos = (Integer) v.getTag();
                            Cursor cc = getCursor();

                            ArrayList<VideoItem> videoItemArrayList = new ArrayList<>();

                            if (cc != null && cc.moveToPosition(pos)) {
                                do {

                                    String filePath = cc.getString(cc.getColumnIndex(MediaStore.Video.Media.DATA));
                                    String fileTitle = cc.getString(cc.getColumnIndex(MediaStore.Video.Media.TITLE));

                                    int fileDura = cc.getInt(cc.getColumnIndex(MediaStore.Video.Media.DURATION));


                                    VideoItem item = new VideoItem();

                                    item.duration = fileDura;
                                    item.title = fileTitle;
                                    item.path = filePath;
                                    videoItemArrayList.add(item);
                                } while (cc.moveToNext());
                            }


                            Intent i = new Intent(activity, VideoViewActivity.class);
                            i.putExtra("EXTRA_VIDEOS", videoItemArrayList);
                            activity.startActivity(i);
                        }


                    }

                }
            } else {
                // With no ad config, the player opens directly from the tapped row, using the same
                // from-this-row-to-the-end playlist as the ad paths.
                Integer pos = (Integer) v.getTag();
                Cursor cc = getCursor();

                ArrayList<VideoItem> videoItemArrayList = new ArrayList<>();

                if (cc != null && cc.moveToPosition(pos)) {
                    do {

                        String filePath = cc.getString(cc.getColumnIndex(MediaStore.Video.Media.DATA));
                        String fileTitle = cc.getString(cc.getColumnIndex(MediaStore.Video.Media.TITLE));

                        int fileDura = cc.getInt(cc.getColumnIndex(MediaStore.Video.Media.DURATION));


                        VideoItem item = new VideoItem();

                        item.duration = fileDura;
                        item.title = fileTitle;
                        item.path = filePath;
                        videoItemArrayList.add(item);
                    } while (cc.moveToNext());
                }


                Intent i = new Intent(activity, VideoViewActivity.class);
                i.putExtra("EXTRA_VIDEOS", videoItemArrayList);
                activity.startActivity(i);
            }
        }

    }

}
