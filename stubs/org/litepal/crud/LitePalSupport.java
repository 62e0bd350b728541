/* Stand-in for LitePal's LitePalSupport (org.litepal), which no registry serves: saving a model as a row. */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;

public class LitePalSupport {
    /** The row's id, 0 until saved. */
    public transient long rowId;

    ContentValues values() {
        ContentValues v = new ContentValues();
        try {
            for (Field f : LitePal.columns(getClass())) {
                Object o = f.get(this);
                if (o == null) v.putNull(f.getName());
                else if (o instanceof Date) v.put(f.getName(), ((Date) o).getTime());
                else if (o instanceof Boolean) v.put(f.getName(), (Boolean) o ? 1 : 0);
                else if (o instanceof Float || o instanceof Double) v.put(f.getName(), ((Number) o).doubleValue());
                else if (o instanceof Number) v.put(f.getName(), ((Number) o).longValue());
                else v.put(f.getName(), o.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return v;
    }

    /** Inserts the row, or updates it when it was saved before. */
    public boolean save() {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = getClass().getSimpleName();
        if (rowId > 0 && db.update(table, values(), "id=?", new String[]{String.valueOf(rowId)}) > 0) return true;
        rowId = db.insert(table, null, values());
        return rowId > 0;
    }

    /** Updates the rows that match the where clause and its arguments with this model's values, or inserts it when none does. */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions.length == 0) return save();
        SQLiteDatabase db = LitePal.getDatabase();
        String table = getClass().getSimpleName();
        String[] args = Arrays.copyOfRange(conditions, 1, conditions.length);
        try (Cursor c = db.query(table, new String[]{"id"}, conditions[0], args, null, null, null)) {
            if (!c.moveToFirst()) return save();
            rowId = c.getLong(0);
        }
        return db.update(table, values(), conditions[0], args) > 0;
    }
}
