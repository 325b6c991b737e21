// Stand-in for the device's MediaStore, the content provider of the authority "media": it indexes
// the video files under one folder into SQLite and answers queries on the video table from there.
package com.ralmevia.allvideo.fullplayer.videoplayer.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {

    private static final List<String> VIDEO_TYPES = Arrays.asList("mp4", "mkv", "3gp", "webm", "avi", "mov");
    // ISO-BMFF types: duration and frame size are read from the boxes, others give 0
    private static final List<String> BOX_TYPES = Arrays.asList("mp4", "3gp", "mov");
    private static File folder;
    private SQLiteDatabase db;

    /** Names the folder whose video files a provider created after this call indexes. */
    public static void index(File videos) {
        folder = videos;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, title TEXT,"
                + " _display_name TEXT, bucket_id TEXT, bucket_display_name TEXT, duration INTEGER,"
                + " date_added INTEGER, width INTEGER, height INTEGER, _size INTEGER)");
        if (folder != null) {
            add(folder.getAbsoluteFile());
        }
        return true;
    }

    /** Adds the video files of dir and of its sub-folders, in name order. */
    private void add(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String type = name.substring(dot + 1).toLowerCase(Locale.ROOT);
            if (file.isDirectory()) {
                add(file);
            } else if (dot >= 0 && VIDEO_TYPES.contains(type)) {
                // Only MP4, 3GP and MOV files get a duration and frame size here; MKV and WEBM
                // rows hold 0, where MediaStore fills these fields from the file.
                long[] info = BOX_TYPES.contains(type) ? probe(file) : new long[3];
                ContentValues row = new ContentValues();
                row.put("_data", file.getPath());
                row.put("title", name.substring(0, dot));
                row.put("_display_name", name);
                row.put("bucket_id", String.valueOf(dir.getPath().hashCode()));
                row.put("bucket_display_name", dir.getName());
                row.put("duration", info[0]);
                row.put("date_added", file.lastModified() / 1000);
                row.put("width", info[1]);
                row.put("height", info[2]);
                row.put("_size", file.length());
                db.insert("video", null, row);
            }
        }
    }

    /** {duration ms, width, height} from moov: mvhd, and the first trak's tkhd with a width. */
    static long[] probe(File file) {
        long[] info = new long[3];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            walk(in, 0, in.length(), info);
            return info;
        } catch (IOException | RuntimeException e) {
            return new long[3];
        }
    }

    private static void walk(RandomAccessFile in, long pos, long end, long[] info) throws IOException {
        byte[] type = new byte[4];
        while (pos + 8 <= end) {
            in.seek(pos);
            long size = in.readInt() & 0xffffffffL;
            in.readFully(type);
            long body = pos + 8;
            if (size == 1) {
                size = in.readLong();
                body += 8;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < body - pos || size > end - pos) {
                return;
            }
            String name = new String(type, StandardCharsets.US_ASCII);
            int version = name.equals("mvhd") || name.equals("tkhd") ? in.readUnsignedByte() : 0;
            if (name.equals("moov") || name.equals("trak")) {
                walk(in, body, pos + size, info);
            } else if (name.equals("mvhd")) {
                // version, flags, creation and modification times (4 bytes each, 8 in v1)
                in.seek(body + (version == 1 ? 20 : 12));
                long timescale = in.readInt() & 0xffffffffL;
                long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                if (timescale > 0 && duration > 0 && duration != 0xffffffffL) {
                    info[0] = duration * 1000 / timescale;
                }
            } else if (name.equals("tkhd") && info[1] == 0) {
                // width and height, 16.16 fixed point, end the box
                in.seek(body + (version == 1 ? 88 : 76));
                info[1] = in.readInt() >>> 16;
                info[2] = in.readInt() >>> 16;
            }
            pos += size;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // content://media/external/video/media, or the same table under another volume name
        if (uri.getPath() == null || !uri.getPath().endsWith("/video/media")) {
            return null;
        }
        return db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/video";
    }

    /**
     * Inserts store nothing and return null here, where MediaStore adds the row and returns its
     * URI.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Deletes change nothing and report 0 rows here, where MediaStore removes the matching rows;
     * updates below behave the same way.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
