/*
 * Maps the LoginInfo entity to the LOGIN_INFO table, where every field is a nullable text column
 * except MOBILE, the text primary key. greenDAO calls bindValues to write an entity into a
 * prepared insert or update statement, readKey and readEntity to turn a cursor row back into an
 * object, and the key methods to track identity. Property ordinals, the column order in
 * createTable, the bind indexes and the cursor offsets all follow one ordering, so a new field has
 * to go in at the same place in each. Because the key comes from the entity rather than from
 * SQLite, an insert never changes it.
 */
package com.telvotra.httpservice.greendao.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telvotra.httpservice.model.response.shop.LoginInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOGIN_INFO".
*/
public class LoginInfoDao extends AbstractDao<LoginInfo, String> {

    /**
     * Table name as used in SQL; the quoted literals in createTable and dropTable spell it again,
     * so a rename has to change all three.
     */
    public static final String TABLENAME = "LOGIN_INFO";

    /**
     * Properties of entity LoginInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set: mobile is the entity's identity, and ordinal 0
         * is also the cursor offset that readKey reads.
         */
        public final static Property Mobile = new Property(0, String.class, "mobile", true, "MOBILE");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property ShopId = new Property(4, String.class, "shopId", false, "SHOP_ID");
        public final static Property ShopName = new Property(5, String.class, "shopName", false, "SHOP_NAME");
        public final static Property ShopLogo = new Property(6, String.class, "shopLogo", false, "SHOP_LOGO");
        public final static Property MerchantId = new Property(7, String.class, "merchantId", false, "MERCHANT_ID");
        public final static Property MerchantType = new Property(8, String.class, "merchantType", false, "MERCHANT_TYPE");
        public final static Property MerchantLogoPicId = new Property(9, String.class, "merchantLogoPicId", false, "MERCHANT_LOGO_PIC_ID");
        public final static Property StaffId = new Property(10, String.class, "staffId", false, "STAFF_ID");
        public final static Property StaffRoleCode = new Property(11, String.class, "staffRoleCode", false, "STAFF_ROLE_CODE");
        public final static Property CashierStatus = new Property(12, String.class, "cashierStatus", false, "CASHIER_STATUS");
        /**
         * Ordinal 13 is the last column; readEntity reads it at offset + 13 and bindValues binds
         * it at index 14.
         */
        public final static Property ThirdPlatformTypeEnum = new Property(13, String.class, "thirdPlatformTypeEnum", false, "THIRD_PLATFORM_TYPE_ENUM");
    }


    public LoginInfoDao(DaoConfig config) {
        super(config);
    }

    public LoginInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true this becomes CREATE TABLE IF NOT EXISTS, which leaves an existing table
        // untouched even if its columns differ from the list below.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_INFO\" (" + //
                "\"MOBILE\" TEXT PRIMARY KEY NOT NULL," + // 0: mobile
                "\"NAME\" TEXT," + // 1: name
                "\"USER_ID\" TEXT," + // 2: userId
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"SHOP_ID\" TEXT," + // 4: shopId
                "\"SHOP_NAME\" TEXT," + // 5: shopName
                "\"SHOP_LOGO\" TEXT," + // 6: shopLogo
                "\"MERCHANT_ID\" TEXT," + // 7: merchantId
                "\"MERCHANT_TYPE\" TEXT," + // 8: merchantType
                "\"MERCHANT_LOGO_PIC_ID\" TEXT," + // 9: merchantLogoPicId
                "\"STAFF_ID\" TEXT," + // 10: staffId
                "\"STAFF_ROLE_CODE\" TEXT," + // 11: staffRoleCode
                "\"CASHIER_STATUS\" TEXT," + // 12: cashierStatus
                "\"THIRD_PLATFORM_TYPE_ENUM\" TEXT);"); // 13: thirdPlatformTypeEnum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginInfo entity) {
        // Statements are compiled once and reused, and a null field below binds nothing; clearing
        // first turns every skipped index into NULL instead of leaving the previous entity's value
        // in place.
        stmt.clearBindings();

        // SQLite parameters are 1-based, so each bind index is the Property ordinal plus one; a
        // null mobile leaves index 1 NULL, which the NOT NULL primary key rejects.
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(1, mobile);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }

        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(5, shopId);
        }

        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(6, shopName);
        }

        String shopLogo = entity.getShopLogo();
        if (shopLogo != null) {
            stmt.bindString(7, shopLogo);
        }

        String merchantId = entity.getMerchantId();
        if (merchantId != null) {
            stmt.bindString(8, merchantId);
        }

        String merchantType = entity.getMerchantType();
        if (merchantType != null) {
            stmt.bindString(9, merchantType);
        }

        String merchantLogoPicId = entity.getMerchantLogoPicId();
        if (merchantLogoPicId != null) {
            stmt.bindString(10, merchantLogoPicId);
        }

        String staffId = entity.getStaffId();
        if (staffId != null) {
            stmt.bindString(11, staffId);
        }

        String staffRoleCode = entity.getStaffRoleCode();
        if (staffRoleCode != null) {
            stmt.bindString(12, staffRoleCode);
        }

        String cashierStatus = entity.getCashierStatus();
        if (cashierStatus != null) {
            stmt.bindString(13, cashierStatus);
        }

        String thirdPlatformTypeEnum = entity.getThirdPlatformTypeEnum();
        if (thirdPlatformTypeEnum != null) {
            stmt.bindString(14, thirdPlatformTypeEnum);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginInfo entity) {
        stmt.clearBindings();

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(1, mobile);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }

        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(5, shopId);
        }

        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(6, shopName);
        }

        String shopLogo = entity.getShopLogo();
        if (shopLogo != null) {
            stmt.bindString(7, shopLogo);
        }

        String merchantId = entity.getMerchantId();
        if (merchantId != null) {
            stmt.bindString(8, merchantId);
        }

        String merchantType = entity.getMerchantType();
        if (merchantType != null) {
            stmt.bindString(9, merchantType);
        }

        String merchantLogoPicId = entity.getMerchantLogoPicId();
        if (merchantLogoPicId != null) {
            stmt.bindString(10, merchantLogoPicId);
        }

        String staffId = entity.getStaffId();
        if (staffId != null) {
            stmt.bindString(11, staffId);
        }

        String staffRoleCode = entity.getStaffRoleCode();
        if (staffRoleCode != null) {
            stmt.bindString(12, staffRoleCode);
        }

        String cashierStatus = entity.getCashierStatus();
        if (cashierStatus != null) {
            stmt.bindString(13, cashierStatus);
        }

        String thirdPlatformTypeEnum = entity.getThirdPlatformTypeEnum();
        if (thirdPlatformTypeEnum != null) {
            stmt.bindString(14, thirdPlatformTypeEnum);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, 0 for a plain query; with offset
        // 14 the key comes from column 14.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public LoginInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must match the column order; a
        // NULL column becomes null rather than an empty string.
        LoginInfo entity = new LoginInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // mobile
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // shopId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // shopName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shopLogo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // merchantId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // merchantType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // merchantLogoPicId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // staffId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // staffRoleCode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // cashierStatus
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // thirdPlatformTypeEnum
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LoginInfo entity, int offset) {
        // Overwrites every field of the given instance, so an object already held elsewhere is
        // brought up to date without creating a new one.
        entity.setMobile(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShopId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShopName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShopLogo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMerchantId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMerchantType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMerchantLogoPicId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStaffId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStaffRoleCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCashierStatus(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setThirdPlatformTypeEnum(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }

    @Override
    protected final String updateKeyAfterInsert(LoginInfo entity, long rowId) {
        // The key is the text mobile value, not SQLite's rowid, so rowId is ignored and the entity
        // keeps the key it was inserted with.
        return entity.getMobile();
    }

    @Override
    public String getKey(LoginInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getMobile();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LoginInfo entity) {
        // Dereferences entity directly, so unlike getKey it does not accept null; a LoginInfo
        // without a mobile has no key.
        return entity.getMobile() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
