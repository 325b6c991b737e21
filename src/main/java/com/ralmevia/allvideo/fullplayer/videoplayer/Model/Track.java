/*
 * Carries thirteen string fields through an intent by writing them to a Parcel and reading them
 * back in a fixed order. writeToParcel and the Parcel constructor must list the fields in the same
 * sequence, because a Parcel has no field names, only a stream of values. CREATOR is how the
 * framework rebuilds a Track when a receiver calls getParcelableExtra.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video as passed between screens in an intent. Every field is a String and may be null; the
 * callers decide what each one holds (see VideoListAdapter.onClick for the row menu's mapping).
 */
public class Track implements Parcelable {

    public String fileName;
    public String filePath;
    public String resolution;
    public String duration;
    public String dateAdded;
    public String id;
    public String title;
    public String folderName;
    public String folderId;
    public String path;
    public String source;
    public String album;
    public String thumbnailPath;

    public Track() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them.
     */
    protected Track(Parcel in) {
        // A field added to only one of the two methods, or moved in one of them, shifts every
        // later read by one. After that each field gets its neighbour's value.
        fileName = in.readString();
        filePath = in.readString();
        resolution = in.readString();
        duration = in.readString();
        dateAdded = in.readString();
        id = in.readString();
        title = in.readString();
        folderName = in.readString();
        folderId = in.readString();
        path = in.readString();
        source = in.readString();
        album = in.readString();
        thumbnailPath = in.readString();
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives null back, so an unset field stays null
        // after the round trip.
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeString(resolution);
        dest.writeString(duration);
        dest.writeString(dateAdded);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(folderName);
        dest.writeString(folderId);
        dest.writeString(path);
        dest.writeString(source);
        dest.writeString(album);
        dest.writeString(thumbnailPath);
    }

    /**
     * The framework finds this static field by its exact name to rebuild a Track from a parcel, so
     * renaming it breaks reading the extra.
     */
    public static final Parcelable.Creator<Track> CREATOR = new Parcelable.Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel in) {
            return new Track(in);
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };
}
