/*
 * Lists the videos of one folder, reusing AllVideosFragment's list and click handling and changing
 * only the query. newInstance stores the folder name. getCursorLoader filters on
 * BUCKET_DISPLAY_NAME unless the name equals currentFolder, and in that case it loads all videos.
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
public final class FolderVideosFragment extends AllVideosFragment {

    private String folderName;
    private String currentFolder;

    /**
     * The folder name goes under EXTRA_ID and is read back in onCreate before the call up to the
     * superclass.
     */
    public static FolderVideosFragment newInstance(String category) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ID", category);
        FolderVideosFragment fragment = new FolderVideosFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    public FolderVideosFragment() {
        // Required empty public constructor
    }

    @Override
    protected final Loader<Cursor> getCursorLoader() {
        String sSelectionClause = null;
        String[] sSelectionArgs = null;

        // Both fields are set in onCreate, which runs before onCreateView starts the loader.
        // Choosing CategoriesFragment's first spinner entry makes folderName equal currentFolder,
        // which drops the filter.
        if (!currentFolder.equals(folderName)) {
            // The name is bound as a ? argument, so quotes or other SQL characters in a folder
            // name need no escaping.
            sSelectionClause = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?";
            sSelectionArgs = new String[]{folderName};
        }

        return new CursorLoader(
                getActivity(),
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null,
                sSelectionClause,
                sSelectionArgs,
                null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        folderName = getArguments().getString("EXTRA_ID");
        currentFolder = j();
        super.onCreate(savedInstanceState);
    }
}
