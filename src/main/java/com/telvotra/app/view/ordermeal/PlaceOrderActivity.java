/*
 * Drives the order confirmation screen for a meal order. It reads the desk, custom tag, member and
 * original head count from the intent and gets the selected goods from the shopping cart cache
 * through the presenter. It lists those goods with a header (desk and goods count) and a footer
 * (remark, extra fees, total). Either order button disables itself and asks the presenter to add
 * the order, and the presenter answers through calculatePriceSuccess, placeOrderSuccess and
 * notifyWhenMemberChange. After success the desk's cart entry is removed. In eat-first mode a
 * ticket is printed and the desk cache is updated once a print result arrives; otherwise the cache
 * is updated at once and the cashier screen opens.
 */
package com.telvotra.app.view.ordermeal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.JsonUtil;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TextViewUtil;
import com.framework.view.widget.HorizontalActionDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.telvotra.app.BaseApp;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.common.printer.business.WifiPrinterUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.ordermeal.IPlaceOrderContract;
import com.telvotra.app.presenter.ordermeal.PlaceOrderPresenter;
import com.telvotra.app.view.ordermeal.adapter.PlaceOrderGoodsAdapter;
import com.telvotra.app.widget.goods.dialog.MemberLoginDialog;
import com.telvotra.app.widget.goods.dialog.OrderMealExitWarningDialog;
import com.telvotra.httpservice.cache.DeskCache;
import com.telvotra.httpservice.cache.ShopCarCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.constant.intent.CommonIntent;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.member.MemberLoginInfo;
import com.telvotra.httpservice.model.response.order.OrderInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * 下单确认页
 */
