// Stand-in for the tab entity of the flyco tab layout library: what one tab shows.
package com.flyco.tablayout.a;

/**
 * One tab of a CommonTabLayout.
 */
public interface a_2 {

    /** The title. */
    String a();

    /** The icon resource shown while the tab is current. */
    int b();

    /** The icon resource shown while another tab is current. */
    int c();
}
