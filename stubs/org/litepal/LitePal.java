/*
 * Stand-in for LitePal's org.litepal.LitePal (the LitePal library is not served on Maven Central).
 * Own code, written from the app's callers: the start-up call initialize(Context) and the database
 * that DataSupport works on. The database is Android's SQLite; its name, version and tables come
 * from assets/litepal.xml (<dbname>, <version>, <list><mapping class=.../></list>), one table per
 * mapped class, named like the class, one column per non-static field (see crud/Tables).
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.crud.Tables;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LitePal {

    private static Context sContext;
    private static SQLiteOpenHelper sHelper;

    /**
     * Start-up call: remembers the application context. The database opens on first use.
     */
    public static synchronized void initialize(Context context) {
        if (sHelper != null) {
            sHelper.close();
            sHelper = null;
        }
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The writable database, opened (and its tables created) on first call.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            String dbName = "litepal.db";
            int version = 1;
            final List<String> mappings = new ArrayList<>();
            try {
                InputStream in = sContext.getAssets().open("litepal.xml");
                try {
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(in, "UTF-8");
                    for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                        if (type != XmlPullParser.START_TAG) {
                            continue;
                        }
                        String tag = parser.getName();
                        if ("dbname".equals(tag)) {
                            dbName = parser.getAttributeValue(null, "value");
                        } else if ("version".equals(tag)) {
                            version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                        } else if ("mapping".equals(tag)) {
                            mappings.add(parser.getAttributeValue(null, "class"));
                        }
                    }
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                throw new IllegalStateException("litepal.xml could not be read", e);
            }
            if (!dbName.endsWith(".db")) {
                dbName = dbName + ".db";
            }
            sHelper = new SQLiteOpenHelper(sContext, dbName, null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    Tables.create(db, mappings);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    Tables.create(db, mappings);
                }
            };
        }
        return sHelper.getWritableDatabase();
    }
}
