/*
 * Abstract base that binds the cursor from a LoaderManager loader to a SimpleCursorAdapter on an
 * AbsListView. Subclasses supply the query through getCursorLoader and assign cursorAdapter and
 * listView. The callbacks here create the loader, swap each loaded cursor in, and detach it on
 * reset.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.fragment;

import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.SimpleCursorAdapter;

/**
 * A simple {@link Fragment} subclass.
 */
public abstract class CursorListFragment extends BaseMediaFragment implements LoaderManager.LoaderCallbacks {

    static protected int loaderId = 3242234;
    final protected String className = getClass().getSimpleName();
    protected Class<?> clazz = getClass();
    protected boolean enabled = true;

    protected SimpleCursorAdapter cursorAdapter;
    protected AbsListView listView;

    protected abstract Loader<Cursor> getCursorLoader();

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return getCursorLoader();
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // Drops a null cursor, and also any load that arrives before the adapter exists.
        // swapCursor hands back the old cursor without closing it, leaving its closing to the
        // loader that produced it.
        if (cursorAdapter != null && cursor != null) {
            cursorAdapter.swapCursor(cursor);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Detaches the cursor before the loader releases it, so the list no longer reads from it.
        if (cursorAdapter != null) {
            cursorAdapter.swapCursor(null);
        }
    }
}
