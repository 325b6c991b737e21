/*
 * Build instances through newInstance, which puts the title in the arguments bundle; the framework
 * keeps that bundle when it recreates the fragment, using the empty constructor.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer;

import android.os.Bundle;

/**
 * A fragment that holds only a title, in its arguments under EXTRA_TITLE.
 */
public class SimpleTitleFragment extends androidx.fragment.app.Fragment {

    public static SimpleTitleFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_TITLE", title);
        SimpleTitleFragment fragment = new SimpleTitleFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    public SimpleTitleFragment() {
        // Required empty public constructor
    }
}
