/*
 * Opens the app_love.db SQLite database at version 1, whose onCreate makes the apploves table of
 * auto-numbered rows holding a package name. Callers set and share the public static instance
 * field themselves.
 */
package app.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Packages of the apps the user loved (table apploves), shared through instance. */
public class AppDbHelper extends SQLiteOpenHelper {
	public static AppDbHelper instance;

	public AppDbHelper(Context context) {
		super(context, "app_love.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE apploves(_id INTEGER PRIMARY KEY AUTOINCREMENT, packagename TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
