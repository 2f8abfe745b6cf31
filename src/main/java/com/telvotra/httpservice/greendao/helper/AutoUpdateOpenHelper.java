package com.telvotra.httpservice.greendao.helper;

import android.content.Context;
import android.database.Cursor;

import com.telvotra.httpservice.greendao.auto.DaoMaster;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Opens the app database and, on a schema upgrade, keeps the stored rows: every table is copied
 * aside, the tables are created again in the new shape, and the columns both shapes share are
 * copied back.
 */
public class AutoUpdateOpenHelper extends DaoMaster.OpenHelper {

    public AutoUpdateOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Timber.i("数据库升级 %d -> %d", oldVersion, newVersion);
        List<String> tables = new ArrayList<>();
        // Skips SQLite's own sqlite_ tables and Android's android_metadata table, so only the
        // app's tables are moved.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name NOT LIKE ? AND name <> ?",
                new String[]{"table", "sqlite_%", "android_metadata"});
        try {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String table : tables) {
            // Renaming has to come before createAllTables: with ifNotExists true, a table still
            // under its old name would be kept in its old shape.
            db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + table + "_TEMP\"");
        }
        List<String> indexes = new ArrayList<>();
        cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND sql IS NOT NULL", new String[]{"index"});
        try {
            while (cursor.moveToNext()) {
                indexes.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String index : indexes) {
            // Renamed tables keep their indexes and index names; dropping them frees those names
            // for the new tables. Automatic indexes have NULL sql and are left out by the query.
            db.execSQL("DROP INDEX \"" + index + "\"");
        }
        DaoMaster.createAllTables(db, true);
        for (String table : tables) {
            // A table the schema no longer defines was not recreated, so its new column list is
            // empty, its rows are not copied, and its copy is still dropped.
            List<String> newColumns = columns(db, table);
            List<String> common = new ArrayList<>();
            for (String column : columns(db, table + "_TEMP")) {
                if (newColumns.contains(column)) {
                    common.add("\"" + column + "\"");
                }
            }
            if (!newColumns.isEmpty() && !common.isEmpty()) {
                List<String> values = new ArrayList<>(common);
                // A NOT NULL column without a default that the old table lacked gets literal 0 for
                // every row so the insert passes the constraint; for example, an added IS_READ
                // would copy as false.
                for (String column : requiredColumns(db, table)) {
                    if (!common.contains("\"" + column + "\"")) {
                        common.add("\"" + column + "\"");
                        values.add("0");
                    }
                }
                String list = android.text.TextUtils.join(",", common);
                db.execSQL("INSERT INTO \"" + table + "\" (" + list + ") SELECT " + android.text.TextUtils.join(",", values) + " FROM \"" + table + "_TEMP\"");
            }
            db.execSQL("DROP TABLE \"" + table + "_TEMP\"");
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    private static List<String> requiredColumns(Database db, String table) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                // Keeps columns that are NOT NULL, have no default value and are not part of the
                // primary key, which are the ones an insert must supply.
                if (cursor.getInt(cursor.getColumnIndex("notnull")) != 0
                        && cursor.isNull(cursor.getColumnIndex("dflt_value"))
                        && cursor.getInt(cursor.getColumnIndex("pk")) == 0) {
                    columns.add(cursor.getString(cursor.getColumnIndex("name")));
                }
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
