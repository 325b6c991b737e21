// Stand-in for the tab listener of the flyco tab layout library: told when a tab is tapped.
package com.flyco.tablayout.a;

/**
 * Listener of a CommonTabLayout.
 */
public interface b_2 {

    /**
     * The tab at the position was tapped and is now current.
     */
    void a(int position);
}
