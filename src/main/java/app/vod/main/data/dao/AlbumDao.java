/*
 * Keeps the user's album rows in a local SQLite table created by AlbumDbHelper. Every method opens
 * the database, runs one query, insert or delete, and closes it again, so no connection outlives a
 * call. A UNIQUE pair on videoId and type makes save replace a row instead of duplicating it. read
 * maps a cursor row back to an Album by column name.
 */
package app.vod.main.data.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drarimex.sjkj.vod.db.Album;

import java.util.ArrayList;
import java.util.List;

/**
 * Binge (type 0), favourite (type 1) and watch-history (type 2) rows, one per videoId and type.
 */
public class AlbumDao {
    public static final String TABLE = "album";
    public final AlbumDbHelper dbHelper;

    public AlbumDao(Context context) {
        dbHelper = new AlbumDbHelper(context);
    }

    /** Rows of one type, the latest saved first. */
    public List<Album> queryByType(int type) {
        List<Album> albums = new ArrayList<Album>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // A replace deletes the old row and inserts a new one with a higher _id, so re-saving an
        // item moves it to the front.
        Cursor c = db.query(TABLE, null, "type=?",
                new String[]{String.valueOf(type)}, null, null, "_id DESC");
        // No match gives an empty list, never null.
        while (c.moveToNext()) {
            albums.add(read(c));
        }
        c.close();
        db.close();
        return albums;
    }

    /** Inserts the row, or replaces the one with the same videoId and type. */
    public void save(Album a) {
        ContentValues values = new ContentValues();
        values.put("videoId", a.getVideoId());
        values.put("albumPic", a.getAlbumPic());
        values.put("albumTitle", a.getAlbumTitle());
        values.put("albumState", a.getAlbumState());
        values.put("albumType", a.getAlbumType());
        values.put("nextLink", a.getNextLink());
        values.put("playIndex", a.getPlayIndex());
        values.put("collectionTime", a.getCollectionTime());
        values.put("type", a.getType());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The UNIQUE(videoId, type) constraint triggers the replace; the returned row id, -1 on
        // failure, is not checked.
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    public Album find(String videoId, int type) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query(TABLE, null, "videoId=? AND type=?",
                new String[]{videoId, String.valueOf(type)}, null, null, null);
        // moveToFirst is false when nothing matches, giving null; the unique pair allows at most
        // one row.
        Album album = c.moveToFirst() ? read(c) : null;
        c.close();
        db.close();
        return album;
    }

    public void delete(Album a) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Matches on videoId and type, not _id, so any Album carrying those two values removes the
        // stored row.
        db.delete(TABLE, "videoId=? AND type=?", new String[]{a.getVideoId(), String.valueOf(a.getType())});
        db.close();
    }

    public void clear(int type) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Deletes every row of that type and leaves other types untouched.
        db.delete(TABLE, "type=?", new String[]{String.valueOf(type)});
        db.close();
    }

    /**
     * getColumnIndex returns -1 for an unknown name, so renaming a column in onCreate without
     * changing these reads makes them fail.
     */
    private static Album read(Cursor c) {
        Album a = new Album();
        a.setVideoId(c.getString(c.getColumnIndex("videoId")));
        a.setAlbumPic(c.getString(c.getColumnIndex("albumPic")));
        a.setAlbumTitle(c.getString(c.getColumnIndex("albumTitle")));
        a.setAlbumState(c.getString(c.getColumnIndex("albumState")));
        a.setAlbumType(c.getString(c.getColumnIndex("albumType")));
        a.setNextLink(c.getString(c.getColumnIndex("nextLink")));
        a.setPlayIndex(c.getInt(c.getColumnIndex("playIndex")));
        a.setCollectionTime(c.getInt(c.getColumnIndex("collectionTime")));
        a.setType(c.getInt(c.getColumnIndex("type")));
        return a;
    }

    public static class AlbumDbHelper extends SQLiteOpenHelper {
        public AlbumDbHelper(Context context) {
            // Version 1 with an empty onUpgrade; raising the number would keep the old table as it
            // is.
            super(context, "vod_album.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file is first created.
            db.execSQL("CREATE TABLE " + TABLE + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, videoId TEXT,"
                    + " albumPic TEXT, albumTitle TEXT, albumState TEXT, albumType TEXT, nextLink TEXT,"
                    + " playIndex INTEGER, collectionTime INTEGER, type INTEGER, UNIQUE(videoId, type))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
