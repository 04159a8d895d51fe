/*
 * Opens the local SQLite database cc_DB at version 1, whose single table cc_TB stores name, url
 * and key text with an auto-increment id; a version change drops the table with its rows and
 * rebuilds it empty.
 */
package com.fenlemex.tinyMealsApp.favorite;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
    static final String DB_NAME = "cc_DB";
    private static final int DB_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public final void onCreate(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE cc_TB(id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT NOT NULL,url TEXT NOT NULL,");
        sb.append("key TEXT NOT NULL);");

        // A SQLException is caught and only printed, so onCreate returns normally.
        try {
            db.execSQL(sb.toString());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS cc_TB");
        onCreate(db);
    }

}
