// Stand-in for the tab listener of the flyco tab layout library: told when a tab is tapped.
package com.flyco.tablayout.listener;

/**
 * Listener of a CommonTabLayout.
 */
public interface OnTabSelectListener {

    /**
     * The tab at the position was tapped and is now current.
     */
    void onTabSelect(int position);
}
