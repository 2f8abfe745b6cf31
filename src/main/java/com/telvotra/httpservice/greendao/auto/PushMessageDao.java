/*
 * Maps the PushMessage entity to PUSH_MESSAGE, a table keyed by an autoincrementing integer _id,
 * holding mostly nullable text columns plus a NOT NULL receive time and two NOT NULL flags stored
 * as 0 or 1. greenDAO writes entities through bindValues and reads rows back through readKey and
 * readEntity. After an insert it calls updateKeyAfterInsert, so the new row id lands in the
 * entity. Property ordinals, createTable's column order, bind indexes (ordinal plus one) and
 * cursor offsets share a single ordering that has to be kept in step.
 */
package com.telvotra.httpservice.greendao.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telvotra.httpservice.model.push.PushMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PUSH_MESSAGE".
*/
public class PushMessageDao extends AbstractDao<PushMessage, Long> {

    /**
     * Table name as used in SQL; createTable and dropTable repeat it as quoted literals, so a
     * rename touches all three.
     */
    public static final String TABLENAME = "PUSH_MESSAGE";

    /**
     * Properties of entity PushMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Long rather than long so an unsaved message can carry a null id; the column is named
         * _id, the name Android cursor adapters expect for a row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "MSG_ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property SubType = new Property(3, String.class, "subType", false, "SUB_TYPE");
        public final static Property IsNeedCallBack = new Property(4, String.class, "isNeedCallBack", false, "IS_NEED_CALL_BACK");
        public final static Property Scream = new Property(5, String.class, "scream", false, "SCREAM");
        public final static Property Context = new Property(6, String.class, "context", false, "CONTEXT");
        public final static Property ExpireTime = new Property(7, String.class, "expireTime", false, "EXPIRE_TIME");
        /**
         * Primitive long: it cannot be null, so its column is NOT NULL and bindValues binds it
         * unconditionally.
         */
        public final static Property ReceivedTime = new Property(8, long.class, "receivedTime", false, "RECEIVED_TIME");
        public final static Property ShopId = new Property(9, String.class, "shopId", false, "SHOP_ID");
        public final static Property Title = new Property(10, String.class, "title", false, "TITLE");
        public final static Property Alert = new Property(11, String.class, "alert", false, "ALERT");
        public final static Property Content = new Property(12, String.class, "content", false, "CONTENT");
        public final static Property JPushMsgId = new Property(13, String.class, "jPushMsgId", false, "J_PUSH_MSG_ID");
        /**
         * Primitive booleans stored as INTEGER 0 or 1; ordinals 14 and 15 are the last two
         * columns.
         */
        public final static Property IsNotice = new Property(14, boolean.class, "isNotice", false, "IS_NOTICE");
        public final static Property IsRead = new Property(15, boolean.class, "isRead", false, "IS_READ");
    }


    public PushMessageDao(DaoConfig config) {
        super(config);
    }

    public PushMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after the row with
        // the highest id is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"MSG_ID\" TEXT," + // 1: msgId
                "\"TYPE\" TEXT," + // 2: type
                "\"SUB_TYPE\" TEXT," + // 3: subType
                "\"IS_NEED_CALL_BACK\" TEXT," + // 4: isNeedCallBack
                "\"SCREAM\" TEXT," + // 5: scream
                "\"CONTEXT\" TEXT," + // 6: context
                "\"EXPIRE_TIME\" TEXT," + // 7: expireTime
                "\"RECEIVED_TIME\" INTEGER NOT NULL," + // 8: receivedTime
                "\"SHOP_ID\" TEXT," + // 9: shopId
                "\"TITLE\" TEXT," + // 10: title
                "\"ALERT\" TEXT," + // 11: alert
                "\"CONTENT\" TEXT," + // 12: content
                "\"J_PUSH_MSG_ID\" TEXT," + // 13: jPushMsgId
                "\"IS_NOTICE\" INTEGER NOT NULL," + // 14: isNotice
                "\"IS_READ\" INTEGER NOT NULL);"); // 15: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PushMessage entity) {
        // Statements are reused and null fields below bind nothing, so clearing first makes every
        // skipped index NULL instead of the previous message's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so SQLite assigns the next id on insert; a set id
        // writes that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String subType = entity.getSubType();
        if (subType != null) {
            stmt.bindString(4, subType);
        }

        String isNeedCallBack = entity.getIsNeedCallBack();
        if (isNeedCallBack != null) {
            stmt.bindString(5, isNeedCallBack);
        }

        String scream = entity.getScream();
        if (scream != null) {
            stmt.bindString(6, scream);
        }

        String context = entity.getContext();
        if (context != null) {
            stmt.bindString(7, context);
        }

        String expireTime = entity.getExpireTime();
        if (expireTime != null) {
            stmt.bindString(8, expireTime);
        }

        // Bound every time because getReceivedTime returns a primitive, which also keeps the NOT
        // NULL column satisfied.
        stmt.bindLong(9, entity.getReceivedTime());

        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(10, shopId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }

        String alert = entity.getAlert();
        if (alert != null) {
            stmt.bindString(12, alert);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(13, content);
        }

        String jPushMsgId = entity.getJPushMsgId();
        if (jPushMsgId != null) {
            stmt.bindString(14, jPushMsgId);
        }

        // true becomes 1 and false 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(15, entity.getIsNotice() ? 1L: 0L);

        stmt.bindLong(16, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PushMessage entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String subType = entity.getSubType();
        if (subType != null) {
            stmt.bindString(4, subType);
        }

        String isNeedCallBack = entity.getIsNeedCallBack();
        if (isNeedCallBack != null) {
            stmt.bindString(5, isNeedCallBack);
        }

        String scream = entity.getScream();
        if (scream != null) {
            stmt.bindString(6, scream);
        }

        String context = entity.getContext();
        if (context != null) {
            stmt.bindString(7, context);
        }

        String expireTime = entity.getExpireTime();
        if (expireTime != null) {
            stmt.bindString(8, expireTime);
        }

        stmt.bindLong(9, entity.getReceivedTime());

        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(10, shopId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }

        String alert = entity.getAlert();
        if (alert != null) {
            stmt.bindString(12, alert);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(13, content);
        }

        String jPushMsgId = entity.getJPushMsgId();
        if (jPushMsgId != null) {
            stmt.bindString(14, jPushMsgId);
        }

        stmt.bindLong(15, entity.getIsNotice() ? 1L: 0L);

        stmt.bindLong(16, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin, so with offset 16 the key is column 16 and
        // isRead is column 31.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PushMessage readEntity(Cursor cursor, int offset) {
        // receivedTime, isNotice and isRead skip the isNull check because their columns are NOT
        // NULL; a stored 2 would still read as true, since only 0 maps to false.
        PushMessage entity = new PushMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msgId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // isNeedCallBack
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // scream
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // context
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // expireTime
            cursor.getLong(offset + 8), // receivedTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // shopId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // title
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // alert
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // content
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // jPushMsgId
            cursor.getShort(offset + 14) != 0, // isNotice
            cursor.getShort(offset + 15) != 0 // isRead
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PushMessage entity, int offset) {
        // Refills an existing instance field by field, with the same null handling and flag
        // decoding as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsNeedCallBack(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScream(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContext(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExpireTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReceivedTime(cursor.getLong(offset + 8));
        entity.setShopId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAlert(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setContent(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setJPushMsgId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsNotice(cursor.getShort(offset + 14) != 0);
        entity.setIsRead(cursor.getShort(offset + 15) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(PushMessage entity, long rowId) {
        // Writes SQLite's new rowid into the entity so it carries its key after insert; with _id
        // declared INTEGER PRIMARY KEY, the rowid is the _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PushMessage entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PushMessage entity) {
        // An unsaved message has a null id, so this tells stored rows from new ones; entity itself
        // must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
