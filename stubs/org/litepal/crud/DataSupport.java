/*
 * Stand-in for LitePal's org.litepal.crud.DataSupport (the LitePal library is not served; own code,
 * written from the app's callers). Base class of the stored models in model.db: save(), updateAll(...),
 * setToDefault(...), and the static where(...).order(...).find(...), findAll(...) and deleteAll(...), all on the SQLite
 * database of org.litepal.LitePal. Given where clauses stay as written; their values go as parameters.
 */
package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.util.Arrays;
import java.util.List;

public class DataSupport {

    /** Row id once saved or read, 0 before. */
    long baseObjId;

    /**
     * Inserts this object as a new row, or, once it has a row, writes its fields to that row.
     */
    public synchronized boolean save() {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = Tables.tableName(getClass());
        if (baseObjId > 0) {
            return db.update(table, Tables.values(this), "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(table, null, Tables.values(this));
        if (id == -1) {
            return false;
        }
        Tables.setId(this, id);
        return true;
    }

    /**
     * Writes this object's fields to every row matching conditions[0] (with conditions[1..] as its
     * arguments); all rows when no condition is given. Returns the number of rows changed.
     */
    public synchronized int updateAll(String... conditions) {
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        String[] args = where != null ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return LitePal.getDatabase().update(Tables.tableName(getClass()), Tables.values(this), where, args);
    }

    /**
     * Has the next updateAll write fieldName's default value. updateAll here writes every field,
     * default values included, so nothing more is needed.
     */
    public void setToDefault(String fieldName) {
    }

    /**
     * Starts a query: conditions[0] is the where clause, conditions[1..] its arguments.
     */
    public static synchronized ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        return new ClusterQuery(null).find(modelClass);
    }

    /**
     * Deletes the rows of modelClass's table matching conditions[0] (arguments conditions[1..]);
     * all rows when no condition is given. Returns the number of rows deleted.
     */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        String[] args = where != null ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return LitePal.getDatabase().delete(Tables.tableName(modelClass), where, args);
    }
}
