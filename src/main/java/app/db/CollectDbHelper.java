/*
 * Stores favourite channels in the tvs_collect table of collect.db, turning rows into TVSCollect
 * beans in findAll and beans into rows through values. getInstance lazily creates one shared
 * helper on the application context. findAll, save and update each open the database through
 * SQLiteOpenHelper, so the table is created on first use. findAll is declared generically but
 * always builds TVSCollect objects, so callers must pass TVSCollect.class.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drarimex.sjkj.dao.bean.TVSCollect;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏频道数据库。db 按 FinalDb 的方式使用：findAll、save、update(实体, where)。
 */
public class CollectDbHelper extends SQLiteOpenHelper {

    public static CollectDbHelper instance;
    /**
     * Points back at this same object, so helper.db.findAll(...) and helper.findAll(...) reach the
     * same code.
     */
    public final CollectDbHelper db = this;

    public CollectDbHelper(Context context) {
        super(context, "collect.db", null, 1);
    }

    /**
     * synchronized so two threads asking at the same moment cannot each create a helper.
     */
    public static synchronized CollectDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CollectDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tvs_collect(id INTEGER PRIMARY KEY AUTOINCREMENT, channelname TEXT, channelpic TEXT, tvindex INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Class<T> clazz) {
        List<TVSCollect> list = new ArrayList<>();
        // Rows come back ordered by id, which is insertion order. The id column is never copied
        // into the beans.
        Cursor cursor = getReadableDatabase().query("tvs_collect", null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            TVSCollect collect = new TVSCollect();
            collect.setChannelname(cursor.getString(cursor.getColumnIndex("channelname")));
            collect.setChannelpic(cursor.getString(cursor.getColumnIndex("channelpic")));
            collect.setTvindex(cursor.getInt(cursor.getColumnIndex("tvindex")));
            list.add(collect);
        }
        cursor.close();
        // An unchecked cast: with a clazz other than TVSCollect, the elements fail with
        // ClassCastException only when a caller reads them.
        return (List<T>) list;
    }

    public void save(Object entity) {
        getWritableDatabase().insert("tvs_collect", null, values((TVSCollect) entity));
    }

    public void update(Object entity, String where) {
        // where is a raw SQL condition with no bound arguments, and a null where updates every
        // row. The id column is never written.
        getWritableDatabase().update("tvs_collect", values((TVSCollect) entity), where, null);
    }

    private static ContentValues values(TVSCollect collect) {
        ContentValues values = new ContentValues();
        values.put("channelname", collect.getChannelname());
        values.put("channelpic", collect.getChannelpic());
        values.put("tvindex", collect.getTvindex());
        return values;
    }
}
