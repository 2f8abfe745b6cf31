/*
 * Sends the shift duty requests to the server and routes each reply to a DutyContract.View.
 * Authorization goes through auth, and then the view starts or ends the shift. Starting posts the
 * cash through recordCashIfDutyStart. Ending first checks the total with queryCashIfDutyFinish,
 * which either submits directly or hands the difference to the view, and submitIllegalReason then
 * closes the shift. A successful start or end toggles the cached cashier status, and getHandOver
 * fetches the closing data for printing.
 */
package com.dravivan.hdpos.presenter.main;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.DataUtil;
import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.cache.UserCache;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.request.CashierChangeAmount;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.report.CheckCashierResponse;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.service.MerchantsHttp;
import com.telvotra.httpservice.service.OrderHttp;
import com.telvotra.httpservice.service.ReportHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

public class DutyPresent extends BasePresentRx<DutyContract.View> implements DutyContract.Presenter {
    float fenToYuan = 0.01f;

    public DutyPresent(DutyContract.View view) {
        super(view);
    }

    /**
     * 交接班授权码验证
     */
    @Override
    public void auth(final int type, final int verifyCode) {
        // A missing response or missing data counts as a failed check, so either branch of a
        // successful callback reports a result to the view.
        OrderHttp.verifyAuthCode(verifyCode, ShopEnum.AuthCodeOperation.EXCHANGE_STAFF.getType(), new CallbackSuccess<Response<Boolean>>() {
            @Override
            public void handlerSuccess(Response<Boolean> response) {
                if (null != response && null != response.data) {
                    getView().authResult(type, verifyCode, response.data);
                } else {
                    getView().authResult(type, verifyCode, false);
                }
            }
        });
    }

    /**
     * 开启收银员，记录交班金额
     */
    @Override
    public void recordCashIfDutyStart(final String cash, final int verifyCode) {
        // cash must parse as a decimal, because Double.valueOf throws on other text. The amount
        // goes through DataUtil.yuan2Fen and is sent as a string along with the authorization
        // code.
        MerchantsHttp.startCashierAmount(new CashierChangeAmount(String.valueOf(verifyCode), String.valueOf(DataUtil.yuan2Fen(Double.valueOf(cash).doubleValue()))), new CallbackSuccess<Response<Object>>() {
            @Override
            public void handlerSuccess(Response<Object> data) {
                // Flips the cached started/stopped state, so the next showStartOrFinishDuty offers
                // the opposite action.
                UserCache.getInstance().reverseCashierStatus();
                getView().recordCashIfDutyStartResult(verifyCode, true);
            }
        });
    }

    /**
     * 暂停收银，查询现金是否有异常
     * 没有异常情况是，直接发送接口没有异常；异常时候则显示异常原因界面
     */
    @Override
    public void queryCashIfDutyFinish(final String cash, final int verifyCode) {
        ReportHttp.checkCashier(String.valueOf(DataUtil.yuan2Fen(Double.valueOf(cash).doubleValue())), new CallbackSuccess<Response<CheckCashierResponse>>() {
            @Override
            public void handlerSuccess(Response<CheckCashierResponse> data) {
                // A null response or body does nothing, which leaves the cash dialog open.
                if (null != data && null != data.data) {
                    // An empty difference only shows a toast asking to query again and submits
                    // nothing. A difference of "0" submits with no reason. Any other value, such
                    // as "-500", goes through div100 and is shown to the user for confirmation.
                    if (TextUtils.isEmpty(data.data.getDiffAmount())){
                        ToastUtils.showLong("服务器未返回现金差额，请重新查询！");
                    }else  if (0L == Long.valueOf(data.data.getDiffAmount())) {
                        //null为不选择原因的情况
                        submitIllegalReason(cash, null, verifyCode);
                    } else {
                        //      将单位变为元
                        data.data.div100();
                        getView().showCashIllegal(data.data, cash, verifyCode);
                    }
                }
            }
        });
    }

    /**
     * 提交异常原因（或空状态）
     */
    @Override
    public void submitIllegalReason(String cash, String reason, final int verifyCode) {
        // Closes the shift. reason is null when the cash matched and holds the user's text when it
        // did not. On success the cached cashier status flips and the view dismisses its dialogs.
        MerchantsHttp.endCashierAmount(new CashierChangeAmount(String.valueOf(verifyCode), String.valueOf(DataUtil.yuan2Fen(Double.valueOf(cash).doubleValue())), reason), new CallbackSuccess<Response<Object>>() {
            @Override
            public void handlerSuccess(Response<Object> data) {
                UserCache.getInstance().reverseCashierStatus();
                getView().showSuccessDuty();
            }
        });
    }

    /**
     * 根据staffId获取交接班信息
     */
    @Override
    public void getHandOver(String staffId) {
        Disposable disposable = ReportHttp.queryStaffIdHandOverAfterHandover(staffId, new CallbackSuccess<Response<ClearDeviceBean>>() {
            @Override
            public void handlerSuccess(Response<ClearDeviceBean> data) {
                getView().loadHandOverSucessed(data.data);

            }

            @Override
            public void fail(String code, String message) {
                // The base callback still handles the failure, and then the view gets null so it
                // can skip printing.
                super.fail(code, message);
                getView().loadHandOverSucessed(null);

            }
        });
        addHttpListener(disposable);


    }


}
