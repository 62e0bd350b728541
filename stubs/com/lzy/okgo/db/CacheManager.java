/* Stand-in for OkGo's CacheManager (com.lzy.okgo), which no registry serves: replies kept on disk by cache key, in SQLite. */
package com.lzy.okgo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;

import java.util.ArrayList;
import java.util.List;

public class CacheManager {
    static CacheManager instance;
    final Context context;
    final SQLiteDatabase db;

    CacheManager(Context context) {
        this.context = context;
        db = new SQLiteOpenHelper(context, "okgo.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE cache (key TEXT PRIMARY KEY, localExpire INTEGER, data BLOB)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public static synchronized CacheManager getInstance() {
        Context context = OkGo.getInstance().getContext();
        // This stub opens a new store whenever OkGo's context changes, unlike OkGo's CacheManager,
        // which is a single instance for the whole process.
        if (instance == null || instance.context != context) instance = new CacheManager(context);
        return instance;
    }

    public List<CacheEntity> getAll() {
        return query(null, null);
    }

    public CacheEntity get(String key) {
        List<CacheEntity> rows = query("key=?", new String[]{key});
        return rows.isEmpty() ? null : rows.get(0);
    }

    List<CacheEntity> query(String where, String[] args) {
        List<CacheEntity> rows = new ArrayList<>();
        try (Cursor c = db.query("cache", new String[]{"key", "localExpire", "data"}, where, args, null, null, null)) {
            while (c.moveToNext()) {
                CacheEntity e = new CacheEntity();
                e.key = c.getString(0);
                e.localExpire = c.getLong(1);
                e.data = c.getBlob(2);
                rows.add(e);
            }
        }
        return rows;
    }

    public void replace(String key, byte[] data) {
        ContentValues v = new ContentValues();
        v.put("key", key);
        v.put("localExpire", System.currentTimeMillis());
        v.put("data", data);
        db.replace("cache", null, v);
    }

    public boolean clear() {
        return db.delete("cache", null, null) > 0;
    }
}
