/*
 * Maps DBGoods objects to the DBGOODS table, whose seven columns are all TEXT and which is keyed
 * by the String goodsID. greenDAO's AbstractDao uses createTable and dropTable for the schema,
 * bindValues to fill insert and update statements, and readKey and readEntity to turn cursor rows
 * back into objects. Positions run 0 to 6 in Properties and in cursor reads, and 1 to 7 in bound
 * statements, in the same order as the CREATE TABLE columns. All of these must move together when
 * a column is added or reordered. Only the key column is constrained NOT NULL.
 */
package com.telvotra.httpservice.greendao.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telvotra.httpservice.model.db.DBGoods;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DBGOODS".
 */
public class DBGoodsDao extends AbstractDao<DBGoods, String> {

    public static final String TABLENAME = "DBGOODS";

    /**
     * Properties of entity DBGoods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag true makes goodsID the key, matching bind position 1
         * and cursor offset + 0.
         */
        public final static Property GoodsID = new Property(0, String.class, "goodsID", true, "GOODS_ID");
        public final static Property GoodsNumber = new Property(1, String.class, "goodsNumber", false, "GOODS_NUMBER");
        public final static Property GoodsName = new Property(2, String.class, "goodsName", false, "GOODS_NAME");
        public final static Property GoodsNamePingYin = new Property(3, String.class, "goodsNamePingYin", false, "GOODS_NAME_PING_YIN");
        public final static Property GoodsJson = new Property(4, String.class, "goodsJson", false, "GOODS_JSON");
        /**
         * The property name and column keep their leading underscore, so queries must use _order
         * and _ORDER exactly as written.
         */
        public final static Property _order = new Property(5, String.class, "_order", false, "_ORDER");
        public final static Property RelativeShop = new Property(6, String.class, "relativeShop", false, "RELATIVE_SHOP");
    }


    public DBGoodsDao(DaoConfig config) {
        super(config);
    }

    public DBGoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // GOODS_ID is the only constrained column; the other six accept NULL, and every name is
        // double-quoted.
        db.execSQL("CREATE TABLE " + constraint + "\"DBGOODS\" (" + //
                "\"GOODS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: goodsID
                "\"GOODS_NUMBER\" TEXT," + // 1: goodsNumber
                "\"GOODS_NAME\" TEXT," + // 2: goodsName
                "\"GOODS_NAME_PING_YIN\" TEXT," + // 3: goodsNamePingYin
                "\"GOODS_JSON\" TEXT," + // 4: goodsJson
                "\"_ORDER\" TEXT," + // 5: _order
                "\"RELATIVE_SHOP\" TEXT);"); // 6: relativeShop
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBGOODS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBGoods entity) {
        // Null fields are skipped rather than bound, so the clear is what makes them NULL. For
        // example, an entity with only goodsID and goodsName set binds positions 1 and 3, while
        // positions 2, 4, 5, 6 and 7 stay NULL.
        stmt.clearBindings();

        String goodsID = entity.getGoodsID();
        if (goodsID != null) {
            stmt.bindString(1, goodsID);
        }

        String goodsNumber = entity.getGoodsNumber();
        if (goodsNumber != null) {
            stmt.bindString(2, goodsNumber);
        }

        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(3, goodsName);
        }

        String goodsNamePingYin = entity.getGoodsNamePingYin();
        if (goodsNamePingYin != null) {
            stmt.bindString(4, goodsNamePingYin);
        }

        String goodsJson = entity.getGoodsJson();
        if (goodsJson != null) {
            stmt.bindString(5, goodsJson);
        }

        // This field's accessors are get_order and set_order, following the underscored property
        // name.
        String _order = entity.get_order();
        if (_order != null) {
            stmt.bindString(6, _order);
        }

        String relativeShop = entity.getRelativeShop();
        if (relativeShop != null) {
            stmt.bindString(7, relativeShop);
        }
    }

    /**
     * Same seven positions as the DatabaseStatement overload; both overloads must be edited
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBGoods entity) {
        stmt.clearBindings();

        String goodsID = entity.getGoodsID();
        if (goodsID != null) {
            stmt.bindString(1, goodsID);
        }

        String goodsNumber = entity.getGoodsNumber();
        if (goodsNumber != null) {
            stmt.bindString(2, goodsNumber);
        }

        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(3, goodsName);
        }

        String goodsNamePingYin = entity.getGoodsNamePingYin();
        if (goodsNamePingYin != null) {
            stmt.bindString(4, goodsNamePingYin);
        }

        String goodsJson = entity.getGoodsJson();
        if (goodsJson != null) {
            stmt.bindString(5, goodsJson);
        }

        String _order = entity.get_order();
        if (_order != null) {
            stmt.bindString(6, _order);
        }

        String relativeShop = entity.getRelativeShop();
        if (relativeShop != null) {
            stmt.bindString(7, relativeShop);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than throwing.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public DBGoods readEntity(Cursor cursor, int offset) {
        // Each argument is read at offset plus its column index. With offset 2, goodsID comes from
        // cursor column 2 and relativeShop from column 8. A SQL NULL becomes a Java null.
        DBGoods entity = new DBGoods( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // goodsID
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // goodsNumber
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // goodsName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // goodsNamePingYin
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // goodsJson
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // _order
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // relativeShop
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, DBGoods entity, int offset) {
        // Overwrites every field of the given object from the row, including its key.
        entity.setGoodsID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGoodsNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoodsName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoodsNamePingYin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGoodsJson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.set_order(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRelativeShop(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final String updateKeyAfterInsert(DBGoods entity, long rowId) {
        // The key is the caller-supplied goodsID, so the SQLite rowId from the insert is not used.
        return entity.getGoodsID();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(DBGoods entity) {
        // A null entity yields null instead of throwing.
        if (entity != null) {
            return entity.getGoodsID();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(DBGoods entity) {
        // Only a null goodsID makes this false.
        return entity.getGoodsID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the DAO write changes to loaded goods back through update calls.
        return true;
    }

}