public class PlaceOrderActivity extends BasePosActivity<IPlaceOrderContract.Presenter, IPlaceOrderContract.View> implements IPlaceOrderContract.View, MemberLoginDialog.OnMemberLoginListener {
    @BindView(R.id.layout_member)
    LinearLayout layoutMember;
    @BindView(R.id.tv_member_name)
    TextView tvMemberName;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.btn_wait_call)
    Button btnWaitCall;
    @BindView(R.id.btn_place_order)
    Button btnPlaceOrderl;

    /**
     * These three views live inside the footer inflated by addBottomView, so they are null until
     * delayLoadData has run; placeOrder and calculatePriceSuccess dereference them without a
     * check.
     */
    private LinearLayout layoutOtherFeeContent;
    private EditText etRemark;
    private TextView tvOrderPrice;
    private PlaceOrderGoodsAdapter goodsAdapter;
    private ShopDesk shopDesk;
    /**
     * The header shows this tag only when shopDesk is null, but finishOrder stores a custom desk
     * under it whenever it is non-empty, whether or not a desk was also passed.
     */
    private String customSign;//custom tag
    private MemberLoginInfo member; // member info
    private List<SelectedGoods> shopCarGoods;//selected goods
    private MemberLoginDialog memberLoginDialog;
    private OrderMealExitWarningDialog exitsDialog;//exits dialog
    /**
     * Set by whichever order button was pressed and read later in finishOrder to choose the WAIT
     * or NONE sub-status for the desk.
     */
    private boolean isCallUp = false;// Whether it is a call
    /**
     * Loaded from shared preferences in delayLoadData. Each successful print result in eat-first
     * mode lowers it by one while it is above 1, and the first success seen at 1 or below goes
     * home. For example, a value of 2 needs two success callbacks before leaving.
     */
    private int printTime;//remaining print count
    /**
     * Restored onto the original desk when a merged desk is written in finishOrder. handleIntent
     * overwrites this default, and getStringExtra gives null when the extra is absent.
     */
    private String originalPeopleNum = "0";//Original number of dining in people

    @NonNull
    @Override
    protected IPlaceOrderContract.Presenter setPresent() {
        return new PlaceOrderPresenter(this);
    }

    @NonNull
    @Override
    protected IPlaceOrderContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_place_order;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        // The extras use generic keys, so the caller must put the tag, desk, member and head count
        // under exactly these keys; any missing one leaves its field null.
        customSign = intent.getStringExtra("key_string");
        shopDesk = intent.getParcelableExtra("key_obj_1");
        member = intent.getParcelableExtra("key_obj_2");
        originalPeopleNum = intent.getStringExtra("key_obj_3");
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText(getString(R.string.place_order_sure));
        if (member != null) {
            layoutMember.setVisibility(View.VISIBLE);
            getToolBarView().setRightText(getString(R.string.label_member_had_login));
            // Display name falls back from nickName to realName to an empty string, so a member
            // with only a real name still shows it next to the mobile number.
            String showMemberName = TextUtils.isEmpty(member.nickName) ? TextUtils.isEmpty(member.realName) ? "" : member.realName : member.nickName;
            tvMemberName.setText(StringFormat.formatForRes(R.string.current_member, showMemberName, member.mobile));
        } else {
            layoutMember.setVisibility(View.GONE);
        }
    }

    private void showMemberLoginDialog() {
        // The dialog is built once with this activity as listener and then reused; each show
        // passes the current member so the dialog reflects later logins.
        if (memberLoginDialog == null) {
            memberLoginDialog = new MemberLoginDialog(this);
            memberLoginDialog.setMemberLoginListener(this);
        }
        memberLoginDialog.show(member);
    }

    @Override
    protected void gotoHomeFragment() {
        // Navigating home is turned into a warning dialog so the user chooses between discarding
        // and saving the current cart.
        showExitsDialog(ShopCarCache.getInstance().getSelectedGoodsMap());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The adapter starts empty; delayLoadData supplies the goods and the header and footer
        // views.
        goodsAdapter = new PlaceOrderGoodsAdapter(null);
        setupListView(rvContent, goodsAdapter, android.R.color.transparent, true, 6);

        // Waiting for a call is offered only in eat-first mode, the same setting that sends
        // placeOrderNext down the printing path.
        if (!ShopSettingCache.getInstance().isEatFirst()) {
            btnWaitCall.setVisibility(View.GONE);
        }
    }

    @Override
    protected void delayLoadData() {
        super.delayLoadData();
        // Goods, header and footer are all prepared here, before any order button can lead to a
        // presenter callback touching tvOrderPrice or layoutOtherFeeContent.
        printTime = SharedPreUtil.getPrintNum();
        shopCarGoods = getPresenter().getSelectedGoods(ShopCarCache.getInstance().getSelectedGoodsMap());
        goodsAdapter.setNewData(shopCarGoods);
        addTopView();
        addBottomView();
    }

    /**
     * add top view
     */
    private void addTopView() {
        View topView = LayoutInflater.from(this).inflate(R.layout.adapter_item_place_order_top, rvContent, false);
        TextView tvDeskName = topView.findViewById(R.id.tv_table_name);
        TextView tvGoodsCount = topView.findViewById(R.id.tv_goods_count);
        if (shopDesk != null) {
            String selectedPeoples = shopDesk.getPeoples();
            // A head count of "-1" uses the custom-table format with only the desk name. Otherwise
            // the name and head count are shown, and with no desk the custom tag is used; if
            // neither exists the layout text is left as inflated.
            if (TextUtils.equals("-1", shopDesk.getPeoples())) {
                tvDeskName.setText(StringFormat.formatForRes(R.string.current_table_custom, shopDesk.getDeskName()));
            } else {
                tvDeskName.setText(StringFormat.formatForRes(R.string.current_table, shopDesk.getDeskName(), selectedPeoples));
            }
        } else if (!TextUtils.isEmpty(customSign)) {
            tvDeskName.setText(StringFormat.formatForRes(R.string.current_table_custom, customSign));
        }

        // goods count
        String goodsCount = String.valueOf(getPresenter().getShoppingCarCount());
        String showGoodsCount = StringFormat.formatForRes(R.string.current_shopping_car_count, goodsCount);
        tvGoodsCount.setText(showGoodsCount);
        // The end offset is where the count text first appears plus its length; a count "12" found
        // at index 3 gives an end of 5, while the start is fixed at 1.
        TextViewUtil.setColor(tvGoodsCount, 1, showGoodsCount.indexOf(goodsCount) + goodsCount.length(), R.color.ff8700);

        // add
        goodsAdapter.addHeaderView(topView);
    }

    /**
     * add bottom view
     */
    private void addBottomView() {
        View bottomView = LayoutInflater.from(this).inflate(R.layout.adapter_item_place_order_bottom, rvContent, false);
        layoutOtherFeeContent = bottomView.findViewById(R.id.layout_other_fee_content);
        etRemark = bottomView.findViewById(R.id.et_remark);
        tvOrderPrice = bottomView.findViewById(R.id.tv_order_price);
        // This first total comes from the presenter's cart price; calculatePriceSuccess later
        // replaces it with the amount from the order info.
        tvOrderPrice.setText(StringFormat.formatForRes(R.string.goods_price, getPresenter().getShoppingCarPrice()));
        goodsAdapter.setFooterView(bottomView);
    }

    @OnClick({R.id.btn_wait_call, R.id.btn_place_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_place_order:
                try {
                    // Making the button unclickable blocks repeated taps while the order request
                    // is pending. RxView's consumer declares a checked Exception, so the call must
                    // be caught.
                    RxView.clickable(btnPlaceOrderl).accept(false);
                } catch (Exception e) {
                    Timber.e("点单时重置按钮发生异常 %s", e);
                }
                // The flag is set before the request so finishOrder, reached only after the
                // presenter calls back, knows which button started the order.
                isCallUp = false;
                placeOrder(false);
                break;
            case R.id.btn_wait_call:
                try {
                    RxView.clickable(btnWaitCall).accept(false);
                } catch (Exception e) {
                    Timber.e("点单时重置按钮发生异常 %s", e);
                }
                isCallUp = true;
                placeOrder(true);
                break;
        }
    }

    private void placeOrder(boolean waitForCall) {
        // An empty remark is passed to the presenter as null rather than as an empty string.
        String remark = null;
        if (!TextUtils.isEmpty(etRemark.getText())) {
            remark = etRemark.getText().toString();
        }
        getPresenter().addOrder(member, shopDesk, customSign, shopCarGoods, remark, waitForCall);
    }


    /**
     * Callback when the order price has been calculated
     * @param orderInfo
     */
    @Override
    public void calculatePriceSuccess(OrderInfo orderInfo) {
        // The total is taken from the order's totalAmount through DataUtil.fen2YuanToString,
        // replacing the cart estimate shown by addBottomView.
        tvOrderPrice.setText(StringFormat.formatForRes(R.string.goods_price, DataUtil.fen2YuanToString(orderInfo.getTotalAmount())));
        // Old fee rows are cleared first so a repeated price callback rebuilds the list instead of
        // appending duplicates.
        if (layoutOtherFeeContent.getChildCount() > 0) {
            layoutOtherFeeContent.removeAllViews();
        }
        // SelectedGoods.transform derives the extra fee lines from the order info, and each one
        // becomes a row under the goods list.
        List<SelectedGoods> otherFeeGoods = SelectedGoods.transform(orderInfo);
        for (SelectedGoods goods : otherFeeGoods) {
            createOtherFeeView(goods);
        }
    }

    /**
     * place order success
     * @param orderInfo
     */
    @Override
    public void placeOrderSuccess(OrderInfo orderInfo) {
        // When temporary goods are present, the flow pauses on a single-button notice and
        // continues to placeOrderNext only after the user acknowledges it.
        if (getPresenter().isHadTempGoods()) {//temp goods
            new HorizontalActionDialog(this, false).setDialogMessage(R.string.tip_had_temp_goods).setDialogTitle(R.string.common_tip)
                    .setPositive(R.string.common_know)
                    .setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            placeOrderNext(orderInfo);
                            return false;
                        }

                        @Override
                        public boolean onNegative(HorizontalActionDialog dialog) {
                            return false;
                        }

                    })
                    .setPositiveShow(true)
                    .setNegativeShow(false)
                    .show();
        } else {
            placeOrderNext(orderInfo);
        }
    }

    /**
     * place order next
     * @param orderInfo
     */
    private void placeOrderNext(OrderInfo orderInfo) {
        // The cart entry is keyed by the desk's area id, or by null when the order has no desk,
        // matching the key used when saving in showExitsDialog.
        ShopCarCache.getInstance().remove(shopDesk == null ? null : shopDesk.getAreaDeskId());
        // print
        if (ShopSettingCache.getInstance().isEatFirst()) {
            printOrder(orderInfo);
            WifiPrinterUtils.print(orderInfo);
        } else {
            finishOrder(orderInfo);
            CommonIntent.gotoCashierActivity(this, orderInfo, true);
        }
    }

    /**
     * print order
     * @param orderInfo
     */
    private void printOrder(OrderInfo orderInfo) {
        // Each call builds a new printer job and listener. The retry button calls this method
        // again with the same order info, so repeated failures can loop until the user ignores
        // them.
        new PrinterUtils.Builder().setOrderInfo(orderInfo).setOnPrintListener(new OnPrintListener() {
            @Override
            public void onPrintResult(int result, String msg) {
                // Failure offers retry or ignore. A result of -2 means no printer and is handled
                // like ignore, and any other result counts as a successful print.
                if (OnPrintListener.FAILURE == result) {
                    HorizontalActionDialog dialog = new HorizontalActionDialog(PlaceOrderActivity.this);
                    dialog.setDialogTitle("打印失败");
                    dialog.setDialogMessage(msg);
                    dialog.setNegative("忽略");
                    dialog.setPositive("重新打印");
                    dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            printOrder(orderInfo);
                            return false;
                        }

                        @Override
                        public boolean onNegative(HorizontalActionDialog dialog) {
                            finishOrder(orderInfo);
                            // Ignoring a failure finishes the order the same way as the no-printer
                            // case: home with a success toast in eat-first mode, otherwise the
                            // cashier screen.
                            if (ShopSettingCache.getInstance().isEatFirst()) {
                                CommonIntent.gotoHome();
                                BaseApp.showShortToast(R.string.place_order_success);
                            } else {
                                CommonIntent.gotoCashierActivity(PlaceOrderActivity.this, orderInfo, true);
                            }
                            return false;
                        }
                    });
                    dialog.show();
                } else if (-2 == result) {
                    //无打印机时，进入收银界面或主页
                    finishOrder(orderInfo);
                    if (ShopSettingCache.getInstance().isEatFirst()) {
                        CommonIntent.gotoHome();
                        BaseApp.showShortToast(R.string.place_order_success);
                    } else {
                        CommonIntent.gotoCashierActivity(PlaceOrderActivity.this, orderInfo, true);
                    }
                } else {
                    //打印成功,完成订单
                    finishOrder(orderInfo);
                    if (ShopSettingCache.getInstance().isEatFirst()) {
                        // When more prints remain the activity stays open and only the counter
                        // drops, so finishOrder runs again on each later success callback.
                        if (printTime <= 1) {
                            CommonIntent.gotoHome();
                            BaseApp.showShortToast(R.string.place_order_success);
                        } else {
                            printTime--;
                        }
                    } else {
                        CommonIntent.gotoCashierActivity(PlaceOrderActivity.this, orderInfo, true);
                    }
                }
            }
        }).printByOrderInfo(PrinterUtils.TYPE_PLACE_ORDER_TICKET);
    }

    /**
     * order create success，modify the desk data
     * @param orderInfo
     */
    private void finishOrder(OrderInfo orderInfo) {
        // Print and dialog callbacks can arrive after the activity is gone; the desk cache is then
        // left untouched.
        if (isDestroyed()) return;

        if (!TextUtils.isEmpty(customSign)) {
            // A fresh desk record is created for the custom tag, holding only the order id, the
            // tag as its area desk id and the custom flag.
            ShopDesk desk = new ShopDesk();
            desk.setOrderId(String.valueOf(orderInfo.getOrderId()));
            desk.setAreaDeskId(customSign);
            desk.setCustomDesk(true);
            DeskCache.getInstance().insertOrUpdateDesks(Collections.singletonList(desk), false, null);
        }

        if (shopDesk != null) {
            List<ShopDesk> shopDesks = new ArrayList<>();
            if (shopDesk.isMergeFlag()) {
                // A JSON round trip makes an independent copy, so the setters below change the new
                // merged desk and not shopDesk. The copy takes its id, name, shop and sort order
                // from the order's desk info.
                String json = JsonUtil.toJson(shopDesk);
                ShopDesk mergeDesk = JsonUtil.fromJson(json, ShopDesk.class);
                mergeDesk.setAreaDeskId(String.valueOf(orderInfo.getDeskInfo().getAreaDeskId()));
                mergeDesk.setDeskName(orderInfo.getDeskInfo().getAreaDeskName());
                mergeDesk.setShopId(orderInfo.getShopId().intValue());
                mergeDesk.setDeskOrder(Integer.valueOf(orderInfo.getDeskInfo().getOrderSort()));

                // A desk with no parent becomes the parent of the merged desk, one level deeper.
                // For example, a level 0 desk gives a level 1 child with its id as parent, while a
                // desk that already has a parent yields a sibling at the same level.
                if (ShopEnum.ParentID.NONE.getId().equals(shopDesk.getParentId())) {
                    mergeDesk.setParentId(shopDesk.getAreaDeskId());
                    mergeDesk.setLevel(shopDesk.getLevel() + 1);
                } else {
                    mergeDesk.setParentId(shopDesk.getParentId());
                    mergeDesk.setLevel(shopDesk.getLevel());
                }

                mergeDesk.setMergeFlag(true);
                mergeDesk.setOrderId(String.valueOf(orderInfo.getOrderId()));
                mergeDesk.setOrderNo(orderInfo.getOrderNo());
                mergeDesk.setCallStatus(ShopEnum.CallStatus.NOT_CALL.getStatus());
                mergeDesk.setUsedStatus(ShopEnum.TableStatus.WAIT_FOR_PAY.getType());
                if (isCallUp) {
                    mergeDesk.setUsedSubStatus(ShopEnum.TableSubStatus.WAIT.getStatus());
                } else {
                    mergeDesk.setUsedSubStatus(ShopEnum.TableSubStatus.NONE.getStatus());
                }
                shopDesks.add(mergeDesk);
                // origin desk peoples
                shopDesk.setPeoples(originalPeopleNum);
                shopDesks.add(shopDesk);
            } else {
                // Without merging, the passed desk object itself is marked with the order id,
                // order number and waiting-for-payment status.
                shopDesk.setOrderId(String.valueOf(orderInfo.getOrderId()));
                shopDesk.setOrderNo(orderInfo.getOrderNo());
                shopDesk.setUsedStatus(ShopEnum.TableStatus.WAIT_FOR_PAY.getType());
                if (isCallUp) {
                    shopDesk.setUsedSubStatus(ShopEnum.TableSubStatus.WAIT.getStatus());
                } else {
                    shopDesk.setUsedSubStatus(ShopEnum.TableSubStatus.NONE.getStatus());
                }
                shopDesks.add(shopDesk);
            }

            DeskCache.getInstance().insertOrUpdateDesks(shopDesks, false, null);
        }
    }

    /**
     * Notify member change
     * @param data
     */
    @Override
    public void notifyWhenMemberChange(MemberLoginInfo data) {
        // An open login dialog is closed before the member row and toolbar text are refreshed for
        // the new member or for logout.
        if (memberLoginDialog != null && memberLoginDialog.isShowing()) {
            memberLoginDialog.dismiss();
        }

        member = data;
        if (member != null) {
            layoutMember.setVisibility(View.VISIBLE);
            getToolBarView().setRightText(getString(R.string.label_member_had_login));
            String showMemberName = TextUtils.isEmpty(member.nickName) ? TextUtils.isEmpty(member.realName) ? "" : member.realName : member.nickName;
            tvMemberName.setText(StringFormat.formatForRes(R.string.current_member, showMemberName, member.mobile));
        } else {
            layoutMember.setVisibility(View.GONE);
            getToolBarView().setRightText(getString(R.string.label_member_login));
        }
        // send eventBus
        if (member == null) {
            EventBus.getDefault().post(new MemberLoginInfo(true));
        } else {
            EventBus.getDefault().post(data);
        }
    }

    @Override
    public void notifyOrderGoods() {
    }

    /**
     * create other fee view
     * @param selectedGoods
     */
    private void createOtherFeeView(SelectedGoods selectedGoods) {
        View view = LayoutInflater.from(this).inflate(R.layout.adapter_item_place_order_fee, layoutOtherFeeContent, false);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        TextView tvCount = view.findViewById(R.id.tv_count);
        TextView tvTotalPrice = view.findViewById(R.id.tv_total_price);

        tvName.setText(selectedGoods.goodsName);
        // The unit, when present, is appended directly after the formatted price with no
        // separator.
        String showPrice = StringFormat.formatForRes(R.string.goods_price, DataUtil.fen2YuanToString(selectedGoods.price)) + (TextUtils.isEmpty(selectedGoods.unit) ? "" : selectedGoods.unit);
        tvPrice.setText(showPrice);
        tvCount.setText(String.valueOf(selectedGoods.nums));
        tvTotalPrice.setText(StringFormat.formatForRes(R.string.goods_price, DataUtil.fen2YuanToString(selectedGoods.totalPrice)));

        layoutOtherFeeContent.addView(view);
    }


   // member login
    @Override
    public void memberLogin(String mobile) {
        // The mobile number from the login dialog is handed to the presenter for the actual member
        // lookup.
        getPresenter().memberLogin(mobile);
    }

    private void showExitsDialog(HashMap<String, List<SelectedGoods>> goodsList) {
        if (exitsDialog == null) {
            // The dialog and its listener are built once, so save always stores the map passed on
            // the first call; later calls only show the same dialog again.
            exitsDialog = new OrderMealExitWarningDialog(this, new OrderMealExitWarningDialog.ExitWarningListener() {
                @Override
                public void exit() {
                    // Exit removes the cart with a null key, the same key used for orders without
                    // a desk, and then returns home.
                    ShopCarCache.getInstance().remove(null);
                    CommonIntent.gotoHome();
                }

                @Override
                public void save() {
                    ShopCarCache.getInstance().put(shopDesk == null ? null : shopDesk.getAreaDeskId(), goodsList);
                    CommonIntent.gotoHome();
                }
            });
        }
        // The isShowing check keeps repeated back presses from showing the dialog twice.
        if (!exitsDialog.isShowing()) {
            exitsDialog.show();
        }
    }
}
