package com.dorretra.Helper;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class XsySqLiteHelper {
    /**
     * 获取单个表的大小
     * @param dbname
     * @param tbName
     * @return
     */
    public static String GetOneTableByDbSize(String dbname, String tbName) {
        // 转义单引号，避免拼接进SQL字符串字面量时被注入
        String safeDbName = String.valueOf(dbname).replace("'", "''");
        String safeTbName = String.valueOf(tbName).replace("'", "''");
        // This only builds, prints and returns the SQL text; nothing is run. Doubling quotes turns
        // a'b into 'a''b', and a null name becomes the text "null".
        String sql = "select table_schema AS db_name,table_name AS tb_name,table_rows AS row_number,TRUNCATE (data_length/1024/1024,2) AS data_size,TRUNCATE (index_length/1024/1024,2) AS index_size from information_schema.TABLES where table_schema = '" + safeDbName + "' AND table_name = '" + safeTbName + "'";
        System.out.println("sql=" + sql);
        return sql;
    }

    /**
     * Any failure returns 0. For TEXT columns LENGTH counts characters, so the sum is a byte count
     * only for BLOB values.
     */
    public static long getByteByColumn(SQLiteDatabase db, String column, String table){
        long length = 0;
        try (SQLiteStatement statement = db.compileStatement("SELECT SUM(LENGTH(" + column + ")) FROM " + table)) {
            length = statement.simpleQueryForLong();
        }catch(Exception e){
        }
        return length;
    }

}
