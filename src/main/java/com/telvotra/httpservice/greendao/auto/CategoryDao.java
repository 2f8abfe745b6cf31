/*
 * Maps Category entities to the CATEGORY SQLite table through greenDAO, keyed by the String id in
 * column _id. Columns keep one order everywhere: index 0 to 7 in Properties, bind positions 1 to 8
 * in bindValues, and cursor columns offset+0 to offset+7 in readEntity must line up, so adding or
 * moving a column means changing all of them and createTable too. The two bindValues overloads do
 * the same work, one for greenDAO's DatabaseStatement and one for a raw SQLiteStatement. goodsIds
 * is the only column that is not copied as is; it passes through one shared converter in both
 * directions.
 */
package com.telvotra.httpservice.greendao.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telvotra.httpservice.model.response.goods.Category;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CATEGORY".
 * goodsIds is stored as JSON text through Category.GoodsIdsConverter.
*/
public class CategoryDao extends AbstractDao<Category, String> {

    public static final String TABLENAME = "CATEGORY";

    /**
     * Properties of entity Category.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; Id is
         * the only primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property CategoryType = new Property(3, String.class, "categoryType", false, "CATEGORY_TYPE");
        public final static Property _order = new Property(4, String.class, "_order", false, "_ORDER");
        public final static Property RemoveStatus = new Property(5, String.class, "removeStatus", false, "REMOVE_STATUS");
        /**
         * Declared as String because the column holds the converted text, not the list.
         */
        public final static Property GoodsIds = new Property(6, String.class, "goodsIds", false, "GOODS_IDS");
        public final static Property RelativeShop = new Property(7, String.class, "relativeShop", false, "RELATIVE_SHOP");
    }

    /**
     * One converter per DAO, shared by the bind and read paths.
     */
    private final Category.GoodsIdsConverter goodsIdsConverter = new Category.GoodsIdsConverter();

    public CategoryDao(DaoConfig config) {
        super(config);
    }

    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement can run on a database that already has the table without
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is TEXT, and _id is NOT NULL, so an entity must have its id set before it
        // can be inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY\" (" + //
                "\"_id\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CODE\" TEXT," + // 2: code
                "\"CATEGORY_TYPE\" TEXT," + // 3: categoryType
                "\"_ORDER\" TEXT," + // 4: _order
                "\"REMOVE_STATUS\" TEXT," + // 5: removeStatus
                "\"GOODS_IDS\" TEXT," + // 6: goodsIds
                "\"RELATIVE_SHOP\" TEXT);"); // 7: relativeShop
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a table that is missing does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Category entity) {
        // The statement is reused, and a null field skips its bind; without this clear, that
        // position would keep the previous entity's value instead of NULL.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based, so Property ordinal 0 binds at position 1.
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }

        String categoryType = entity.getCategoryType();
        if (categoryType != null) {
            stmt.bindString(4, categoryType);
        }

        String _order = entity.get_order();
        if (_order != null) {
            stmt.bindString(5, _order);
        }

        String removeStatus = entity.getRemoveStatus();
        if (removeStatus != null) {
            stmt.bindString(6, removeStatus);
        }

        List<String> goodsIds = entity.getGoodsIds();
        if (goodsIds != null) {
            // A null list, or a converter result of null, leaves the column NULL, and a NULL
            // column is read back as a null list.
            String goodsIdsValue = goodsIdsConverter.convertToDatabaseValue(goodsIds);
            if (goodsIdsValue != null) {
                stmt.bindString(7, goodsIdsValue);
            }
        }

        String relativeShop = entity.getRelativeShop();
        if (relativeShop != null) {
            stmt.bindString(8, relativeShop);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Category entity) {
        // Must stay the same as the DatabaseStatement overload above, position for position.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }

        String categoryType = entity.getCategoryType();
        if (categoryType != null) {
            stmt.bindString(4, categoryType);
        }

        String _order = entity.get_order();
        if (_order != null) {
            stmt.bindString(5, _order);
        }

        String removeStatus = entity.getRemoveStatus();
        if (removeStatus != null) {
            stmt.bindString(6, removeStatus);
        }

        List<String> goodsIds = entity.getGoodsIds();
        if (goodsIds != null) {
            String goodsIdsValue = goodsIdsConverter.convertToDatabaseValue(goodsIds);
            if (goodsIdsValue != null) {
                stmt.bindString(7, goodsIdsValue);
            }
        }

        String relativeShop = entity.getRelativeShop();
        if (relativeShop != null) {
            stmt.bindString(8, relativeShop);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Category readEntity(Cursor cursor, int offset) {
        // The offset lets a row start mid-cursor; for example, with offset 3, id is read from
        // column 3 and relativeShop from column 10.
        Category entity = new Category( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // categoryType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // _order
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // removeStatus
            cursor.isNull(offset + 6) ? null : goodsIdsConverter.convertToEntityProperty(cursor.getString(offset + 6)), // goodsIds
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // relativeShop
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        // Overwrites every field of an existing instance, setting null wherever the column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategoryType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.set_order(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemoveStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // The converter runs only for a column that is not NULL.
        entity.setGoodsIds(cursor.isNull(offset + 6) ? null : goodsIdsConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setRelativeShop(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    @Override
    protected final String updateKeyAfterInsert(Category entity, long rowId) {
        // The key is the entity's own text id, so the SQLite rowId is not used.
        return entity.getId();
    }

    @Override
    public String getKey(Category entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Category entity) {
        // True once id is set; an entity without an id has no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO update entity instances in place.
        return true;
    }
}
