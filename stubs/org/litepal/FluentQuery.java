/* Stand-in for LitePal's FluentQuery (org.litepal), which no registry serves: where and order, then find. */
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class FluentQuery {
    String where;
    String[] args;
    String orderBy;
    String limit;

    public FluentQuery where(String... conditions) {
        where = conditions.length > 0 ? conditions[0] : null;
        args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return this;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> model) {
        List<T> rows = new ArrayList<>();
        List<Field> fields = LitePal.columns(model);
        try (Cursor c = LitePal.getDatabase().query(model.getSimpleName(), null, where, args, null, null, orderBy, limit)) {
            while (c.moveToNext()) {
                T row = model.getDeclaredConstructor().newInstance();
                ((LitePalSupport) row).rowId = c.getLong(c.getColumnIndexOrThrow("id"));
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    // Only String, int, long, float, double, boolean and Date fields get filled; a
                    // short, byte or char field keeps its default, though LitePal reads those
                    // types too.
                    if (t == String.class) f.set(row, c.getString(i));
                    else if (t == int.class) f.setInt(row, c.getInt(i));
                    else if (t == long.class) f.setLong(row, c.getLong(i));
                    else if (t == float.class) f.setFloat(row, c.getFloat(i));
                    else if (t == double.class) f.setDouble(row, c.getDouble(i));
                    else if (t == boolean.class) f.setBoolean(row, c.getInt(i) != 0);
                    else if (t == Date.class) f.set(row, new Date(c.getLong(i)));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    public <T> T findFirst(Class<T> model) {
        limit = "1";
        List<T> rows = find(model);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
