/*
 * Maps DBDesk objects to the DBDESK table, which holds a String deskID primary key, the shop area
 * id, two name columns, a custom-desk flag and the desk's JSON. greenDAO's AbstractDao calls
 * bindValues to write a row and readEntity to rebuild one. Properties supplies the columns used in
 * queries. The Properties ordinals, the DDL order, the bind positions and the cursor offsets share
 * one column order, so a change to one must be mirrored in all four. The flag is the only non-text
 * column and is stored as an INTEGER 0 or 1.
 */
package com.telvotra.httpservice.greendao.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telvotra.httpservice.model.db.DBDesk;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DBDESK".
 */
public class DBDeskDao extends AbstractDao<DBDesk, String> {

    public static final String TABLENAME = "DBDESK";

    /**
     * Properties of entity DBDesk.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag true make deskID the key read by readKey at offset +
         * 0.
         */
        public final static Property DeskID = new Property(0, String.class, "deskID", true, "DESK_ID");
        public final static Property ShopAreaId = new Property(1, String.class, "shopAreaId", false, "SHOP_AREA_ID");
        public final static Property DeskName = new Property(2, String.class, "deskName", false, "DESK_NAME");
        public final static Property DeskNamePingYin = new Property(3, String.class, "deskNamePingYin", false, "DESK_NAME_PING_YIN");
        /**
         * The flag is a primitive boolean with no null state, which matches its INTEGER NOT NULL
         * column.
         */
        public final static Property IsCustomDesk = new Property(4, boolean.class, "isCustomDesk", false, "IS_CUSTOM_DESK");
        public final static Property DeskJson = new Property(5, String.class, "deskJson", false, "DESK_JSON");
    }


    public DBDeskDao(DaoConfig config) {
        super(config);
    }

    public DBDeskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true the DDL does nothing when DBDESK already exists. Apart from the
        // key, IS_CUSTOM_DESK is the only column declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DBDESK\" (" + //
                "\"DESK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: deskID
                "\"SHOP_AREA_ID\" TEXT," + // 1: shopAreaId
                "\"DESK_NAME\" TEXT," + // 2: deskName
                "\"DESK_NAME_PING_YIN\" TEXT," + // 3: deskNamePingYin
                "\"IS_CUSTOM_DESK\" INTEGER NOT NULL ," + // 4: isCustomDesk
                "\"DESK_JSON\" TEXT);"); // 5: deskJson
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBDESK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBDesk entity) {
        // Null string fields are skipped rather than bound, so they become NULL only because
        // clearBindings first resets every parameter.
        stmt.clearBindings();

        String deskID = entity.getDeskID();
        if (deskID != null) {
            stmt.bindString(1, deskID);
        }

        String shopAreaId = entity.getShopAreaId();
        if (shopAreaId != null) {
            stmt.bindString(2, shopAreaId);
        }

        String deskName = entity.getDeskName();
        if (deskName != null) {
            stmt.bindString(3, deskName);
        }

        String deskNamePingYin = entity.getDeskNamePingYin();
        if (deskNamePingYin != null) {
            stmt.bindString(4, deskNamePingYin);
        }
        // Always bound, never skipped: true becomes 1 and false 0, which keeps the NOT NULL column
        // filled.
        stmt.bindLong(5, entity.getIsCustomDesk() ? 1L : 0L);

        String deskJson = entity.getDeskJson();
        if (deskJson != null) {
            stmt.bindString(6, deskJson);
        }
    }

    /**
     * Same positions and flag encoding as the DatabaseStatement overload; both must change
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBDesk entity) {
        stmt.clearBindings();

        String deskID = entity.getDeskID();
        if (deskID != null) {
            stmt.bindString(1, deskID);
        }

        String shopAreaId = entity.getShopAreaId();
        if (shopAreaId != null) {
            stmt.bindString(2, shopAreaId);
        }

        String deskName = entity.getDeskName();
        if (deskName != null) {
            stmt.bindString(3, deskName);
        }

        String deskNamePingYin = entity.getDeskNamePingYin();
        if (deskNamePingYin != null) {
            stmt.bindString(4, deskNamePingYin);
        }
        stmt.bindLong(5, entity.getIsCustomDesk() ? 1L : 0L);

        String deskJson = entity.getDeskJson();
        if (deskJson != null) {
            stmt.bindString(6, deskJson);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL key column yields null; the offset skips any columns that come before this
        // entity's columns in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public DBDesk readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. The flag at offset + 4 is read as a short, and any
        // non-zero value becomes true, so a stored 1 gives true and 0 gives false.
        DBDesk entity = new DBDesk( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // deskID
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // shopAreaId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deskName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deskNamePingYin
                cursor.getShort(offset + 4) != 0, // isCustomDesk
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // deskJson
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, DBDesk entity, int offset) {
        entity.setDeskID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setShopAreaId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeskName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeskNamePingYin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Applies the same non-zero test as the constructing readEntity, but writes into an
        // existing object.
        entity.setIsCustomDesk(cursor.getShort(offset + 4) != 0);
        entity.setDeskJson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(DBDesk entity, long rowId) {
        // The key is the caller-supplied deskID, so the SQLite rowId from the insert is not used.
        return entity.getDeskID();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(DBDesk entity) {
        // A null entity yields null instead of throwing.
        if (entity != null) {
            return entity.getDeskID();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(DBDesk entity) {
        // Only a null deskID makes this false.
        return entity.getDeskID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the DAO write changes to loaded desks back through update calls.
        return true;
    }

}
