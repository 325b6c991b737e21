// Stand-in for the tab entity of the flyco tab layout library: what one tab shows.
package com.flyco.tablayout.listener;

/**
 * One tab of a CommonTabLayout.
 */
public interface CustomTabEntity {

    /** The title. */
    String getTabTitle();

    /** The icon resource shown while the tab is current. */
    int getTabSelectedIcon();

    /** The icon resource shown while another tab is current. */
    int getTabUnselectedIcon();
}
