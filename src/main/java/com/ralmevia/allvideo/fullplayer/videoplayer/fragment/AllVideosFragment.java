/*
 * Lists the videos in the external MediaStore video collection in a list or grid and opens the one
 * the user taps. onCreateView inflates the layout picked by getListLayout and finds the
 * AbsListView with id grid. setupAdapter then binds a VideoListAdapter that maps the TITLE column
 * to R.id.title and restarts a loader with this fragment as callback. CursorListFragment's
 * callbacks call getCursorLoader and swap the loaded cursor into that adapter. Subclasses change
 * the query by overriding getCursorLoader.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.fragment;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.ralmevia.allvideo.fullplayer.videoplayer.R;
import com.ralmevia.allvideo.fullplayer.videoplayer.adapter.VideoListAdapter;
import com.ralmevia.allvideo.fullplayer.videoplayer.data.VideoItem;

import java.util.ArrayList;

public class AllVideosFragment extends CursorListFragment {

    /**
     * Static, so it is shared by every instance and subclass. setupAdapter post-increments it, so
     * each call restarts a loader under a new id instead of reusing the last one.
     */
    protected static int loaderId2 = "VideoMedia".hashCode();

    ArrayList<VideoItem> videos = new ArrayList<>();

    @Override
    protected Loader<Cursor> getCursorLoader() {
        // No projection, selection or sort order is given, so the loader returns every column of
        // every external video row in the provider's default order.
        return new CursorLoader(
                getActivity(),
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null);
    }

    protected void setupAdapter() {
        String[] columns = {MediaStore.Video.Media.TITLE};
        int[] fields = {R.id.title};
        cursorAdapter = new VideoListAdapter(getActivity(), columns, fields);

        listView.setAdapter(cursorAdapter);
        // Runs after the adapter is attached, because onLoadFinished drops the cursor while
        // cursorAdapter is still null.
        getActivity().getLoaderManager().restartLoader(loaderId2++, null, this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A cursor adapter's item is its cursor moved to the clicked row, so openVideo
                // starts on the tapped video.
                Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                openVideo(getActivity(), cursor, position);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(getListLayout(), container, false);
        // listView has to be assigned before setupAdapter, which sets its adapter and click
        // listener.
        listView = (AbsListView) rootView.findViewById(R.id.grid);
        setupAdapter();

        return rootView;
    }
}
