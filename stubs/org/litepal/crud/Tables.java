/*
 * Part of the LitePal stand-in (org.litepal is not served; own code). Maps a DataSupport subclass to
 * its SQLite table by reflection: table named like the class, an "id" primary key, and one column per
 * non-static field of a storable type (numbers, boolean, char, String, Date), named like the field.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maps each DataSupport subclass to an SQLite table by reflection: create builds the tables named
 * in litepal.xml, values turns an object's stored fields into ContentValues for inserts and
 * updates, and read rebuilds an object from a cursor row through its no-argument constructor. Each
 * class's column list is computed once and cached in COLUMNS, and id fields are left out of it
 * because the id column is the primary key. setId copies the row id into baseObjId and into any id
 * field. Booleans are stored as 1/0, Dates as epoch milliseconds and chars as one-character text.
 */
public final class Tables {

    private static final Map<Class<?>, List<Field>> COLUMNS = new HashMap<>();

    private Tables() {
    }

    /**
     * Creates the table of each mapped class, or adds the columns a table lacks.
     */
    public static void create(SQLiteDatabase db, List<String> classNames) {
        for (String className : classNames) {
            Class<?> modelClass;
            try {
                modelClass = Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("litepal.xml maps a missing class " + className, e);
            }
            String table = tableName(modelClass);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
            }
            db.execSQL(sql.append(')').toString());

            Set<String> existing = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            try {
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(cursor.getColumnIndex("name")).toLowerCase());
                }
            } finally {
                cursor.close();
            }
            // On an upgrade a table only gains the columns of new fields; columns of removed
            // fields stay in place, unlike LitePal, which also drops them.
            for (Field field : columns(modelClass)) {
                if (!existing.contains(field.getName().toLowerCase())) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + field.getName() + " " + sqlType(field.getType()));
                }
            }
        }
    }

    static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    /**
     * The stored fields of a model class (its own and those of superclasses below DataSupport),
     * without the id field, which is the primary key.
     */
    static synchronized List<Field> columns(Class<?> modelClass) {
        List<Field> fields = COLUMNS.get(modelClass);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || field.isSynthetic() || sqlType(field.getType()) == null
                            || isIdField(field)) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            COLUMNS.put(modelClass, fields);
        }
        return fields;
    }

    private static boolean isIdField(Field field) {
        String name = field.getName();
        Class<?> type = field.getType();
        return ("id".equalsIgnoreCase(name) || "_id".equalsIgnoreCase(name))
                && (type == int.class || type == long.class || type == Integer.class || type == Long.class);
    }

    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && isIdField(field)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        return null;
    }

    /**
     * The object's field values as column values (null fields are stored as NULL).
     */
    static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                Object v = field.get(model);
                String name = field.getName();
                if (v == null) {
                    values.putNull(name);
                } else if (v instanceof Boolean) {
                    values.put(name, ((Boolean) v) ? 1 : 0);
                } else if (v instanceof Date) {
                    values.put(name, ((Date) v).getTime());
                } else if (v instanceof Character) {
                    values.put(name, v.toString());
                } else if (v instanceof Float || v instanceof Double) {
                    values.put(name, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(name, ((Number) v).longValue());
                } else {
                    values.put(name, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * Writes the row id into the object (its id field, if it has one).
     */
    static void setId(DataSupport model, long id) {
        model.baseObjId = id;
        Field idField = idField(model.getClass());
        if (idField != null) {
            try {
                Class<?> type = idField.getType();
                idField.set(model, (type == int.class || type == Integer.class) ? (Object) (int) id : (Object) id);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Builds one object of modelClass from the cursor's current row.
     */
    static <T> T read(Cursor cursor, Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            for (Field field : columns(modelClass)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> type = field.getType();
                Object v;
                if (type == int.class || type == Integer.class) {
                    v = cursor.getInt(index);
                } else if (type == long.class || type == Long.class) {
                    v = cursor.getLong(index);
                } else if (type == short.class || type == Short.class) {
                    v = cursor.getShort(index);
                } else if (type == byte.class || type == Byte.class) {
                    v = (byte) cursor.getInt(index);
                } else if (type == boolean.class || type == Boolean.class) {
                    v = cursor.getInt(index) != 0;
                } else if (type == Date.class) {
                    v = new Date(cursor.getLong(index));
                } else if (type == float.class || type == Float.class) {
                    v = cursor.getFloat(index);
                } else if (type == double.class || type == Double.class) {
                    v = cursor.getDouble(index);
                } else if (type == char.class || type == Character.class) {
                    String s = cursor.getString(index);
                    if (s.isEmpty()) {
                        continue;
                    }
                    v = s.charAt(0);
                } else {
                    v = cursor.getString(index);
                }
                field.set(model, v);
            }
            int idIndex = cursor.getColumnIndex("id");
            if (idIndex >= 0 && model instanceof DataSupport) {
                setId((DataSupport) model, cursor.getLong(idIndex));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + modelClass.getName() + " from a row", e);
        }
    }
}
