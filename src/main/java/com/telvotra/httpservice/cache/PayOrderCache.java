/*
 * Combines in-memory state for the payment flow with queries over DBOrder rows in the greenDAO
 * database, keyed by order number. The in-memory state is the current pay model, the order info,
 * the refunded order numbers and the auto-cancel queue. Sync code pulls unpaid rows for the
 * current shop that are marked for upload or update, or that were paid today and have no sync
 * date. List screens page through one-click-purchase (MERCHANDISE) orders. Cleanup selects unpaid
 * orders older than three days that are not waiting for sync and hands them to the delete methods.
 * Each delete logs the order JSON before removing it.
 */
package com.telvotra.httpservice.cache;

import android.text.TextUtils;

import com.framework.common.utils.DateUtil;
import com.framework.common.utils.GsonUtil;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.greendao.GreenDaoManager;
import com.telvotra.httpservice.greendao.auto.DBOrderDao;
import com.telvotra.httpservice.model.custom.OrderPayStateEntity;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.db.DBOrder;
import com.telvotra.httpservice.model.response.order.OrderInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import timber.log.Timber;

public class PayOrderCache {
    //订单存储3天,3天*24小时*60分钟*60秒
    private static final long deleteTime = 3 * 24 * 60 * 60 * 1000L;
    public static final int pageSize = 20;
    private PayModel currentPayModel;

    //退款成功的订单号
    private ArrayList<String> refundSuccessOrder;

    private OrderInfo orderInfo;

    /**
     * Created on first access and never reset here, so refunded order numbers pile up for the life
     * of the singleton.
     */
    public ArrayList<String> getRefundSuccessOrder() {
        if (refundSuccessOrder == null) {
            refundSuccessOrder = new ArrayList<>();
        }
        return refundSuccessOrder;
    }

    public void setCurrentPayModel(PayModel currentPayModel) {
        this.currentPayModel = currentPayModel;
    }

