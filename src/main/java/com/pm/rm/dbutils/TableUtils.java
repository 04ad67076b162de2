package com.pm.rm.dbutils;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Inserts rows into and reads rows from the tables of DBMangaer.
 */
public class TableUtils {

	/**
	 * Returns the new row's id, or -1 when the insert failed.
	 */
	public static long insertToTable(String table, ContentValues values) {
		return DBMangaer.getIntance().getWritableDatabase().insert(table, null, values);
	}

	/**
	 * The rows matching selection (null: all rows), with the given columns (null: all columns).
	 * The caller closes the cursor.
	 */
	public static Cursor query(String table, String[] columns, String selection, String[] selectionArgs) {
		return DBMangaer.getIntance().getReadableDatabase().query(table, columns, selection,
				selectionArgs, null, null, null);
	}
}
