/*
 * Puts one shared click listener on every child view of a RecyclerView and turns each click into a
 * call that carries the child's index. The constructor wires the children already present. A
 * hierarchy listener then wires children as they are added and unwires them as they are removed.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.My_guide;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps on the items of a RecyclerView: a tap on a child calls onItemClickListener with
 * the child's index. Children there now and children added later are both covered.
 */
public final class ItemClickSupport {

    /**
     * Public and mutable; while it is null, taps are dropped.
     */
    public OnItemClickListener onItemClickListener;
    private final RecyclerView recyclerView;

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The index is among the views currently attached to the RecyclerView, not within the
            // adapter's data, and it is -1 for a view that is no longer a child.
            int position = recyclerView.indexOfChild(view);
            if (onItemClickListener != null && position >= 0) {
                onItemClickListener.onItemClick(position);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Children attached before this call never trigger onChildViewAdded, so they are wired
        // here.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            recyclerView.getChildAt(i).setOnClickListener(clickListener);
        }
        // A ViewGroup keeps a single hierarchy listener, so this replaces any set earlier,
        // including one from an earlier addTo on the same view.
        recyclerView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                child.setOnClickListener(clickListener);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                // Cleared so that a view that has left the list does not report taps.
                child.setOnClickListener(null);
            }
        });
    }

    /**
     * Starts reporting taps on recyclerView's items; set onItemClickListener on the result.
     */
    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        // Nothing is stored on the view itself, so the caller must keep the returned object to set
        // its listener.
        return new ItemClickSupport(recyclerView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
