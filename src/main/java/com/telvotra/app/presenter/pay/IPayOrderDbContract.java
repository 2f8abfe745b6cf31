/*
 * Deprecated access to locally stored DBOrder records through a greenDAO DBOrderDao, with lookups,
 * deletes and existence checks keyed by order number.
 */
package com.telvotra.app.presenter.pay;

import com.telvotra.httpservice.greendao.auto.DBOrderDao;
import com.telvotra.httpservice.model.db.DBOrder;

import java.util.List;

@Deprecated
public interface IPayOrderDbContract {
    DBOrderDao getDbOrderDao();

    void buffOrder(DBOrder order);

    DBOrder getOrderToOrderNo(String orderNo);

    void delOrderToOrderNo(String orderNo);

    List<DBOrder> getAllOrder();

    boolean isExist(String orderNo);
}
