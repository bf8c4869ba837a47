/*
 * Reads the package names stored in the apploves table through one process-wide AppDbHelper, which
 * the constructor creates on first use under a class lock and then opens, falling back to a
 * read-only open when a writable open fails.
 */
package app.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.List;

public class AppLoveStore {
	public AppDbHelper dbHelper;
	public Context context;
	public AppLoveStore(Context context){
		this.context = context;
		AppDbHelper helper;
		// Lazily creates the shared database helper
		synchronized (AppDbHelper.class) {
			if (AppDbHelper.instance == null) {
				AppDbHelper.instance = new AppDbHelper(context);
			}
			helper = AppDbHelper.instance;
		}
		this.dbHelper = helper;
		// If the writable open throws SQLiteException, a readable open is tried, and any exception
		// from that one reaches the caller.
		try {
			helper.getWritableDatabase();
		}catch(SQLiteException e) {
			dbHelper.getReadableDatabase();
		}
	}
	/**
	 * Returns the packagename column of every row in query order, or an empty list for an empty
	 * table.
	 */
	public List<String> getLovedPackages(){
		List<String> packageNames = new ArrayList<String>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor packageCursor = db.query("apploves", null, null, null, null, null, null);
		while(packageCursor.moveToNext()) {
			packageNames.add(packageCursor.getString(packageCursor.getColumnIndex("packagename")));
		}
		packageCursor.close();
		db.close();
		return packageNames;
	}
}
