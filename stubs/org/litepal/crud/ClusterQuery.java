/*
 * Part of the LitePal stand-in (org.litepal is not served; own code): the query that
 * DataSupport.where(...) starts, with order(String) and find(Class). The where clause and the order
 * string are used as the caller wrote them; the where arguments go as bound parameters.
 */
package org.litepal.crud;

import android.database.Cursor;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClusterQuery {

    private final String[] mConditions;
    private String mOrderBy;

    ClusterQuery(String[] conditions) {
        mConditions = conditions;
    }

    public ClusterQuery order(String column) {
        mOrderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(Tables.tableName(modelClass));
        String[] args = null;
        if (mConditions != null && mConditions.length > 0 && mConditions[0] != null) {
            sql.append(" WHERE ").append(mConditions[0]);
            args = Arrays.copyOfRange(mConditions, 1, mConditions.length);
        }
        if (mOrderBy != null) {
            sql.append(" ORDER BY ").append(mOrderBy);
        }
        List<T> result = new ArrayList<>();
        Cursor cursor = LitePal.getDatabase().rawQuery(sql.toString(), args);
        try {
            while (cursor.moveToNext()) {
                result.add(Tables.read(cursor, modelClass));
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
