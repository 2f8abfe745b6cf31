/*
 * Reads and writes locally stored DBLocalOrder rows through the greenDAO session, keyed by order
 * number. The singleton holds no state of its own. Every call fetches the DAO from
 * GreenDaoManager, so the database must be set up before first use.
 */
package com.telvotra.httpservice.cache;

import com.telvotra.httpservice.greendao.GreenDaoManager;
import com.telvotra.httpservice.greendao.auto.DBLocalOrderDao;
import com.telvotra.httpservice.model.db.DBLocalOrder;

import java.util.List;

public class OrderCache {

    private static volatile OrderCache INSTANCE;

    private static final int SIZE = 30;

    public static OrderCache getInstance() {
        if (INSTANCE == null) {
            synchronized (OrderCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OrderCache();
                }
            }
        }
        return INSTANCE;
    }

    private OrderCache() {
    }

    private DBLocalOrderDao getDbOrderDao() {
        return GreenDaoManager.getInstance().getDaoSession().getDBLocalOrderDao();
    }

    /**
     * Returns at most SIZE (30) orders with the given status, newest creation date first, after
     * skipping offset rows. For example, offset 30 gives the second page, rows 31 to 60.
     */
    public List<DBLocalOrder> getOrderByOrderStatus(String orderStatus, int offset) {
        return getDbOrderDao().queryBuilder()
                .where(DBLocalOrderDao.Properties.OrderStatus.eq(orderStatus))
                .orderDesc(DBLocalOrderDao.Properties.CreateDate)
                .offset(offset)
                .limit(SIZE)
                .list();
    }

    public List<DBLocalOrder> getAllOrder() {
        return getDbOrderDao().loadAll();
    }

    public DBLocalOrder getOrderByOrderNo(String orderNo) {
        return getDbOrderDao().load(orderNo);
    }

    public boolean isExist(String orderNo) {
        return getOrderByOrderNo(orderNo) != null;
    }

    /**
     * Upsert by order number: a lookup decides between update and insert, so this takes two
     * separate database calls with no lock around them.
     */
    public void saveOrder(DBLocalOrder dbOrder) {
        if (isExist(dbOrder.getOrderNo())) {
            getDbOrderDao().update(dbOrder);
        } else {
            getDbOrderDao().insert(dbOrder);
        }
    }

    public void deleteAll() {
        getDbOrderDao().deleteAll();
    }
}
