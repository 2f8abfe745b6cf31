/*
 * Builds one DAO for each of ten entity types over a shared Database and makes them reachable
 * through getters and by entity class. The constructor runs in three stages: it clones each DAO's
 * DaoConfig from the supplied map and gives the clone an identity scope of the requested type,
 * then constructs each DAO on its config with this session, then registers each DAO under its
 * entity class. Each config's identity scope is the session-level state the DAOs share. clear()
 * empties those scopes without touching stored rows. The map must hold an entry for every one of
 * the ten DAO classes.
 */
package com.telvotra.httpservice.greendao.auto;

import com.telvotra.httpservice.model.db.DBArea;
import com.telvotra.httpservice.model.db.DBDesk;
import com.telvotra.httpservice.model.db.DBGoods;
import com.telvotra.httpservice.model.db.DBLocalOrder;
import com.telvotra.httpservice.model.db.DBOrder;
import com.telvotra.httpservice.model.db.DBShopSetting;
import com.telvotra.httpservice.model.push.PushMessage;
import com.telvotra.httpservice.model.push.PushTableMessage;
import com.telvotra.httpservice.model.response.goods.Category;
import com.telvotra.httpservice.model.response.shop.LoginInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Each config is this session's own copy and carries that DAO's identity scope.
     */
    private final DaoConfig loginInfoDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig pushTableMessageDaoConfig;
    private final DaoConfig pushMessageDaoConfig;
    private final DaoConfig dBDeskDaoConfig;
    private final DaoConfig dBAreaDaoConfig;
    private final DaoConfig dBOrderDaoConfig;
    private final DaoConfig dBGoodsDaoConfig;
    private final DaoConfig dBShopSettingDaoConfig;
    private final DaoConfig dBLocalOrderDaoConfig;

    /**
     * Each DAO instance lives as long as the session and is bound to its own config field above.
     */
    private final LoginInfoDao loginInfoDao;
    private final CategoryDao categoryDao;
    private final PushTableMessageDao pushTableMessageDao;
    private final PushMessageDao pushMessageDao;
    private final DBDeskDao dBDeskDao;
    private final DBAreaDao dBAreaDao;
    private final DBOrderDao dBOrderDao;
    private final DBGoodsDao dBGoodsDao;
    private final DBShopSettingDao dBShopSettingDao;
    private final DBLocalOrderDao dBLocalOrderDao;

    /**
     * The type chooses the identity scope kind applied to every DAO, for example
     * IdentityScopeType.None for no entity caching or Session to cache entities by key.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Stores the one Database that every DAO below works on.
        super(db);

        // Cloning leaves the map's entry unchanged, so scope state is not shared through the map.
        // A missing entry makes get return null, and clone then throws NullPointerException.
        loginInfoDaoConfig = daoConfigMap.get(LoginInfoDao.class).clone();
        loginInfoDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        pushTableMessageDaoConfig = daoConfigMap.get(PushTableMessageDao.class).clone();
        pushTableMessageDaoConfig.initIdentityScope(type);

        pushMessageDaoConfig = daoConfigMap.get(PushMessageDao.class).clone();
        pushMessageDaoConfig.initIdentityScope(type);

        dBDeskDaoConfig = daoConfigMap.get(DBDeskDao.class).clone();
        dBDeskDaoConfig.initIdentityScope(type);

        dBAreaDaoConfig = daoConfigMap.get(DBAreaDao.class).clone();
        dBAreaDaoConfig.initIdentityScope(type);

        dBOrderDaoConfig = daoConfigMap.get(DBOrderDao.class).clone();
        dBOrderDaoConfig.initIdentityScope(type);

        dBGoodsDaoConfig = daoConfigMap.get(DBGoodsDao.class).clone();
        dBGoodsDaoConfig.initIdentityScope(type);

        dBShopSettingDaoConfig = daoConfigMap.get(DBShopSettingDao.class).clone();
        dBShopSettingDaoConfig.initIdentityScope(type);

        dBLocalOrderDaoConfig = daoConfigMap.get(DBLocalOrderDao.class).clone();
        dBLocalOrderDaoConfig.initIdentityScope(type);

        // The configs are fully prepared before any DAO is built on them, and passing this links
        // each DAO back to the session.
        loginInfoDao = new LoginInfoDao(loginInfoDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        pushTableMessageDao = new PushTableMessageDao(pushTableMessageDaoConfig, this);
        pushMessageDao = new PushMessageDao(pushMessageDaoConfig, this);
        dBDeskDao = new DBDeskDao(dBDeskDaoConfig, this);
        dBAreaDao = new DBAreaDao(dBAreaDaoConfig, this);
        dBOrderDao = new DBOrderDao(dBOrderDaoConfig, this);
        dBGoodsDao = new DBGoodsDao(dBGoodsDaoConfig, this);
        dBShopSettingDao = new DBShopSettingDao(dBShopSettingDaoConfig, this);
        dBLocalOrderDao = new DBLocalOrderDao(dBLocalOrderDaoConfig, this);

        // Generic session operations find a DAO by the entity's class, so each class here must be
        // the entity type of the DAO registered with it.
        registerDao(LoginInfo.class, loginInfoDao);
        registerDao(Category.class, categoryDao);
        registerDao(PushTableMessage.class, pushTableMessageDao);
        registerDao(PushMessage.class, pushMessageDao);
        registerDao(DBDesk.class, dBDeskDao);
        registerDao(DBArea.class, dBAreaDao);
        registerDao(DBOrder.class, dBOrderDao);
        registerDao(DBGoods.class, dBGoodsDao);
        registerDao(DBShopSetting.class, dBShopSettingDao);
        registerDao(DBLocalOrder.class, dBLocalOrderDao);
    }
    
    /**
     * Drops the cached entities of every DAO, so later loads read the database again. Stored rows
     * are not changed.
     */
    public void clear() {
        loginInfoDaoConfig.clearIdentityScope();
        categoryDaoConfig.clearIdentityScope();
        pushTableMessageDaoConfig.clearIdentityScope();
        pushMessageDaoConfig.clearIdentityScope();
        dBDeskDaoConfig.clearIdentityScope();
        dBAreaDaoConfig.clearIdentityScope();
        dBOrderDaoConfig.clearIdentityScope();
        dBGoodsDaoConfig.clearIdentityScope();
        dBShopSettingDaoConfig.clearIdentityScope();
        dBLocalOrderDaoConfig.clearIdentityScope();
    }

    /**
     * The getters return the same instance on every call for the life of the session.
     */
    public LoginInfoDao getLoginInfoDao() {
        return loginInfoDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public PushTableMessageDao getPushTableMessageDao() {
        return pushTableMessageDao;
    }

    public PushMessageDao getPushMessageDao() {
        return pushMessageDao;
    }

    public DBDeskDao getDBDeskDao() {
        return dBDeskDao;
    }

    public DBAreaDao getDBAreaDao() {
        return dBAreaDao;
    }

    public DBOrderDao getDBOrderDao() {
        return dBOrderDao;
    }

    public DBGoodsDao getDBGoodsDao() {
        return dBGoodsDao;
    }

    public DBShopSettingDao getDBShopSettingDao() {
        return dBShopSettingDao;
    }

    public DBLocalOrderDao getDBLocalOrderDao() {
        return dBLocalOrderDao;
    }

}
