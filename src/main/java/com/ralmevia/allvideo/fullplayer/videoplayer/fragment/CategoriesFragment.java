/*
 * Shows a spinner of video folder names and, on each selection, replaces the content area with a
 * FolderVideosFragment for that folder. onCreateView inflates the layout, finds the spinner and
 * starts a CategoryLoader through the activity's LoaderManager. When the set of names arrives,
 * onLoadFinished fills the spinner, attaches the selection listener and restores the last selected
 * position from preferences. The spinner stays empty until that load finishes.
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

import java.util.ArrayList;
import java.util.HashSet;

public final class CategoriesFragment extends BaseMediaFragment {

    /**
     * A fixed id derived from the string's hash. Because initLoader is used with it, an existing
     * loader under this id on the activity's LoaderManager is reused rather than recreated.
     */
    private final static int categoriesLoaderId = "MainCategories".hashCode();

    private int mode = 2;
    private Spinner spinner;
    private ArrayAdapter<String> categoryAdapter;
    private HashSet<String> categories = new HashSet<>();

    public CategoriesFragment() {
        // Required empty public constructor
    }

    /**
     * Declared with a raw LoaderCallbacks, so onLoadFinished receives an Object and casts it back
     * to the HashSet the loader delivers.
     */
    private LoaderManager.LoaderCallbacks<HashSet<String>> categoriesCallback =
            new LoaderManager.LoaderCallbacks() {

                @Override
                public Loader<HashSet<String>> onCreateLoader(int id, Bundle args) {
                    return CategoryLoader.create(getActivity().getApplicationContext());
                }

                @Override
                public void onLoadFinished(Loader loader, Object data) {

                    final HashSet<String> categories = (HashSet<String>) data;

                    // A null result leaves the spinner and the stored set as they were.
                    if (categories != null) {
                        CategoriesFragment.this.categories = categories;
                        ArrayList<String> spinnerItems = new ArrayList<>();
                        ArrayList<String> categoryIds = new ArrayList<>();
                        try {
                            // Position 0 holds the value returned by j(), ahead of the folder
                            // names. FolderVideosFragment compares against the same call, so this
                            // entry lists all videos. If the call throws, the exception is printed
                            // and the list starts with the folders.
                            spinnerItems.add(j());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // GET ALL CATEGORIES
                        for (String categoryId : categories) {
                            // A HashSet keeps each name once but has no defined iteration order,
                            // so the folder order in the spinner can differ between loads.
                            spinnerItems.add(categoryId);
                        }
                        categoryAdapter = new SpinnerIconAdapter(getActivity(), spinnerItems.toArray(new String[0]), SpinnerMode.FOLDER, 2);
                        categoryAdapter.setDropDownViewResource(R.layout.newxxsimple_spinner_dropdown_item);
                        spinner.setAdapter(categoryAdapter);
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // REPLACE FRAGMENT WHEN USER MAKE ITS SELECTION
                                String category = (String) parent.getItemAtPosition(position);
                                // Can also fire for the setSelection call below. The selected
                                // string becomes the folder name that FolderVideosFragment filters
                                // on.
                                replaceFragment(FolderVideosFragment.newInstance(category));

                                // SAVE CATEGORIES SPINNER SELECTION POSITION
                                FormatUtils.putInt(getActivity(), "SPINNER_POSITION_CATEGORIES", position);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        // RESET CATEGORIES SPINNER POSITION
                        int savedPos = FormatUtils.getInt(getActivity(), "SPINNER_POSITION_CATEGORIES");
                        // A saved index at or beyond the new item count falls back to 0. For
                        // example, 7 falls back when only 5 entries loaded.
                        if (savedPos < categoryAdapter.getCount()) {
                            spinner.setSelection(savedPos);
                        } else {
                            spinner.setSelection(0);
                        }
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

        // Must be found before the loader is started, because onLoadFinished sets this spinner's
        // adapter. forceLoad makes the loader run even when initLoader hands back an existing one.
        spinner = (Spinner) rootView.findViewById(R.id.spinner);

        // SHOW ALL CATEGORIES AS A LIST
        getActivity().getLoaderManager().initLoader(categoriesLoaderId, savedInstanceState,
                categoriesCallback).forceLoad();

        return rootView;
    }
}
