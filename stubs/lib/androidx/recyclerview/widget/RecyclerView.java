// Stand-in for the list view of the androidx recyclerview library: a grid that makes and binds one
// view per adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

/**
 * A grid of every item of its adapter, laid out by its GridLayoutManager. Views are not recycled:
 * setAdapter makes and binds all of them at once.
 */
public class RecyclerView extends GridLayout {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A size hint: this grid measures its children anyway. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Stops scrolling: this grid does not scroll anyway. */
    public void setLayoutFrozen(boolean frozen) {
    }

    /**
     * Lays the items out in the manager's number of columns (vertical) or rows (horizontal).
     */
    public void setLayoutManager(GridLayoutManager layout) {
        if (layout.orientation == GridLayoutManager.VERTICAL) {
            setOrientation(GridLayout.HORIZONTAL);
            setColumnCount(layout.spanCount);
        } else {
            setOrientation(GridLayout.VERTICAL);
            setRowCount(layout.spanCount);
        }
    }

    /**
     * Removes the old item views, then makes, binds and adds one view per item.
     */
    public void setAdapter(Adapter adapter) {
        removeAllViews();
        // A null adapter throws NullPointerException here, where the library's setAdapter(null)
        // just empties the list.
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    /**
     * Makes item views and binds items to them.
     */
    public abstract static class Adapter {

        /** A holder with a new item view for the parent; this grid has one view type, 0. */
        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        /** Shows the item at the position in the holder's view. */
        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();
    }

    /**
     * Holds one item view.
     */
    public static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
