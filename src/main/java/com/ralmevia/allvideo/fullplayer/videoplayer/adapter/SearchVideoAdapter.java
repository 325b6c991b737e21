/*
 * Shows video search results from a MediaStore cursor as rows with a title and a thumbnail, both
 * in the list and in a drop-down. bindView and getDropDownView both go through fillRow. fillRow
 * reads TITLE and DATA from the cursor's current row and passes the file path to the shared
 * thumbnail loader taken from the application instance.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.ralmevia.allvideo.fullplayer.videoplayer.R;
import com.ralmevia.allvideo.fullplayer.videoplayer.app.MyApp;
import com.ralmevia.allvideo.fullplayer.videoplayer.loader.ThumbnailLoader;

public final class SearchVideoAdapter extends SimpleCursorAdapter {


    private static int rowLayout = R.layout.hdvideoplayer_hdrow_search_video;
    protected Context context;
    protected LayoutInflater inflater;
    private final ThumbnailLoader imageLoader;

    public SearchVideoAdapter(Context context, String[] from, int[] to) {

        // No cursor is passed, so the adapter shows nothing until a cursor is supplied later.
        super(context, rowLayout, null, from, to, 0);

        this.context = context;
        inflater = LayoutInflater.from(context);

        imageLoader = MyApp.getInstance().helper;
    }

    private View fillRow(View view, Cursor c) {

        TextView title;
        ImageView thumbnail;

        title = (TextView) view.findViewById(R.id.title);

        thumbnail = (ImageView) view.findViewById(R.id.thumbnail);


        String name = c.getString(c.getColumnIndex(MediaStore.Video.VideoColumns.TITLE));

        String path = c.getString(c.getColumnIndex(MediaStore.Video.Media.DATA));
        title.setText(name);
        // Clears any image a recycled row still shows before the loader sets this row's thumbnail.
        thumbnail.setImageBitmap(null);

        imageLoader.displayThumbnail(path, thumbnail);

        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);

        fillRow(view, cursor);
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // getItem returns the cursor already moved to this position, so fillRow reads that row; a
        // new row is inflated on every call and convertView is ignored.
        Cursor c = (Cursor) getItem(position);
        return fillRow(inflater.inflate(rowLayout, parent, false), c);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(rowLayout, null);
    }
}
