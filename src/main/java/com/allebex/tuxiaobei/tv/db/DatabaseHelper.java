/*
 * Creates and upgrades the SQLite file tuxiaobei_flat.db, which holds two identically shaped video
 * tables, history_play and favorites_info. onCreate builds both tables at the current schema,
 * already including local_hight_url. onUpgrade adds that column to tables made under an older
 * version. cTime defaults to the local insertion time, which the store sorts on and refreshes.
 */
package com.allebex.tuxiaobei.tv.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DatabaseHelper extends SQLiteOpenHelper {
	
    /**
     * Run only by onUpgrade at step 2; fresh installs get this column from onCreate instead.
     */
    private String alterHistorySql = "ALTER TABLE history_play ADD local_hight_url char default null";
    private String alterFavoritesSql = "ALTER TABLE favorites_info ADD local_hight_url char default null";

    private static final String DEFAULT_DB = "tuxiaobei_flat.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version and this one.
     */
    private static final int DATABASE_VERSION = 2;

    DatabaseHelper(Context context) {
        super(context, DatabaseHelper.DEFAULT_DB, null, DatabaseHelper.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    	// IF NOT EXISTS makes a repeated call leave existing tables and their rows untouched.
    	db.execSQL("CREATE TABLE IF NOT EXISTS history_play(_id INTEGER PRIMARY KEY AUTOINCREMENT, vid INTEGER, title CHAR, thumbnail CHAR, videoURL CHAR, local_hight_url CHAR, type INTEGER,size CHAR, playCount INTEGER DEFAULT 0, praiseCount INTEGER DEFAULT 0, le_id INTEGER DEFAULT 0, le CHAR, cTime TIMESTAMP NOT NULL DEFAULT  (datetime('now', 'localtime')) )");
    	db.execSQL("CREATE TABLE IF NOT EXISTS favorites_info(_id INTEGER PRIMARY KEY AUTOINCREMENT, vid INTEGER, title CHAR, thumbnail CHAR, videoURL CHAR, local_hight_url CHAR, type INTEGER,size CHAR, playCount INTEGER DEFAULT 0, praiseCount INTEGER DEFAULT 0, le_id INTEGER DEFAULT 0, le CHAR, cTime TIMESTAMP NOT NULL DEFAULT  (datetime('now', 'localtime')) )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        // Visits each version from oldVersion through newVersion inclusive and runs that version's
        // step; only step 2 has work. E.g. upgrading 1 to 2 visits 1, which does nothing, then 2,
        // which runs both ALTERs.
        while (oldVersion <= newVersion) {
            switch (oldVersion) {
                case 2:
                    db.execSQL(this.alterHistorySql);
                    db.execSQL(this.alterFavoritesSql);
                    break;
            }
            oldVersion++;
        }
    }
}
