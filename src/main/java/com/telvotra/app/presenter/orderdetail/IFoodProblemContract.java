/*
 * Defines the food-problem panel contract: the view shows or hides a panel at a relative left
 * offset and displays a list of food items, while the presenter keeps the full problem list and
 * the user's selected subset. RefundOperationPresenter implements the presenter side.
 */
package com.telvotra.app.presenter.orderdetail;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonItem;

import java.util.List;

public interface IFoodProblemContract {
    //菜品问题的view,应该设当在需要使用该功能的V_Contract中
    interface View extends IBaseView {
        void showFoodProblemPanel(float relativeLeft);//显示退菜界面
        void hideFoodProblemPanel();//隐藏退菜界面
        void setProblemFoodList(List<OrderRefundReasonItem> foodList);
    }

    interface Presenter extends IBasePresenter {
        void setProblemFoodList(List<OrderRefundReasonItem> foodList);
        /**
         * The saved selection is what getSelectedProblemFoodList returns afterwards.
         */
        void saveSelectedProblemFoodList(List<OrderRefundReasonItem> orderItemList);
        List<OrderRefundReasonItem> getSelectedProblemFoodList();
    }
}
