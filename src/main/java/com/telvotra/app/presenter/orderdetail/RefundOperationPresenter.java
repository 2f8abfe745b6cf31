/*
 * Drives the refund flow and the food-problem panel for one order. Callers first store the order
 * id and number with setRefundOrderIdAndOrderNo and the total with setTotalAmount; submitRefund
 * then reads the stored id and number, builds an OrderRefundReasonInfo and sends it through
 * OrderHttp.refundOrder. On the food-problem side it keeps the full problem list and the selected
 * subset, pushing the full list to an optional panel view and the selection to the main refund
 * view. syncOrder posts one order to OrderHttp.syncOrder and reports a result to the view on
 * success or on a break.
 */
package com.telvotra.app.presenter.orderdetail;

import android.support.annotation.Nullable;

import com.framework.common.BaseApplication;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DoubleUtil;
import com.framework.common.utils.StringFormat;
import com.framework.presenter.BasePresentRx;
import com.telvotra.app.common.constants.Enum.REFUND_AMOUNT_TYPE;
import com.telvotra.app.common.constants.Enum.REFUND_REASON;
import com.telvotra.app.common.constants.Enum.REFUND_WAY;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonInfo;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonItem;
import com.telvotra.httpservice.service.OrderHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RefundOperationPresenter extends BasePresentRx<IRefundOperationContract.View> implements IRefundOperationContract.Presenter, IFoodProblemContract.Presenter {
    /**
     * Total as received, before the 0.01 scaling the view sees.
     */
    private long mAmount;
    /**
     * mOrderId and mOrderNo stay 0 and null until setRefundOrderIdAndOrderNo runs, and
     * submitRefund sends whatever they hold.
     */
    private long mOrderId;
    private String mOrderNo;

    public RefundOperationPresenter(IRefundOperationContract.View view) {
        super(view);
    }
    //菜品问题
    private IFoodProblemContract.View mProblemView;
    /**
     * The panel view is separate from the main view and may stay null; setProblemFoodList checks
     * for that.
     */
    public void setFoodProblemView(IFoodProblemContract.View problemView){
        this.mProblemView = problemView;
    }

    public IFoodProblemContract.View getFoodProblemView(){
        return this.mProblemView;
    }
    /**
     * mProblemGoodList is the full list of problem foods; mSelectedGoodList is the user's pick,
     * null until saveSelectedProblemFoodList runs.
     */
    private List<OrderRefundReasonItem> mProblemGoodList;
    private List<OrderRefundReasonItem> mSelectedGoodList;
    @Override
    public void setProblemFoodList(List<OrderRefundReasonItem> problemFoodList) {
        this.mProblemGoodList = problemFoodList;
        // The list is stored even without a panel view and is forwarded only when one is set.
        if(getFoodProblemView() != null){
            getFoodProblemView().setProblemFoodList(mProblemGoodList);
        }
    }
    @Override
    public void saveSelectedProblemFoodList(List<OrderRefundReasonItem> selectedProblemFoodList) {
        mSelectedGoodList = selectedProblemFoodList;
        // The selection goes to the main refund view, not to the panel view.
        getView().setSelectedProblemFoodList(mSelectedGoodList);
    }

    @Override
    public List<OrderRefundReasonItem> getSelectedProblemFoodList() {
        return mSelectedGoodList;
    }

    @Override
    public void setTotalAmount(long amount) {
        this.mAmount = amount;
        // Worked example: an amount of 1250 reaches the view as 12.5.
        getView().setTotalAmount(DoubleUtil.mul(amount,0.01f));
    }

    @Override
    public void setRefundOrderIdAndOrderNo(long orderId,String orderNo) {
        this.mOrderId = orderId;
        this.mOrderNo = orderNo;
    }

    @Override
    public void submitRefund(REFUND_WAY refundWay, REFUND_AMOUNT_TYPE refundAmountType, float amount, REFUND_REASON refundReason, @Nullable String otherReason, @Nullable List<OrderRefundReasonItem> foodList,int authCode) {
        OrderRefundReasonInfo param = new OrderRefundReasonInfo();
        param.setOrderId(mOrderId);
        param.setOrderNo(mOrderNo);
        // As with cancelling, zero or below means no author code is sent.
        if(authCode > 0){
            param.setAuthorCode(String.valueOf(authCode));
        }
        param.setOperatorStaffId(SharedPreUtil.getStaffId());
        // The amount comes from the view as a float and is converted with DataUtil.yuan2Fen before
        // sending.
        param.setRefundAmount(DataUtil.yuan2Fen(amount));
        param.setRefundAmountType(refundAmountType.getValueStr());  //退款金额类型
        param.setRefundReasonType(refundReason.getValueStr());    //退款原因类型
        // Only OTHER sends the typed text; every other reason sends its formatted string resource.
        if(REFUND_REASON.OTHER == refundReason){
            param.setRefundReason(otherReason); //原因
        }else{
            param.setRefundReason(StringFormat.formatForRes(refundReason.getStringRes()));
        }
        param.setRefundType(refundWay.getValueStr());  //退款方式
        // The food list is attached only for QUALITY_PROBLEM and ignored for any other reason.
        if(REFUND_REASON.QUALITY_PROBLEM == refundReason){
            param.setOrderRefundReasonItems(foodList);
        }
        Disposable disposable = OrderHttp.refundOrder(param,new CallbackSuccess<Response<Integer>>(){
            @Override
            public void handlerSuccess(Response<Integer> response) {
                // Success is judged by the response code string "1", not by the data; any other
                // code shows a failure toast.
                if("1".equals(response.code)){
                    getView().setRefundResult();
                }else{
                    BaseApplication.showShortToast(R.string.toast_order_center_fail_operation);
                }
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void syncOrder(OrderInfo order) {
        List<OrderInfo> orderInfoList = new ArrayList<>();
        // The single order is wrapped in a list because OrderHttp.syncOrder takes a list.
        orderInfoList.add(order);
        Disposable disposable = OrderHttp.syncOrder(orderInfoList,true,new CallbackSuccess<Response<Boolean>>(){
            @Override
            public void handlerSuccess(Response<Boolean> data) {
                // The view receives the returned data flag as the sync result.
                getView().syncOrderFinish(data.data);
            }

            @Override
            public void handleBreak(String code, String message, Throwable data) {
                // The view is told false before the base CallbackSuccess break handling runs, so
                // it hears a result even when the request breaks.
                getView().syncOrderFinish(false);
                super.handleBreak(code, message, data);
            }
        });
        addHttpListener(disposable);
    }


}
