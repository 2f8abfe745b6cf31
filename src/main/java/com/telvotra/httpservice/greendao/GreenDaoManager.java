/*
 * Lazily builds one process-wide holder of a greenDAO DaoMaster and DaoSession over the writable
 * database "pos-db", opened through AutoUpdateOpenHelper with the BaseApplication instance.
 * getInstance creates it under double-checked locking on the volatile Instance field. Every caller
 * then shares the same session through getDaoSession. Query SQL logging is switched on during
 * construction.
 */
package com.telvotra.httpservice.greendao;

import com.framework.common.BaseApplication;
import com.telvotra.httpservice.greendao.auto.DaoMaster;
import com.telvotra.httpservice.greendao.auto.DaoSession;
import com.telvotra.httpservice.greendao.helper.AutoUpdateOpenHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public final class GreenDaoManager {
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    /**
     * volatile makes the fully constructed manager visible to threads that read it outside the
     * synchronized block.
     */
    private static volatile GreenDaoManager Instance = null;

    private GreenDaoManager() {
        if (Instance == null) {

            BaseApplication app = BaseApplication.getInstance();
            AutoUpdateOpenHelper helper = new AutoUpdateOpenHelper(app, "pos-db");
            Database database = helper.getWritableDb();
            daoMaster = new DaoMaster(database);
            daoSession = daoMaster.newSession();

            // QueryBuilder's SQL and bound-value logging are static, global switches, enabled only
            // when the application reports debug mode.
            QueryBuilder.LOG_SQL = app.isDebug();
            QueryBuilder.LOG_VALUES = app.isDebug();

        }

    }

    public static GreenDaoManager getInstance() {
        if (Instance == null) {

            synchronized (GreenDaoManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each building a manager and opening the database twice.
                if (Instance == null) {
                    Instance = new GreenDaoManager();
                }
            }

        }

        return Instance;
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
