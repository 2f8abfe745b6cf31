/*
 * Maps DBLocalOrder objects to and from rows of the DBLOCAL_ORDER SQLite table through greenDAO's
 * AbstractDao, keyed by the text orderNo. createTable and dropTable manage the schema. Both
 * bindValues overloads write the entity's fifteen fields into an insert or update statement, and
 * readKey and the readEntity overloads rebuild entities from query cursors. The column order in
 * createTable, the Property ordinals, the cursor offsets and the statement bind indices must stay
 * aligned: column n is read at cursor offset + n and bound at parameter n + 1.
 */
package com.telvotra.httpservice.greendao.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telvotra.httpservice.model.db.DBLocalOrder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DBLocalOrderDao extends AbstractDao<DBLocalOrder, String> {

    /**
     * Must match the quoted table name in createTable and dropTable, because those SQL strings
     * spell the name out instead of using this constant.
     */
    public static final String TABLENAME = "DBLOCAL_ORDER";

    public DBLocalOrderDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session on to the base DAO; the one-argument constructor leaves it out.
     */
    public DBLocalOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a second call
        // on a database that already has the table does nothing instead of failing. Text columns
        // allow NULL, while every numeric and boolean column is NOT NULL, matching the primitive
        // Java fields that can never hold null.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here fixes the indices used everywhere else, so adding or moving a
        // column means updating bindValues, both readEntity overloads and Properties to the same
        // positions.
        db.execSQL("CREATE TABLE " + constraint + "\"DBLOCAL_ORDER\" (" +
                "\"ORDER_NO\" TEXT PRIMARY KEY NOT NULL ," + // 0: orderNo
                "\"ORDER_ID\" TEXT," + // 1: orderId
                "\"CONTENT\" TEXT," + // 2: content
                "\"ORDER_STATUS\" TEXT," + // 3: orderStatus
                "\"REFUND_STATUS\" TEXT," + // 4: refundStatus
                "\"TABLE_NAME\" TEXT," + // 5: tableName
                "\"REFUND_AMOUNT\" INTEGER NOT NULL ," + // 6: refundAmount
                "\"AMOUNT\" INTEGER NOT NULL ," + // 7: amount
                "\"IS_NEW\" INTEGER NOT NULL ," + // 8: isNew
                "\"IS_PAY\" INTEGER NOT NULL ," + // 9: isPay
                "\"CREATE_DATE\" INTEGER NOT NULL ," + // 10: createDate
                "\"NEW_PAY_DATE\" INTEGER NOT NULL ," + // 11: newPayDate
                "\"IS_THIRD_PARTY_APK_PAY\" INTEGER NOT NULL ," + // 12: isThirdPartyApkPay
                "\"IS_PAY_ORDER\" INTEGER NOT NULL ," + // 13: isPayOrder
                "\"SYNC_DATE\" INTEGER NOT NULL );"); // 14: syncDate
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL raise an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBLOCAL_ORDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBLocalOrder entity) {
        // Clearing first stops a previous entity's values from lingering on a reused statement; a
        // null string field is then simply left unbound, which SQLite stores as NULL.
        stmt.clearBindings();

        // Statement parameters are 1-based, so column 0 (ORDER_NO) binds at parameter 1. A null
        // orderNo stays unbound, and the NOT NULL primary key then rejects the row.
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(1, orderNo);
        }

        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(2, orderId);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }

        String orderStatus = entity.getOrderStatus();
        if (orderStatus != null) {
            stmt.bindString(4, orderStatus);
        }

        String refundStatus = entity.getRefundStatus();
        if (refundStatus != null) {
            stmt.bindString(5, refundStatus);
        }

        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(6, tableName);
        }
        // Numeric fields are primitives, so they are always bound with no null check.
        stmt.bindLong(7, entity.getRefundAmount());
        stmt.bindLong(8, entity.getAmount());
        // Booleans are stored as 1 or 0 in INTEGER columns; readEntity turns them back with != 0,
        // so any nonzero stored value reads as true.
        stmt.bindLong(9, entity.getIsNew() ? 1L : 0L);
        stmt.bindLong(10, entity.getIsPay() ? 1L : 0L);
        stmt.bindLong(11, entity.getCreateDate());
        stmt.bindLong(12, entity.getNewPayDate());
        stmt.bindLong(13, entity.getIsThirdPartyApkPay() ? 1L : 0L);
        stmt.bindLong(14, entity.getIsPayOrder() ? 1L : 0L);
        stmt.bindLong(15, entity.getSyncDate());
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for Android's SQLiteStatement; the two
     * must change together, or writes through the two paths would fill different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBLocalOrder entity) {
        stmt.clearBindings();

        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(1, orderNo);
        }

        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(2, orderId);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }

        String orderStatus = entity.getOrderStatus();
        if (orderStatus != null) {
            stmt.bindString(4, orderStatus);
        }

        String refundStatus = entity.getRefundStatus();
        if (refundStatus != null) {
            stmt.bindString(5, refundStatus);
        }

        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(6, tableName);
        }
        stmt.bindLong(7, entity.getRefundAmount());
        stmt.bindLong(8, entity.getAmount());
        stmt.bindLong(9, entity.getIsNew() ? 1L : 0L);
        stmt.bindLong(10, entity.getIsPay() ? 1L : 0L);
        stmt.bindLong(11, entity.getCreateDate());
        stmt.bindLong(12, entity.getNewPayDate());
        stmt.bindLong(13, entity.getIsThirdPartyApkPay() ? 1L : 0L);
        stmt.bindLong(14, entity.getIsPayOrder() ? 1L : 0L);
        stmt.bindLong(15, entity.getSyncDate());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, counted from offset; a NULL there gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public DBLocalOrder readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same mapping works
        // when other columns come first; with offset 3, orderNo is read from column 3 and syncDate
        // from column 17. Arguments are passed in column order, so the DBLocalOrder constructor's
        // parameter order has to match it.
        DBLocalOrder entity = new DBLocalOrder(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // orderNo
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // orderId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orderStatus
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // refundStatus
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tableName
                cursor.getLong(offset + 6), // refundAmount
                cursor.getLong(offset + 7), // amount
                cursor.getShort(offset + 8) != 0, // isNew
                cursor.getShort(offset + 9) != 0, // isPay
                cursor.getLong(offset + 10), // createDate
                cursor.getLong(offset + 11), // newPayDate
                cursor.getShort(offset + 12) != 0, // isThirdPartyApkPay
                cursor.getShort(offset + 13) != 0, // isPayOrder
                cursor.getLong(offset + 14) // syncDate
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, DBLocalOrder entity, int offset) {
        // Overwrites an existing instance field by field through its setters, using the same
        // offsets and null handling as the constructing overload.
        entity.setOrderNo(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOrderId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrderStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRefundStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTableName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRefundAmount(cursor.getLong(offset + 6));
        entity.setAmount(cursor.getLong(offset + 7));
        entity.setIsNew(cursor.getShort(offset + 8) != 0);
        entity.setIsPay(cursor.getShort(offset + 9) != 0);
        entity.setCreateDate(cursor.getLong(offset + 10));
        entity.setNewPayDate(cursor.getLong(offset + 11));
        entity.setIsThirdPartyApkPay(cursor.getShort(offset + 12) != 0);
        entity.setIsPayOrder(cursor.getShort(offset + 13) != 0);
        entity.setSyncDate(cursor.getLong(offset + 14));
    }

    @Override
    protected final String updateKeyAfterInsert(DBLocalOrder entity, long rowId) {
        // The key is the text orderNo, not SQLite's rowid, so the rowId from the insert is ignored
        // and the entity keeps its own orderNo.
        return entity.getOrderNo();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(DBLocalOrder entity) {
        // Gives a null key for a null entity instead of throwing.
        return entity != null ? entity.getOrderNo() : null;
    }

    @Override
    public boolean hasKey(DBLocalOrder entity) {
        // An entity counts as keyed only when orderNo is non-null; an empty string still counts as
        // a key.
        return entity.getOrderNo() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity DBLocalOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which is also the cursor offset; the true flag
         * marks OrderNo as the primary key.
         */
        public final static Property OrderNo
                = new Property(0, String.class, "orderNo", true, "ORDER_NO");
        public final static Property OrderId
                = new Property(1, String.class, "orderId", false, "ORDER_ID");
        public final static Property Content
                = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property OrderStatus
                = new Property(3, String.class, "orderStatus", false, "ORDER_STATUS");
        public final static Property RefundStatus
                = new Property(4, String.class, "refundStatus", false, "REFUND_STATUS");
        public final static Property TableName
                = new Property(5, String.class, "tableName", false, "TABLE_NAME");
        public final static Property RefundAmount
                = new Property(6, long.class, "refundAmount", false, "REFUND_AMOUNT");
        public final static Property Amount
                = new Property(7, long.class, "amount", false, "AMOUNT");
        public final static Property IsNew
                = new Property(8, boolean.class, "isNew", false, "IS_NEW");
        public final static Property IsPay
                = new Property(9, boolean.class, "isPay", false, "IS_PAY");
        public final static Property CreateDate
                = new Property(10, long.class, "createDate", false, "CREATE_DATE");
        public final static Property NewPayDate
                = new Property(11, long.class, "newPayDate", false, "NEW_PAY_DATE");
        public final static Property IsThirdPartyApkPay
                = new Property(12, boolean.class, "isThirdPartyApkPay", false, "IS_THIRD_PARTY_APK_PAY");
        public final static Property IsPayOrder
                = new Property(13, boolean.class, "isPayOrder", false, "IS_PAY_ORDER");
        public final static Property SyncDate
                = new Property(14, long.class, "syncDate", false, "SYNC_DATE");
    }

}
