/*
 * Holds a title and two int icons and hands them back unchanged through the three CustomTabEntity
 * getters, which the tab row calls when it draws a tab.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.entity;

/**
 * One tab of the main screen's tab row: its title and its icons when selected and when not.
 */
public class TabEntity implements com.flyco.tablayout.listener.CustomTabEntity {

    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    /**
     * Stores the values exactly as given, with no checks, so a null title comes back as null from
     * getTabTitle.
     */
    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    /**
     * The title.
     */
    @Override
    public String getTabTitle() {
        return title;
    }

    /**
     * The icon shown while the tab is selected.
     */
    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    /**
     * The icon shown while the tab is not selected.
     */
    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
