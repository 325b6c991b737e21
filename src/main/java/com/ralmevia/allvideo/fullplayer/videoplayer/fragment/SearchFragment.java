/*
 * Ties a suggestion dropdown and a result list to one search field. onCreateView inflates the
 * layout and gives the field an adapter whose rows come from a MediaStore query made for the
 * current text. It also adds a watcher that swaps in a new SearchFragment2 through replaceFragment
 * on every text change. onActivityCreated puts the first, unfiltered list in place before the user
 * types. The two paths are separate: suggestions query MediaStore here, while the list gets only
 * the text.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FilterQueryProvider;

import com.ralmevia.allvideo.fullplayer.videoplayer.R;
import com.ralmevia.allvideo.fullplayer.videoplayer.adapter.SearchVideoAdapter;

/**
 * The Search tab: a search field over a list of results. The field suggests video titles as the
 * user types, and every change of its text shows SearchFragment2 for that text in mainLayout.
 * Picking a suggestion sets the text, so the list then shows that title's matches.
 */
public final class SearchFragment extends BaseMediaFragment {

    /**
     * Columns of the suggestion rows: the adapter needs _ID, and its rows show TITLE with the
     * thumbnail of DATA.
     */
    private static final String[] SUGGESTION_COLUMNS = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DATA};
    /**
     * Index of TITLE in SUGGESTION_COLUMNS: a picked suggestion puts this column in the field.
     */
    private static final int TITLE_COLUMN = 1;

    private AutoCompleteTextView searchField;

    public SearchFragment() {
        // Required empty public constructor
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.hdvideoplayer_fragment_search, container, false);
        searchField = rootView.findViewById(R.id.search_field);

        SearchVideoAdapter suggestions = new SearchVideoAdapter(getActivity(),
                new String[]{MediaStore.Video.Media.TITLE}, new int[]{R.id.title});
        // Runs on the filter's worker thread each time the text changes. The text is matched as a
        // substring of the title: "cat" becomes "%cat%".
        suggestions.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                // A null constraint becomes an empty string, and the pattern "%%" then matches
                // every title that is not null.
                String text = constraint == null ? "" : constraint.toString();
                // The text is bound as a selection argument, so a quote in it needs no escaping. A
                // % or _ typed by the user still acts as a LIKE wildcard, and the rows come back
                // sorted by title.
                return getActivity().getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        SUGGESTION_COLUMNS,
                        MediaStore.Video.Media.TITLE + " like ?",
                        new String[]{"%" + text + "%"},
                        MediaStore.Video.Media.TITLE + " ASC");
            }
        });
        // A picked row is turned into its title string for the field, and that text change reaches
        // the watcher below like typing does.
        suggestions.setStringConversionColumn(TITLE_COLUMN);
        searchField.setAdapter(suggestions);

        // The watcher fires on every edit, so typing "cat" replaces the list three times, for "c",
        // "ca" and "cat".
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // toString takes a snapshot of the text, because the Editable itself keeps
                // changing as the user types.
                replaceFragment(SearchFragment2.newInstance(s.toString()));
            }
        });

        return rootView;
    }

    /**
     * mainLayout is in the activity only once the view is in place, so the first list is shown
     * here: an empty query, which lists every video.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The watcher replaces this first list as soon as the text changes.
        replaceFragment(SearchFragment2.newInstance(""));
    }
}
