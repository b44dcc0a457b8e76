/*
 * Keeps rows of follower and followed uid in one SQLite table created on first open. Each method
 * opens the writable database through the helper, so the file and table are created lazily by the
 * first write. Rows are inserted as given, removed one pair at a time or all rows of one signed-in
 * user at once.
 */
package com.norterix.amo.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local SQLite copy of the signed-in users' following lists (table "following").
 */
public class FollowingDao {

    private static final String DB_NAME = "following.db";
    private static final String TABLE = "following";

    private final SQLiteOpenHelper helper;

    public FollowingDao(Context context) {
        // Uses the application context so the helper does not hold an Activity; schema version 1
        // with an empty onUpgrade.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // No unique constraint, so creating the same pair twice stores two rows;
                // deleteByUid then removes both.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "followingUid TEXT, nativeUid TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void create(FollowingTable table) {
        ContentValues values = new ContentValues();
        values.put("followingUid", table.followingUid);
        values.put("nativeUid", table.nativeUid);
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    public void deleteByUid(String followingUid, String nativeUid) {
        // String.valueOf turns a null uid into the text "null", which matches only rows stored
        // with that text, never SQL NULL.
        helper.getWritableDatabase().delete(TABLE, "followingUid = ? AND nativeUid = ?",
                new String[] {String.valueOf(followingUid), String.valueOf(nativeUid)});
    }

    public void deleteAll(String nativeUid) {
        // Removes every follow stored for this signed-in user, whoever it points to.
        helper.getWritableDatabase().delete(TABLE, "nativeUid = ?", new String[] {String.valueOf(nativeUid)});
    }
}
