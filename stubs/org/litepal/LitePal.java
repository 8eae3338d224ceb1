// Stand-in for LitePal's org.litepal.LitePal (LitePal is not served by any registry).
// Real rows in SQLite: one table per saved class (lower-case simple name, made on first use), one
// column per non-static, non-transient field of type String or int, an auto-increment id; values
// are bound as parameters and rows are read back into new objects by reflection.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {

    /**
     * The name is fixed here, whereas LitePal takes the database name, version and mapped classes
     * from assets/litepal.xml.
     */
    static final String DB_NAME = "litepal.db";

    private static Context sContext;
    private static SQLiteOpenHelper sHelper;
    private static final Set<Class<?>> sTables = new HashSet<>();

    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != sContext) {
            if (sHelper != null) {
                sHelper.close();
            }
            sHelper = null;
            sTables.clear();
            sContext = app;
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            if (sContext == null) {
                throw new IllegalStateException("LitePal is not initialised with a Context");
            }
            sHelper = new SQLiteOpenHelper(sContext, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null, null);
    }

    public static FluentQuery select(String... columns) {
        FluentQuery query = new FluentQuery();
        query.columns = columns;
        return query;
    }

    /** select(...).where(...).find(Class) */
    public static class FluentQuery {
        String[] columns;
        String condition;
        String[] args;

        public FluentQuery where(String... conditions) {
            if (conditions != null && conditions.length > 0) {
                condition = conditions[0];
                args = new String[conditions.length - 1];
                System.arraycopy(conditions, 1, args, 0, args.length);
            }
            return this;
        }

        public <T> List<T> find(Class<T> modelClass) {
            return query(modelClass, columns, condition, args);
        }
    }

    static String tableName(Class<?> c) {
        return c.getSimpleName().toLowerCase();
    }

    /** The saved fields of the class and its superclasses below LitePalSupport. */
    static List<Field> columnFields(Class<?> c) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> k = c; k != null && k != LitePalSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || Modifier.isFinal(m) || f.isSynthetic()
                        || sqlType(f.getType()) == null || f.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == Integer.class) return "INTEGER";
        return null;
    }

    /** Creates the table of the class on first use. */
    static synchronized SQLiteDatabase tableFor(Class<?> c) {
        SQLiteDatabase db = getDatabase();
        if (sTables.contains(c)) {
            return db;
        }
        String table = tableName(c);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + table
                + "\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        List<Field> fields = columnFields(c);
        for (Field f : fields) {
            sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
        }
        // A table that exists is left as it is, so a field added to the class later gets no
        // column, whereas LitePal alters the tables when the version in litepal.xml is raised.
        db.execSQL(sql.append(")").toString());
        sTables.add(c);
        return db;
    }

    static void save(LitePalSupport model) {
        Class<?> c = model.getClass();
        SQLiteDatabase db = tableFor(c);
        ContentValues values = new ContentValues();
        try {
            for (Field f : columnFields(c)) {
                // Quoted, so that a field named like an SQL keyword (desc, order) is a plain column.
                put(values, "\"" + f.getName() + "\"", f.get(model));
            }
            // The new row's id is not stored in the model, whereas LitePal's save() keeps it in
            // the object, readable through getBaseObjId().
            db.insertOrThrow("\"" + tableName(c) + "\"", null, values);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void put(ContentValues values, String key, Object v) {
        if (v == null) values.putNull(key);
        else if (v instanceof String) values.put(key, (String) v);
        else if (v instanceof Integer) values.put(key, (Integer) v);
    }

    static <T> List<T> query(Class<T> c, String[] columns, String condition, String[] args) {
        SQLiteDatabase db = tableFor(c);
        String[] cols = columns != null && columns.length > 0 ? columns : null;
        List<T> result = new ArrayList<>();
        List<Field> fields = columnFields(c);
        Cursor cursor = db.query("\"" + tableName(c) + "\"", cols, condition, args, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                T item = newInstance(c);
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String name = cursor.getColumnName(i);
                    for (Field f : fields) {
                        if (f.getName().equalsIgnoreCase(name)) {
                            f.set(item, read(cursor, i, f.getType()));
                        }
                    }
                }
                result.add(item);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    private static <T> T newInstance(Class<T> c) {
        try {
            java.lang.reflect.Constructor<T> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("LitePal needs a no-argument constructor in " + c.getName(), e);
        }
    }

    private static Object read(Cursor cursor, int i, Class<?> t) {
        boolean isNull = cursor.isNull(i);
        if (t == String.class) return isNull ? null : cursor.getString(i);
        if (isNull && !t.isPrimitive()) return null;
        if (t == int.class || t == Integer.class) return cursor.getInt(i);
        return null;
    }
}
