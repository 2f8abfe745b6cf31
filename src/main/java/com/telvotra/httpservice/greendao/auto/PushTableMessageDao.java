/*
 * Maps PushTableMessage objects to the PUSH_TABLE_MESSAGE table, which has two nullable TEXT
 * columns and no primary key. Because the key type is Void, every key hook returns null or false,
 * so rows can be written and queried but never addressed by key. bindValues and readEntity rely on
 * the same column order, deskId then callStatusEnum.
 */
package com.telvotra.httpservice.greendao.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telvotra.httpservice.model.push.PushTableMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PUSH_TABLE_MESSAGE".
*/
public class PushTableMessageDao extends AbstractDao<PushTableMessage, Void> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "PUSH_TABLE_MESSAGE";

    /**
     * Properties of entity PushTableMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Neither property is flagged as a primary key, which is why the DAO's key type is Void.
         */
        public final static Property DeskId = new Property(0, String.class, "deskId", false, "DESK_ID");
        public final static Property CallStatusEnum = new Property(1, String.class, "callStatusEnum", false, "CALL_STATUS_ENUM");
    }


    public PushTableMessageDao(DaoConfig config) {
        super(config);
    }
    
    public PushTableMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no PRIMARY KEY or UNIQUE constraint, so several rows may hold the same deskId
        // and callStatusEnum.
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_TABLE_MESSAGE\" (" +
                "\"DESK_ID\" TEXT," + // 0: deskId
                "\"CALL_STATUS_ENUM\" TEXT);"); // 1: callStatusEnum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_TABLE_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PushTableMessage entity) {
        // Clearing first turns a skipped null field into SQL NULL instead of keeping the previous
        // statement's value.
        stmt.clearBindings();
 
        String deskId = entity.getDeskId();
        if (deskId != null) {
            stmt.bindString(1, deskId);
        }
 
        String callStatusEnum = entity.getCallStatusEnum();
        if (callStatusEnum != null) {
            stmt.bindString(2, callStatusEnum);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PushTableMessage entity) {
        // Same binding as the DatabaseStatement overload, so both must change together.
        stmt.clearBindings();
 
        String deskId = entity.getDeskId();
        if (deskId != null) {
            stmt.bindString(1, deskId);
        }
 
        String callStatusEnum = entity.getCallStatusEnum();
        if (callStatusEnum != null) {
            stmt.bindString(2, callStatusEnum);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column, this returns null whatever the cursor holds.
        return null;
    }    

    @Override
    public PushTableMessage readEntity(Cursor cursor, int offset) {
        // Columns are read from offset, so offset 2 takes deskId from column 2 and callStatusEnum
        // from column 3.
        PushTableMessage entity = new PushTableMessage(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // deskId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // callStatusEnum
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PushTableMessage entity, int offset) {
        // Refreshes both fields of an existing instance in place.
        entity.setDeskId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCallStatusEnum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(PushTableMessage entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(PushTableMessage entity) {
        // Returns null for every entity, including null.
        return null;
    }

    @Override
    public boolean hasKey(PushTableMessage entity) {
        // Every entity reports no key, so any operation that branches on hasKey treats each one as
        // new.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
