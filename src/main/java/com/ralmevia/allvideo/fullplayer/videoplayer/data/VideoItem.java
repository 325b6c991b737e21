/*
 * Serializable, so an ArrayList of these can travel as one intent extra; the fixed
 * serialVersionUID keeps the serialized form stable.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.data;

import java.io.Serializable;

/**
 * One entry of the player's list, sent in EXTRA_VIDEOS.
 */
public class VideoItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Milliseconds, as MediaStore gives it.
     */
    public int duration;
    public String title;
    public String path;
}
