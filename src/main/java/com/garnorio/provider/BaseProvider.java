/*
 * Generic ContentProvider backed by SQLite. Subclasses supply the database helper, table names and
 * UriMatcher, which onCreate stores in public fields. Each data method takes the table name from
 * the URI's first path segment, rejects names not in tableNames, and treats an optional second
 * segment as an id matched against a column named id. Writes notify observers and query cursors
 * register for those notices, so cursors see changes made through this provider. getType needs
 * matcher codes that pair each table with an even code for the collection and the next odd code
 * for one row.
 */
package com.garnorio.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * <pre>
 *     desc  : 内容分享前端抽象类
 * </pre>
 */
public abstract class BaseProvider extends ContentProvider {

    public SQLiteOpenHelper dbHelper;
    public String[] tableNames;
    public UriMatcher uriMatcher;

    /**
     * getColumnIndex returns -1 for a missing column and reading that index fails, so a missing
     * column or any read error yields -1, the same as a stored -1.
     */
    public static final int getInt(Cursor cursor, String column) {
        int col = -1;
        try {
            col = cursor.getInt(cursor.getColumnIndex(column));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return col;
    }

    public static final long getLong(Cursor cursor, String column) {
        long col = -1;
        try {
            // Same fallback as getInt, but the error is not logged.
            col = cursor.getLong(cursor.getColumnIndex(column));
        } catch (Exception e) {
        }
        return col;
    }

    /**
     * Null both for a stored NULL and for a missing column or read error.
     */
    public static final String getString(Cursor cursor, String column) {
        String col = null;
        try {
            col = cursor.getString(cursor.getColumnIndex(column));
        } catch (Exception e) {
        }
        return col;
    }

    public static final void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * 校验表名是否为本Provider声明的表
     *
     * @param table Uri中的表名
     * @return 声明过的表名
     */
    private String checkTable(String table) {
        // Matching is exact and case-sensitive; a null table or null tableNames fails the same way
        // as an unknown name.
        if (tableNames != null && table != null) {
            for (String name : tableNames) {
                if (table.equals(name)) {
                    return name;
                }
            }
        }
        throw new IllegalArgumentException("Unknown table: " + table);
    }

    /**
     * 增加多个数据
     *
     * @param uri    数据通信索引
     * @param values 插入数据的数组
     * @return 插入数据的条数，取表名失败时为0
     */
    @Override
    public final int bulkInsert(Uri uri, ContentValues[] values) {
        // All rows share one transaction: an exception anywhere skips setTransactionSuccessful, so
        // endTransaction rolls back every row, and the exception is only logged.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        int valLen = 0;
        try {
            ArrayList<String> params = new ArrayList<>(uri.getPathSegments());
            String table = checkTable(params.remove(0));
            valLen = values.length;
            for (int i = 0; i < valLen; i++) {
                ContentValues v = values[i];
                // replace inserts a row or replaces one that hits a unique constraint, and signals
                // failure by returning -1 instead of throwing.
                db.replace(table, null, v);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        // Observers are notified even when the batch was rolled back.
        if (getContext().getContentResolver() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return valLen;
    }

    /**
     * 删除数据
     *
     * @param uri           数据通信索引
     * @param selections    条件
     * @param selectionArgs 参数值
     * @return 受影响记录数
     */
    @Override
    public final int delete(Uri uri, String selections, String[] selectionArgs) {
        SQLiteDatabase db = null;
        // A missing helper gives -1 instead of a row count.
        if (dbHelper == null) {
            return -1;
        }
        db = dbHelper.getWritableDatabase();
        int altered = 0;
        // A URI without path segments makes remove(0) throw here, before anything is deleted.
        ArrayList<String> params = new ArrayList<>(uri.getPathSegments());
        String table = checkTable(params.remove(0));
        String id = "";
        if (!params.isEmpty()) {
            id = params.remove(0);
        }
        String where = selections;
        // The id is ANDed with any caller selection: for a URI ending in items/5 with selection
        // "name=?" and args {"a"}, the delete runs with "id=? AND(name=?)" and args {"5","a"}.
        if (!TextUtils.isEmpty(id)) {
            if (TextUtils.isEmpty(selections)) {
                where = "id=?";
            } else {
                where = "id=? AND(" + selections + ")";
            }
            // id 作为绑定参数，放在其余参数之前
            String[] args = new String[selectionArgs == null ? 1 : selectionArgs.length + 1];
            args[0] = id;
            if (selectionArgs != null) {
                System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
            }
            selectionArgs = args;
        }
        altered = db.delete(table, where, selectionArgs);
        if (getContext().getContentResolver() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return altered;
    }

    /**
     * 获取mime类型
     *
     * @param uri 数据通信索引
     * @return Mime类型
     */
    @Override
    public final String getType(Uri uri) {
        // Matcher code 3 gives 3 % 2 = 1, one row of tableNames[1]; code 4 gives the collection of
        // tableNames[2]; a URI the matcher doesn't know returns null.
        int match = uriMatcher.match(uri);
        if (match < 0) {
            return null;
        }
        if (match % 2 == 0) {
            return "vnd.android.cursor.dir/" + tableNames[match / 2];
        }
        return "vnd.android.cursor.item/" + tableNames[match / 2];
    }

    /**
     * 插入数据
     *
     * @param uri    数据通信索引
     * @param values 插入的内容
     * @return 新增条目的索引
     */
    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        if (dbHelper == null) {
            return null;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ArrayList<String> params = new ArrayList<String>(uri.getPathSegments());
        String table = checkTable(params.remove(0));
        // The second argument is the null-column hack: an empty ContentValues inserts NULL into a
        // column named reserve, so tables receiving empty inserts need that column; the caller's
        // values are copied first.
        long rowId = db.insert(table, "reserve", (values != null) ? new ContentValues(values) : new ContentValues());
        if (rowId < 0) {
            throw new SQLException("Failed to insert row into " + uri);
        }
        // Observers get the new row's URI, the given URI with the row id appended, not the table
        // URI.
        Uri rowUri = ContentUris.withAppendedId(uri, rowId);
        if (getContext().getContentResolver() != null) {
            getContext().getContentResolver().notifyChange(rowUri, null);
        }
        return rowUri;
    }

    /**
     * 通过子类提供的方法创建数据库帮助类、表名和Uri匹配器
     */
    @Override
    public final boolean onCreate() {
        // The three creators run once, in this order, and the data methods read the fields they
        // fill; the return value is always false.
        dbHelper = createDbHelper();
        tableNames = createTableNames();
        uriMatcher = createUriMatcher();
        return false;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String sel, String[] selArgs, String sortOrder) {
        Cursor cursor;
        // Non-empty selection arguments go to queryCached first; a non-null Cursor from it is
        // returned as is, skipping the table check and the notification URI.
        if (selArgs != null && selArgs.length > 0) {
            cursor = queryCached(selArgs);
            if (cursor != null) {
                return cursor;
            }
        }
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        ArrayList<String> params = new ArrayList<String>(uri.getPathSegments());
        String table = checkTable(params.remove(0));
        String id = "";
        if (!params.isEmpty()) {
            id = params.remove(0);
        }
        if (!TextUtils.isEmpty(id)) {
            // The id goes in as an escaped literal, not a bound argument, and SQLiteQueryBuilder
            // ANDs it with the caller's selection.
            sqLiteQueryBuilder.appendWhere("id=");
            sqLiteQueryBuilder.appendWhereEscapeString(id);
        }
        sqLiteQueryBuilder.setTables(table);
        cursor = sqLiteQueryBuilder.query(sqLiteDatabase, projection, sel, selArgs, null, null, sortOrder);
        if (cursor != null && getContext().getContentResolver() != null) {
            // Registers the cursor so notifyChange on this URI from the write methods tells its
            // observers to reload.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    /**
     * 更新数据
     *
     * @param uri           数据通信索引
     * @param data          更新的数据
     * @param sel           更新条件
     * @param selectionArgs 参数值
     * @return 受影响的条目数
     */
    @Override
    public final int update(Uri uri, ContentValues data, String sel, String[] selectionArgs) {
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        ArrayList<String> params = new ArrayList<String>(uri.getPathSegments());
        String table = checkTable(params.remove(0));
        String id = "";
        if (!params.isEmpty()) {
            id = params.remove(0);
        }
        // Unlike delete, an id replaces the caller's selection and arguments entirely, so items/5
        // updates only row 5 whatever selection was passed.
        if (!TextUtils.isEmpty(id)) {
            sel = "id=?";
            selectionArgs = new String[]{id};
        }
        int res = sqLiteDatabase.update(table, data, sel, selectionArgs);
        if (getContext().getContentResolver() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return res;
    }

    // 子类可根据查询参数直接返回Cursor，返回null时走数据库查询
    public Cursor queryCached(String[] selArgs) {
        return null;
    }

    /**
     * Codes must follow getType's scheme: 2*i for the collection of tableNames[i] and 2*i+1 for
     * one row of it.
     */
    public abstract UriMatcher createUriMatcher();

    /**
     * Names accepted as the first path segment; their order fixes the matcher codes.
     */
    public abstract String[] createTableNames();

    public abstract SQLiteOpenHelper createDbHelper();
}
