/*
 * Maps DBShopSetting objects to rows of the DBSHOP_SETTING table, which has an integer primary key
 * SETTING_CODE and four nullable TEXT columns. The static createTable and dropTable methods manage
 * the schema. The greenDAO AbstractDao base calls bindValues to fill insert and update statements
 * from the entity getters, and calls readKey and readEntity to rebuild entities from cursor
 * columns starting at a given offset. The entity always supplies its own key, never SQLite.
 * Property ordinals 0 to 4, the CREATE TABLE column order, bind indices 1 to 5 and cursor offsets
 * +0 to +4 must stay aligned when a column is added or moved.
 */
package com.telvotra.httpservice.greendao.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telvotra.httpservice.model.db.DBShopSetting;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DBSHOP_SETTING".
*/
public class DBShopSettingDao extends AbstractDao<DBShopSetting, Integer> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "DBSHOP_SETTING";

    /**
     * Properties of entity DBShopSetting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks SETTING_CODE as the primary key, and ordinal 0 lines up with bind
         * index 1 and cursor offset + 0.
         */
        public final static Property SettingCode = new Property(0, int.class, "settingCode", true, "SETTING_CODE");
        public final static Property OpenStatus = new Property(1, String.class, "openStatus", false, "OPEN_STATUS");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property UsedType = new Property(3, String.class, "usedType", false, "USED_TYPE");
        /**
         * The JSON is stored and read back as plain TEXT, and nothing in this DAO parses it.
         */
        public final static Property ShopSettingInfoJson = new Property(4, String.class, "shopSettingInfoJson", false, "SHOP_SETTING_INFO_JSON");
    }


    public DBShopSettingDao(DaoConfig config) {
        super(config);
    }
    
    public DBShopSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so calling it on an
        // existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBSHOP_SETTING\" (" +
                "\"SETTING_CODE\" INTEGER PRIMARY KEY NOT NULL ," + // 0: settingCode
                "\"OPEN_STATUS\" TEXT," + // 1: openStatus
                "\"TYPE\" TEXT," + // 2: type
                "\"USED_TYPE\" TEXT," + // 3: usedType
                "\"SHOP_SETTING_INFO_JSON\" TEXT);"); // 4: shopSettingInfoJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBSHOP_SETTING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBShopSetting entity) {
        // The statement is reused, and null fields below are skipped rather than bound, so
        // clearing first makes them SQL NULL instead of leaving the previous entity's value at
        // that index.
        stmt.clearBindings();
        // settingCode is a primitive int, so it is always bound and widened to long.
        stmt.bindLong(1, entity.getSettingCode());
 
        String openStatus = entity.getOpenStatus();
        if (openStatus != null) {
            stmt.bindString(2, openStatus);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String usedType = entity.getUsedType();
        if (usedType != null) {
            stmt.bindString(4, usedType);
        }
 
        String shopSettingInfoJson = entity.getShopSettingInfoJson();
        if (shopSettingInfoJson != null) {
            stmt.bindString(5, shopSettingInfoJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBShopSetting entity) {
        // Mirrors the DatabaseStatement overload, and both must change together when columns
        // change.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getSettingCode());
 
        String openStatus = entity.getOpenStatus();
        if (openStatus != null) {
            stmt.bindString(2, openStatus);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String usedType = entity.getUsedType();
        if (usedType != null) {
            stmt.bindString(4, usedType);
        }
 
        String shopSettingInfoJson = entity.getShopSettingInfoJson();
        if (shopSettingInfoJson != null) {
            stmt.bindString(5, shopSettingInfoJson);
        }
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // The key column comes first in this table's column block, so it is read at offset + 0.
        return cursor.getInt(offset + 0);
    }    

    @Override
    public DBShopSetting readEntity(Cursor cursor, int offset) {
        // The offset lets a cursor carry other columns first, for example offset 3 reads
        // SETTING_CODE from column 3 and SHOP_SETTING_INFO_JSON from column 7.
        DBShopSetting entity = new DBShopSetting(
            cursor.getInt(offset + 0), // settingCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // openStatus
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // usedType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // shopSettingInfoJson
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DBShopSetting entity, int offset) {
        // Overwrites every field of an existing instance instead of creating a new one.
        entity.setSettingCode(cursor.getInt(offset + 0));
        entity.setOpenStatus(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUsedType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShopSettingInfoJson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Integer updateKeyAfterInsert(DBShopSetting entity, long rowId) {
        // The rowId is ignored, and the key stays the entity's own settingCode.
        return entity.getSettingCode();
    }
    
    @Override
    public Integer getKey(DBShopSetting entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getSettingCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBShopSetting entity) {
        // Always throws, so no caller may ask this DAO whether an entity has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
