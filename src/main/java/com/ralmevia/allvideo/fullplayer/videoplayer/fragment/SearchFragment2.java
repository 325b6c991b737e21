/*
 * Lists the videos whose title contains a query string, reusing AllVideosFragment's list and click
 * handling. newInstance stores the query under EXTRA_QUERY and onCreate reads it back.
 * onCreateView inflates the list layout, and setupAdapter starts the loader under loaderId3.
 * getCursorLoader then turns the query into a LIKE filter on TITLE.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.fragment;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.ralmevia.allvideo.fullplayer.videoplayer.R;
import com.ralmevia.allvideo.fullplayer.videoplayer.adapter.VideoListAdapter;

public final class SearchFragment2 extends AllVideosFragment {

    /**
     * Fixed for the class, unlike AllVideosFragment's incrementing id. Each restartLoader call
     * therefore replaces the previous search's loader under the same id.
     */
    protected static int loaderId3 = "SearchMedia".hashCode();
    private String query;

    public static SearchFragment2 newInstance(String query) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_QUERY", query);
        SearchFragment2 fragment = new SearchFragment2();
        fragment.setArguments(bundle);

        return fragment;
    }

    public SearchFragment2() {

    }

    @Override
    protected final Loader<Cursor> getCursorLoader() {

        String sSelectionClause = null;
        String[] sSelectionArgs = null;

        // An empty or null query adds no selection, so every video is listed. Otherwise the query
        // is wrapped in %, so "cat" becomes "%cat%" and matches any title containing it. A % or _
        // typed by the user also acts as a LIKE wildcard.
        if (!TextUtils.isEmpty(query)) {
            sSelectionClause = MediaStore.Video.Media.TITLE + " like ?";
            sSelectionArgs = new String[]{"%" + query + "%"};
        }

        Log.i("getCursorLoader", String.valueOf(query));
        Log.i("getCursorLoader", String.valueOf(sSelectionClause));

        return new CursorLoader(
                getActivity(),
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null,
                sSelectionClause,
                sSelectionArgs,
                null);
    }

    @Override
    protected final void setupAdapter() {
        String[] columns = {MediaStore.Video.Media.TITLE};
        int[] fields = {R.id.title};
        cursorAdapter = new VideoListAdapter(getActivity(), columns, fields);

        listView.setAdapter(cursorAdapter);
        // restartLoader discards any loader already under this id, so a new query replaces the
        // earlier results instead of reusing them.
        getActivity().getLoaderManager().restartLoader(loaderId3, null, this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                openVideo(getActivity(), cursor, position);
            }
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(getListLayout(), container, false);
        listView = (AbsListView) rootView.findViewById(R.id.grid);
        setupAdapter();

        return rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // onCreate runs before onCreateView, so query is set before setupAdapter triggers
        // getCursorLoader. Without arguments, query stays null and all videos are listed.
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            query = args.getString("EXTRA_QUERY");
        }
    }
}
