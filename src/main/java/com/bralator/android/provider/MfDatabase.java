package com.bralator.android.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database behind MfProvider. Each enum below is a table, named by the enum's simple name in lower
 * case, and each of its constants a column, whose {@code name} is its name in SQL.
 */
public class MfDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "mf.db";
    private static final int DATABASE_VERSION = 1;

    /** One cached API response per URL; replace() overwrites the row of the same URL. */
    public enum API_CACHES {
        URL, DATA, UPDATED_AT;
        public final String name = name();
    }

    public enum MANUAL_INPUT {
        _ID, DATA;
        public final String name = name();
    }

    public enum NEWS {
        _ID, DATA;
        public final String name = name();
    }

    /** One value per SETTING_KEY. */
    public enum APP_SETTINGS {
        SETTING_KEY, SETTING_VALUE;
        public final String name = name();
    }

    public MfDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE api_caches (" + API_CACHES.URL.name + " TEXT UNIQUE, "
                + API_CACHES.DATA.name + " TEXT, " + API_CACHES.UPDATED_AT.name + " INTEGER)");
        db.execSQL("CREATE TABLE manual_input (" + MANUAL_INPUT._ID.name + " INTEGER PRIMARY KEY, "
                + MANUAL_INPUT.DATA.name + " TEXT)");
        db.execSQL("CREATE TABLE news (" + NEWS._ID.name + " INTEGER PRIMARY KEY, " + NEWS.DATA.name + " TEXT)");
        db.execSQL("CREATE TABLE app_settings (" + APP_SETTINGS.SETTING_KEY.name + " TEXT UNIQUE, "
                + APP_SETTINGS.SETTING_VALUE.name + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
    }

    public static void deleteDatabase(Context context) {
        context.deleteDatabase(DATABASE_NAME);
    }
}
