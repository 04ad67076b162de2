package com.pm.rm.dbutils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: tv_table and fm_table hold the chosen TV and radio channels, each a name and
 * a url. RMApplication opens it once through initializeDB; everyone else reaches it through
 * getIntance().
 */
public class DBMangaer extends SQLiteOpenHelper {

	public static final String TV_TABLE = "tv_table";
	public static final String FM_TABLE = "fm_table";
	public static final String CHANNEL_NAME = "name";
	public static final String CHANNEL_URL = "url";

	private static final int DB_VERSION = 1;

	private static DBMangaer instance;

	private DBMangaer(Context context, String name) {
		super(context, name, null, DB_VERSION);
	}

	public static void initializeDB(Context context, String name) {
		instance = new DBMangaer(context, name);
	}

	/**
	 * Null until initializeDB has run.
	 */
	public static DBMangaer getIntance() {
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createChannelTable(db, TV_TABLE);
		createChannelTable(db, FM_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TV_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + FM_TABLE);
		onCreate(db);
	}

	private void createChannelTable(SQLiteDatabase db, String table) {
		db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ CHANNEL_NAME + " TEXT, " + CHANNEL_URL + " TEXT)");
	}

	/**
	 * Deletes the rows of the table that match whereClause; a null whereClause deletes them all.
	 * Returns the number of rows deleted.
	 */
	public int delete(String table, String whereClause) {
		return getWritableDatabase().delete(table, whereClause, null);
	}
}
