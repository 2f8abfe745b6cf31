/*
 * Maps DBArea objects to and from the DBAREA SQLite table for greenDAO's AbstractDao, keyed by the
 * String areaID with a JSON text column beside it. createTable and dropTable issue the DDL.
 * bindValues fills insert and update statements, and readKey and readEntity rebuild values from a
 * cursor row starting at a given column offset. The Properties ordinals, the DDL column order, the
 * bind positions (ordinal + 1) and the cursor offsets must all agree, so adding a column means
 * changing each of them.
 */
package com.telvotra.httpservice.greendao.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telvotra.httpservice.model.db.DBArea;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DBAREA".
 */
public class DBAreaDao extends AbstractDao<DBArea, String> {

    public static final String TABLENAME = "DBAREA";

    /**
     * Properties of entity DBArea.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name;
         * ordinal 0 matches cursor offset 0 and bind position 1.
         */
        public final static Property AreaID = new Property(0, String.class, "areaID", true, "AREA_ID");
        public final static Property AreaJson = new Property(1, String.class, "areaJson", false, "AREA_JSON");
    }


    public DBAreaDao(DaoConfig config) {
        super(config);
    }

    public DBAreaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this becomes CREATE TABLE IF NOT EXISTS "DBAREA" ..., which leaves
        // an existing table alone instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBAREA\" (" + //
                "\"AREA_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: areaID
                "\"AREA_JSON\" TEXT);"); // 1: areaJson
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBAREA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBArea entity) {
        // Null fields are skipped rather than bound, so they end up NULL only because
        // clearBindings first resets every parameter; without it a previous binding would remain.
        stmt.clearBindings();

        String areaID = entity.getAreaID();
        if (areaID != null) {
            stmt.bindString(1, areaID);
        }

        String areaJson = entity.getAreaJson();
        if (areaJson != null) {
            stmt.bindString(2, areaJson);
        }
    }

    /**
     * Same positions as the DatabaseStatement overload; both must be edited together whenever
     * columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBArea entity) {
        stmt.clearBindings();

        String areaID = entity.getAreaID();
        if (areaID != null) {
            stmt.bindString(1, areaID);
        }

        String areaJson = entity.getAreaJson();
        if (areaJson != null) {
            stmt.bindString(2, areaJson);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a row that has other columns first; a NULL key
        // column yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public DBArea readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow column order, areaID then areaJson.
        DBArea entity = new DBArea( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // areaID
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // areaJson
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, DBArea entity, int offset) {
        // Fills an existing object in place from the row instead of creating a new one.
        entity.setAreaID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAreaJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(DBArea entity, long rowId) {
        // The key is the caller-supplied areaID, so the SQLite rowId from the insert is not used.
        return entity.getAreaID();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(DBArea entity) {
        if (entity != null) {
            return entity.getAreaID();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(DBArea entity) {
        // Only a null areaID makes this false.
        return entity.getAreaID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the DAO write changes to loaded entities back through update calls.
        return true;
    }

}
