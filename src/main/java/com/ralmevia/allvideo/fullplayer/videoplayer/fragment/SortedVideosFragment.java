/*
 * Lists all videos in an order chosen by a numeric code, reusing AllVideosFragment's list and
 * click handling. newInstance stores the code under EXTRA_ID, onCreate reads it back, and
 * getCursorLoader maps it to a sort clause on the unfiltered query.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.fragment;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * A simple {@link Fragment} subclass.
 */
public final class SortedVideosFragment extends AllVideosFragment {

    private int sortOrder;

    public static SortedVideosFragment newInstance(int sortOrderValue) {
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_ID", sortOrderValue);
        SortedVideosFragment fragment = new SortedVideosFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    public SortedVideosFragment() {
        // Required empty public constructor
    }

    @Override
    protected final Loader<Cursor> getCursorLoader() {
        String sortOrderClause = null;

        // Codes 0 to 7 each pair a column (title, date added, duration or size) with a direction.
        // Any other value leaves the clause null, and the provider's default order is used.
        switch (sortOrder) {
            case 0:
                sortOrderClause = MediaStore.Video.Media.TITLE + " ASC";
                break;
            case 1:
                sortOrderClause = MediaStore.Video.Media.TITLE + " DESC";
                break;
            case 2:
                sortOrderClause = MediaStore.Video.Media.DATE_ADDED + " DESC";
                break;
            case 3:
                sortOrderClause = MediaStore.Video.Media.DATE_ADDED + " ASC";
                break;
            case 4:
                sortOrderClause = MediaStore.Video.Media.DURATION + " ASC";
                break;
            case 5:
                sortOrderClause = MediaStore.Video.Media.DURATION + " DESC";
                break;
            case 6:
                sortOrderClause = MediaStore.Video.Media.SIZE + " ASC";
                break;
            case 7:
                sortOrderClause = MediaStore.Video.Media.SIZE + " DESC";
                break;
        }

        return new CursorLoader(
                getActivity(),
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, null, null, sortOrderClause);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Defaults to 0, title ascending, when the key is missing. It is read before
        // super.onCreate so that it is set before onCreateView starts the loader.
        sortOrder = getArguments().getInt("EXTRA_ID", 0);
        super.onCreate(savedInstanceState);
    }
}
