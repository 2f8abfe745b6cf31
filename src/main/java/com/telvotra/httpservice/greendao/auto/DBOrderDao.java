/*
 * Maps DBOrder objects to and from the DBORDER SQLite table through greenDAO's AbstractDao, keyed
 * by the text orderNo. createTable and dropTable manage the schema. The two bindValues overloads
 * copy the sixteen fields into insert or update statements, and readKey and the readEntity
 * overloads rebuild entities from cursor rows. Column n is read at cursor offset + n, bound at
 * parameter n + 1 and described by the Property with ordinal n, so all four must move together.
 * The layout differs from DBLOCAL_ORDER even where column names match: IS_PAY is column 2 here and
 * column 9 there, so indices cannot be copied between the two DAOs.
 */
package com.telvotra.httpservice.greendao.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telvotra.httpservice.model.db.DBOrder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DBOrderDao extends AbstractDao<DBOrder, String> {

    /**
     * Must match the quoted table name in createTable and dropTable, which do not use this
     * constant.
     */
    public static final String TABLENAME = "DBORDER";

    public DBOrderDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session on to the base DAO; the one-argument constructor leaves it out.
     */
    public DBOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets repeated calls pass when the table is already there. Text columns
        // allow NULL, while numeric and boolean columns are NOT NULL to match the primitive
        // fields.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Text and numeric columns are interleaved here: SHOP_ID and ORDER_BIZ_TYPE follow the
        // numeric block, and AREA_DESK_ID and AREA_DESK_NAME come last. Each bind index must
        // therefore be checked against this list rather than assumed from a grouping by type.
        db.execSQL("CREATE TABLE " + constraint + "\"DBORDER\" (" +
                "\"ORDER_NO\" TEXT PRIMARY KEY NOT NULL ," + // 0: orderNo
                "\"CONTENT\" TEXT," + // 1: content
                "\"IS_PAY\" INTEGER NOT NULL ," + // 2: isPay
                "\"CREATE_DATE\" INTEGER NOT NULL ," + // 3: createDate
                "\"NEW_PAY_DATE\" INTEGER NOT NULL ," + // 4: newPayDate
                "\"IS_THIRD_PARTY_APK_PAY\" INTEGER NOT NULL ," + // 5: isThirdPartyApkPay
                "\"IS_PAY_ORDER\" INTEGER NOT NULL ," + // 6: isPayOrder
                "\"SYNC_DATE\" INTEGER NOT NULL ," + // 7: syncDate
                "\"SHOP_ID\" TEXT," + // 8: shopId
                "\"ORDER_BIZ_TYPE\" TEXT," + // 9: orderBizType
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 10: updateTime
                "\"ORDER_STATUS\" TEXT," + // 11: orderStatus
                "\"NEED_OPERATE_STATE\" INTEGER NOT NULL ," + // 12: needOperateState
                "\"IS_DETAILS\" INTEGER NOT NULL ," + // 13: isDetails
                "\"AREA_DESK_ID\" TEXT," + // 14: areaDeskId
                "\"AREA_DESK_NAME\" TEXT);"); // 15: areaDeskName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table makes execSQL raise an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBORDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBOrder entity) {
        // Clearing first stops a previous entity's strings from surviving on a reused statement;
        // null strings are then left unbound and stored as NULL.
        stmt.clearBindings();

        // A null orderNo is never bound, so the NOT NULL primary key rejects the insert.
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(1, orderNo);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        // Booleans are written as 1 or 0; readEntity treats any nonzero value as true.
        stmt.bindLong(3, entity.getIsPay() ? 1L : 0L);
        stmt.bindLong(4, entity.getCreateDate());
        stmt.bindLong(5, entity.getNewPayDate());
        stmt.bindLong(6, entity.getIsThirdPartyApkPay() ? 1L : 0L);
        stmt.bindLong(7, entity.getIsPayOrder() ? 1L : 0L);
        stmt.bindLong(8, entity.getSyncDate());

        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(9, shopId);
        }

        String orderBizType = entity.getOrderBizType();
        if (orderBizType != null) {
            stmt.bindString(10, orderBizType);
        }
        // updateTime is column 10, so it binds at parameter 11.
        stmt.bindLong(11, entity.getUpdateTime());

        String orderStatus = entity.getOrderStatus();
        if (orderStatus != null) {
            stmt.bindString(12, orderStatus);
        }
        // needOperateState is an int widened to long for binding and read back with getInt, so
        // every value written from this entity fits on the way back.
        stmt.bindLong(13, entity.getNeedOperateState());
        stmt.bindLong(14, entity.getIsDetails() ? 1L : 0L);

        // areaDeskId and areaDeskName are the last two columns, at parameters 15 and 16; either
        // one left null is stored as NULL.
        String areaDeskId = entity.getAreaDeskId();
        if (areaDeskId != null) {
            stmt.bindString(15, areaDeskId);
        }
        String areaDeskName = entity.getAreaDeskName();
        if (areaDeskName != null) {
            stmt.bindString(16, areaDeskName);
        }
    }
    /**
     * Same mapping for Android's SQLiteStatement; keep it identical to the DatabaseStatement
     * overload, or the two write paths would diverge.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBOrder entity) {
        stmt.clearBindings();

        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(1, orderNo);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        stmt.bindLong(3, entity.getIsPay() ? 1L : 0L);
        stmt.bindLong(4, entity.getCreateDate());
        stmt.bindLong(5, entity.getNewPayDate());
        stmt.bindLong(6, entity.getIsThirdPartyApkPay() ? 1L : 0L);
        stmt.bindLong(7, entity.getIsPayOrder() ? 1L : 0L);
        stmt.bindLong(8, entity.getSyncDate());

        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(9, shopId);
        }

        String orderBizType = entity.getOrderBizType();
        if (orderBizType != null) {
            stmt.bindString(10, orderBizType);
        }
        stmt.bindLong(11, entity.getUpdateTime());

        String orderStatus = entity.getOrderStatus();
        if (orderStatus != null) {
            stmt.bindString(12, orderStatus);
        }
        stmt.bindLong(13, entity.getNeedOperateState());
        stmt.bindLong(14, entity.getIsDetails() ? 1L : 0L);

        String areaDeskId = entity.getAreaDeskId();
        if (areaDeskId != null) {
            stmt.bindString(15, areaDeskId);
        }
        String areaDeskName = entity.getAreaDeskName();
        if (areaDeskName != null) {
            stmt.bindString(16, areaDeskName);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the primary key from the first of this entity's columns; a NULL there gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public DBOrder readEntity(Cursor cursor, int offset) {
        // offset lets the row hold other columns before DBOrder's; with offset 2, orderNo comes
        // from column 2 and areaDeskName from column 17. Boolean columns are read with getShort,
        // and any nonzero value becomes true. Arguments follow column order, so the DBOrder
        // constructor's parameter order must match the table.
        DBOrder entity = new DBOrder(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // orderNo
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
                cursor.getShort(offset + 2) != 0, // isPay
                cursor.getLong(offset + 3), // createDate
                cursor.getLong(offset + 4), // newPayDate
                cursor.getShort(offset + 5) != 0, // isThirdPartyApkPay
                cursor.getShort(offset + 6) != 0, // isPayOrder
                cursor.getLong(offset + 7), // syncDate
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // shopId
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // orderBizType
                cursor.getLong(offset + 10), // updateTime
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // orderStatus
                cursor.getInt(offset + 12), // needOperateState
                cursor.getShort(offset + 13) != 0, // isDetails
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // areaDeskId
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // areaDeskName
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, DBOrder entity, int offset) {
        // Overwrites every field of an existing instance with the row's values, using the same
        // offsets and null handling as the constructing overload.
        entity.setOrderNo(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsPay(cursor.getShort(offset + 2) != 0);
        entity.setCreateDate(cursor.getLong(offset + 3));
        entity.setNewPayDate(cursor.getLong(offset + 4));
        entity.setIsThirdPartyApkPay(cursor.getShort(offset + 5) != 0);
        entity.setIsPayOrder(cursor.getShort(offset + 6) != 0);
        entity.setSyncDate(cursor.getLong(offset + 7));
        entity.setShopId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOrderBizType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUpdateTime(cursor.getLong(offset + 10));
        entity.setOrderStatus(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNeedOperateState(cursor.getInt(offset + 12));
        entity.setIsDetails(cursor.getShort(offset + 13) != 0);
        entity.setAreaDeskId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAreaDeskName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected final String updateKeyAfterInsert(DBOrder entity, long rowId) {
        // The key is orderNo, not the SQLite rowid, so rowId is ignored and the entity's own
        // orderNo is returned.
        return entity.getOrderNo();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(DBOrder entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null ? entity.getOrderNo() : null;
    }

    @Override
    public boolean hasKey(DBOrder entity) {
        // Only a non-null orderNo counts as a key, so an empty string still qualifies.
        return entity.getOrderNo() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity DBOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make OrderNo the primary key; each ordinal equals the
         * column's cursor offset within the entity.
         */
        public final static Property OrderNo = new Property(0, String.class, "orderNo", true, "ORDER_NO");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property IsPay = new Property(2, boolean.class, "isPay", false, "IS_PAY");
        public final static Property CreateDate = new Property(3, long.class, "createDate", false, "CREATE_DATE");
        public final static Property NewPayDate = new Property(4, long.class, "newPayDate", false, "NEW_PAY_DATE");
        public final static Property IsThirdPartyApkPay = new Property(5, boolean.class, "isThirdPartyApkPay", false, "IS_THIRD_PARTY_APK_PAY");
        public final static Property IsPayOrder = new Property(6, boolean.class, "isPayOrder", false, "IS_PAY_ORDER");
        public final static Property SyncDate = new Property(7, long.class, "syncDate", false, "SYNC_DATE");
        public final static Property ShopId = new Property(8, String.class, "shopId", false, "SHOP_ID");
        public final static Property OrderBizType = new Property(9, String.class, "orderBizType", false, "ORDER_BIZ_TYPE");
        public final static Property UpdateTime = new Property(10, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property OrderStatus = new Property(11, String.class, "orderStatus", false, "ORDER_STATUS");
        /**
         * NeedOperateState is the only int property; the others are long, boolean or String,
         * matching the getInt call used for column 12.
         */
        public final static Property NeedOperateState = new Property(12, int.class, "needOperateState", false, "NEED_OPERATE_STATE");
        public final static Property IsDetails = new Property(13, boolean.class, "isDetails", false, "IS_DETAILS");
        public final static Property AreaDeskId = new Property(14, String.class, "areaDeskId", false, "AREA_DESK_ID");
        public final static Property AreaDeskName = new Property(15, String.class, "areaDeskName", false, "AREA_DESK_NAME");
    }

}
