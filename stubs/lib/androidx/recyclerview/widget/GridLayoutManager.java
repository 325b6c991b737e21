// Stand-in for the grid layout of the androidx recyclerview library: the number of columns (or
// rows) and the direction of a RecyclerView grid.
package androidx.recyclerview.widget;

/**
 * How a RecyclerView lays out its items: spanCount columns when vertical, rows when horizontal.
 */
public class GridLayoutManager {

    public static final int VERTICAL = 1;

    final int spanCount;
    int orientation = VERTICAL;

    public GridLayoutManager(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Sets the direction: 0 horizontal, or VERTICAL (the default).
     */
    public void setOrientation(int orientation) {
        // Takes any value; the library rejects all but 0 and 1.
        this.orientation = orientation;
    }
}