    public PayModel getCurrentPayModel() {
        return currentPayModel;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    //自动取消订单队列
    private ArrayList<OrderPayStateEntity> orderPayStateList;

    public ArrayList<OrderPayStateEntity> getOrderPayStateList() {
        if (orderPayStateList == null)
            orderPayStateList = new ArrayList<>();
        return orderPayStateList;
    }

    private static volatile PayOrderCache Instance;

    private PayOrderCache() {
    }

    public static PayOrderCache getInstance() {
        if (Instance == null) {
            synchronized (PayOrderCache.class) {
                if (Instance == null) {
                    Instance = new PayOrderCache();
                }
            }
        }
        return Instance;
    }

    private DBOrderDao getDbOrderDao() {
        return GreenDaoManager.getInstance().getDaoSession().getDBOrderDao();
    }

    public boolean isExist(String orderNo) {
        return getOrderToOrderNo(orderNo) != null;
    }

    /**
     * Upsert by order number. It is synchronized, so two threads buffering the same order through
     * this method cannot both find it missing and both insert it.
     */
    public synchronized void buffOrder(DBOrder dbOrder) {
        if (isExist(dbOrder.getOrderNo())) {
            getDbOrderDao().update(dbOrder);
        } else {
            getDbOrderDao().insert(dbOrder);
        }
    }

    public DBOrder getOrderToOrderNo(String orderNo) {
        return getDbOrderDao().load(orderNo);
    }

    public List<DBOrder> getAllOrder() {
        return getDbOrderDao().loadAll();
    }

    /****   数据上传同步  ****/

    public List<DBOrder> getTodayUploadArray(boolean isPay) {
        //支付日期是从0点到23：59：...
        return getDbOrderDao().queryBuilder()
                .where(DBOrderDao.Properties.ShopId.eq(SharedPreUtil.getShopId()))
                .where(DBOrderDao.Properties.IsPay.eq(false))
                .where(DBOrderDao.Properties.IsPayOrder.eq(isPay))
                .where(DBOrderDao.Properties.SyncDate.eq(0))
                .where(DBOrderDao.Properties.NewPayDate.between(DateUtil.dayBegin(new Date(System.currentTimeMillis())).getTime(),
                        DateUtil.dayEnd(new Date(System.currentTimeMillis())).getTime()))
                .orderDesc(DBOrderDao.Properties.NewPayDate)
                .list();
    }

    /**
     * Selects unpaid orders of the shop id currently saved in SharedPreUtil that are marked
     * NEED_SYNC. getUpdateArray below runs the same query for NEED_UPDATE.
     */
    public List<DBOrder> getUploadArray() {
        return getDbOrderDao().queryBuilder()
                .where(DBOrderDao.Properties.ShopId.eq(SharedPreUtil.getShopId()))
                .where(DBOrderDao.Properties.IsPay.eq(false))//未支付
                .where(DBOrderDao.Properties.NeedOperateState.eq(DBOrder.EnumOperateState.NEED_SYNC.getState()))//需要同步
                .list();
    }

    public List<DBOrder> getUpdateArray() {
        return getDbOrderDao().queryBuilder()
                .where(DBOrderDao.Properties.ShopId.eq(SharedPreUtil.getShopId()))
                .where(DBOrderDao.Properties.IsPay.eq(false))//未支付
                .where(DBOrderDao.Properties.NeedOperateState.eq(DBOrder.EnumOperateState.NEED_UPDATE.getState()))//需要更新
                .list();
    }

    //分页查询
    public List<DBOrder> queryCateOrderList(String orderStatus, String areaDeskId, int page, int size) {
        // A size of zero or less falls back to pageSize (20). page is 1-based: page 3 with size 20
        // skips 40 rows and returns rows 41 to 60, most recently updated first.
        size = size <= 0 ? pageSize : size;
        QueryBuilder<DBOrder> queryBuilder = getDbOrderDao().queryBuilder()
                .where(DBOrderDao.Properties.ShopId.eq(SharedPreUtil.getShopId()))
                .where(DBOrderDao.Properties.OrderBizType.eq("MERCHANDISE"))//一键购
                .where(DBOrderDao.Properties.OrderStatus.eq(orderStatus));

        // A null or empty desk id adds no desk filter, so orders from every desk are returned.
        if (!TextUtils.isEmpty(areaDeskId)) {
            queryBuilder.where(DBOrderDao.Properties.AreaDeskId.eq(areaDeskId));
        }
        return queryBuilder
                .offset((page - 1) * size)
                .limit(size)
                .orderDesc(DBOrderDao.Properties.UpdateTime)
                .list();
    }

    /**
     * Counts by loading every matching row and taking the list size. It uses the same shop,
     * MERCHANDISE and status filters as the list query, but has no desk filter.
     */
    public int queryCateOrderCount(String orderStatus) {
        return getDbOrderDao().queryBuilder()
                .where(DBOrderDao.Properties.ShopId.eq(SharedPreUtil.getShopId()))
                .where(DBOrderDao.Properties.OrderBizType.eq("MERCHANDISE"))//一键购
                .where(DBOrderDao.Properties.OrderStatus.eq(orderStatus))
                .list().size();
    }

    /**
     * Unlike the other queries, this one has no shop filter, so old rows from every shop qualify.
     * The cutoff is inclusive: a row created exactly deleteTime ago is returned.
     */
    public List<DBOrder> getNeedDeleteArray() {
        return getDbOrderDao().queryBuilder()
                .where(DBOrderDao.Properties.IsPay.eq(false))//未支付
                .where(DBOrderDao.Properties.NeedOperateState.notEq(DBOrder.EnumOperateState.NEED_SYNC.getState()))//无需同步
                .where(DBOrderDao.Properties.CreateDate.le(System.currentTimeMillis() - deleteTime))//创建已超过3天
                .list();
    }

    public void delOrderToOrderNo(String orderNo) {
        Timber.d("删除订单号为%s的订单", orderNo);
        DBOrder delItem = getOrderToOrderNo(orderNo);
        if (delItem != null) {
            // A serialization failure is caught and logged, so it never stops the delete below.
            try {
                Timber.e("删除订单：%s", GsonUtil.gson().toJson(delItem));
            } catch (Exception e) {
                Timber.e("delOrderToOrderNo------Json转换失败");
            }
        }
        // Deletes by key in a transaction, whether or not the lookup above found a row.
        GreenDaoManager.getInstance().getDaoSession().getDBOrderDao().deleteByKeyInTx(orderNo);
    }

    public void delOrders(List<DBOrder> orderList) {
        // Null or empty input is logged and ignored instead of being passed to deleteInTx.
        if (orderList == null || orderList.isEmpty()) {
            Timber.e("delOrders orderList 为空");
            return;
        }
        Timber.d("【删除订单】开始删除订单数据");
        GreenDaoManager.getInstance().getDaoSession().getDBOrderDao().deleteInTx(orderList);
    }

    public void deleteAll() {
        List<DBOrder> allOrder = getAllOrder();
        if (allOrder != null && !allOrder.isEmpty()) {
            for (DBOrder dbOrder : allOrder) {
                if (dbOrder != null) {
                    try {
                        Timber.e("删除订单：%s", GsonUtil.gson().toJson(dbOrder));
                    } catch (Exception e) {
                        Timber.e("deleteAll------Json转换失败");
                    }
                }
            }
        }
        // Removes every DBOrder row for all shops, after the loop above has logged each one.
        getDbOrderDao().deleteAll();
    }
}
