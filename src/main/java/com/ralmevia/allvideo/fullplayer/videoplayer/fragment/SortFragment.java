/*
 * Shows a spinner of sort options from R.array.entries_sort and, on each selection, replaces the
 * content area with a SortedVideosFragment for that option. The spinner position serves as the
 * sort code; it is saved to preferences and restored the next time the view is created. The class
 * also starts a CategoryLoader, and its result is kept in items.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.fragment;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.ralmevia.allvideo.fullplayer.videoplayer.R;
import com.ralmevia.allvideo.fullplayer.videoplayer.adapter.SpinnerIconAdapter;
import com.ralmevia.allvideo.fullplayer.videoplayer.adapter.SpinnerIconAdapter.SpinnerMode;
import com.ralmevia.allvideo.fullplayer.videoplayer.loader.CategoryLoader;
import com.ralmevia.allvideo.fullplayer.videoplayer.util.FormatUtils;

import java.util.HashSet;

public final class SortFragment extends BaseMediaFragment {

    private final static int loaderId = "MainCategories".hashCode();

    private int mode = 2;
    private Spinner spinner;
    private ArrayAdapter<String> sortAdapter;
    private HashSet<String> items = new HashSet<>();

    public SortFragment() {
        // Required empty public constructor
    }

    private LoaderManager.LoaderCallbacks<HashSet<String>> loaderCallback =
            new LoaderManager.LoaderCallbacks() {

                @Override
                public Loader<HashSet<String>> onCreateLoader(int id, Bundle args) {
                    return CategoryLoader.create(getActivity().getApplicationContext());
                }

                @Override
                public void onLoadFinished(Loader loader, Object data) {

                    // The raw callback type delivers an Object, which is cast back to the HashSet
                    // that CategoryLoader produces.
                    final HashSet<String> categories = (HashSet<String>) data;

                    if (categories != null) {
                        // A null result keeps the previous set.
                        SortFragment.this.items = categories;
                    }
                }

                @Override
                public void onLoaderReset(Loader loader) {

                }
            };

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.hdvideoplayer_fragment_videos_and_categories, container, false);

        spinner = (Spinner) rootView.findViewById(R.id.spinner);

        // This local array shadows the items field. It supplies only the spinner labels.
        String[] items = getResources().getStringArray(
                R.array.entries_sort);
        sortAdapter = new SpinnerIconAdapter(
                getActivity(),
                items,
                SpinnerMode.LIST,
                0);
        sortAdapter
                .setDropDownViewResource(R.layout.newxxsimple_spinner_dropdown_item);
        spinner.setAdapter(sortAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(
                    AdapterView<?> listView, View view,
                    int position, long id) {

                // The position doubles as the sort code, so the order of R.array.entries_sort must
                // match the switch in SortedVideosFragment.getCursorLoader. For example, position
                // 2 gives DATE_ADDED DESC.
                replaceFragment(SortedVideosFragment.newInstance(position));

                // SAVE SORT SPINNER SELECTION POSITION
                FormatUtils.putInt(getActivity(), "SPINNER_POSITION_SORT", position);
            }

            @Override
            public void onNothingSelected(
                    AdapterView<?> listView) {
            }
        });

        // RESET SORT SPINNER POSITION
        int savedPos = FormatUtils.getInt(getActivity(), "SPINNER_POSITION_SORT");
        // A saved index at or beyond the adapter's count falls back to 0. For example, 9 falls
        // back when the array has 8 entries.
        if (savedPos < sortAdapter.getCount()) {
            spinner.setSelection(savedPos);
        } else {
            spinner.setSelection(0);
        }

        // LOAD ALL CATEGORIES
        getActivity().getLoaderManager().initLoader(loaderId, savedInstanceState,
                loaderCallback).forceLoad();

        return rootView;
    }
}
