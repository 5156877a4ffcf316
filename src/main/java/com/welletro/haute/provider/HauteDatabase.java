package com.welletro.haute.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

/**
 * The app's database: one table of favorites.
 */
public class HauteDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "haute.db";
    private static final int DATABASE_VERSION = 1;

    public HauteDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + HauteContract.PATH_FAVORITES + " ("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + HauteContract.FavoritesColumns.COLLECTION_TYPE + " INTEGER,"
                + HauteContract.FavoritesColumns.START_COLOR + " INTEGER,"
                + HauteContract.FavoritesColumns.MANNEQUIN_TYPE + " INTEGER,"
                + HauteContract.FavoritesColumns.RULE + " TEXT,"
                + HauteContract.FavoritesColumns.COLORS + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + HauteContract.PATH_FAVORITES);
        onCreate(db);
    }
}
