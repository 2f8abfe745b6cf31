/*
 * Shopping-cart panel inside the order-meal screen: it shows the cart rows, a header for the table
 * or order, and a footer with item count and total price. The adapter's data list is the cart
 * itself. Items with equal SelectedGoods are merged into one row, whose sameGoodsTotal counts the
 * units and whose sameGoodsList keeps the individual entries. The parent fragment drives the cart
 * through the public insert, remove, change and clear methods, and most of them end by refreshing
 * the footer with updateBottomView. A row click records selectedPosition and reports the row to
 * the listener. The position-based methods depend on that index still pointing at the clicked row.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DoubleUtil;
import com.framework.common.utils.StringFormat;
import com.framework.presenter.IBaseView;
import com.framework.view.BaseFragment;
import com.dravivan.hdpos.view.ordermeal.adapter.HDShopCarAdapter;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.IBasePresenter;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.goods.Snack;
import com.telvotra.httpservice.model.response.member.MemberLoginInfo;
import com.telvotra.httpservice.model.response.order.OrderInfo;

import java.util.ArrayList;
import java.util.List;

public class HDShopCarFragment extends BaseFragment<IBasePresenter, IBaseView> {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_shopping_cart)
    RecyclerView rvContent;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;

    @BindView(R.id.tv_shop_cart_price)
    TextView tvShopCartPrice;

    @BindView(R.id.tv_shop_cart_title)
    TextView tvShopCartTitle;

    @BindView(R.id.tv_peoples)
    TextView tvPeoples;
    @BindView(R.id.tv_peoples_price)
    TextView tvPrice;
    @BindView(R.id.tv_price)
    TextView tvTotalPrice;
    @BindView(R.id.rl_top_bar)
    RelativeLayout topBar;

    private OrderInfo orderInfo;
    private HDShopCarAdapter shoppingCarAdapter;
    private ShopDesk shopDesk;
    /**
     * Index of the last clicked row. It is read by removeGoods, updateChangeGoods and the removal
     * branch of removeSelectedGoodsToChange, so it goes stale if rows are added above it
     * afterward.
     */
    public int selectedPosition;
    private OnShopCarItemClickListener listener;
    /**
     * Row passed to the listener on the last click; it is assigned only when a listener is set.
     */
    private SelectedGoods checkedGoods = null;
    private HDOrderMealFragment hdOrderMealFragment;
    private MemberLoginInfo member;

    /**
     * Both arguments are optional and are stored only when non-null. With neither one, the back
     * button is hidden and the top bar is removed, which suits a cart not tied to a desk or an
     * existing order.
     */
    public static HDShopCarFragment newInstance(ShopDesk shopDesk, OrderInfo orderInfo) {
        Bundle args = new Bundle();
        if (shopDesk != null) {
            args.putParcelable("key_obj", shopDesk);
        }
        if (orderInfo != null) {
            args.putParcelable("key_obj_1", orderInfo);
        }
        HDShopCarFragment fragment = new HDShopCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        shopDesk = bundle.getParcelable("key_obj");
        orderInfo = bundle.getParcelable("key_obj_1");
        addTopView();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.hd_fragment_shop_car;
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        super.initView(view, saveInstanceState);
        // The cast requires the fragment to be hosted as a child of HDOrderMealFragment; the back
        // button uses that parent to finish the whole activity.
        hdOrderMealFragment = (HDOrderMealFragment) getParentFragment();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(manager);
        rvContent.setNestedScrollingEnabled(false);
        shoppingCarAdapter = new HDShopCarAdapter(null);
        shoppingCarAdapter.setOnItemClickListener((adapter, view1, position) -> {
            selectedPosition = position;
            if (listener != null) {
                // The row is read from the adapter at click time, so the listener gets the object
                // that is live in the cart, not a copy.
                checkedGoods = shoppingCarAdapter.getData().get(position);
                listener.onShopCarItemClick(checkedGoods, position);
            }
        });
        rvContent.setAdapter(shoppingCarAdapter);
        if (orderInfo == null && shopDesk == null) {
            ivBack.setVisibility(View.GONE);
        } else {
            ivBack.setVisibility(View.VISIBLE);
            ivBack.setOnClickListener(v -> hdOrderMealFragment.getActivity().finish());
        }

        updateBottomView();
    }

    /**
     * Builds the header text. A desk takes priority: it sets the title and the people count and
     * hides both price labels. Without a desk, the title comes from the order's desk info: the
     * area desk name when tables are enabled in the shop settings, else the custom desk number
     * when custom signs are enabled, else the order sort value. A null or negative people count is
     * shown as 0.
     */
    private void addTopView() {
        if (shopDesk != null) {
            tvPeoples.setText(StringFormat.formatForRes(R.string.order_dining_person_number_detail, shopDesk.getPeoples()));
            tvShopCartTitle.setText(shopDesk.getDeskName());
            tvPrice.setVisibility(View.GONE);
            tvTotalPrice.setVisibility(View.GONE);
        }
        if (shopDesk != null) {
            if (TextUtils.equals("-1", shopDesk.getPeoples())) {
                tvShopCartTitle.setText(shopDesk.getDeskName());
            }
        } else if (orderInfo != null) {
            String showTableName = "";
            if (orderInfo.getDeskInfo() != null) {
                if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getAreaDeskName()) && ShopSettingCache.getInstance().isTableEnable()) {
                    showTableName = orderInfo.getDeskInfo().getAreaDeskName();
                } else if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getCustomDeskNumber()) && ShopSettingCache.getInstance().isCustomSignEnable()) {
                    showTableName = orderInfo.getDeskInfo().getCustomDeskNumber();
                } else {
                    showTableName = orderInfo.getDeskInfo().getOrderSort();
                }
            }
            tvShopCartTitle.setText(showTableName);
            if (orderInfo.getPeoples() != null && orderInfo.getPeoples() >= 0) {
                tvPeoples.setText(StringFormat.formatForRes(R.string.order_dining_person_number_detail, orderInfo.getPeoples()));
            } else {
                tvPeoples.setText(StringFormat.formatForRes(R.string.order_dining_person_number_detail, 0));
            }
        } else {
            tvShopCartTitle.setText(R.string.label_order_meal);
            topBar.setVisibility(View.GONE);
        }
    }

    public void updateBottomView() {
        // Views are touched only while the fragment is attached, so the parent can call this at
        // any time without a check of its own.
        if (isAdded()) {
            String showGoodsCount = StringFormat.formatForRes(R.string.shopping_car_count, getGoodsCount());
            tvGoodsCount.setText(showGoodsCount);
            tvShopCartPrice.setText(StringFormat.formatForRes(R.string.goods_total_price, getTotalPrice()));
        }
    }

    /**
     * Adds up unit counts, not rows. For example, one row of 3 and one of 2 shows 5. Fee rows and
     * weighed rows are counted too.
     */
    private int getGoodsCount() {
        int count = 0;
        for (SelectedGoods goods : shoppingCarAdapter.getData()) {
            count += goods.sameGoodsTotal;
        }
        return count;
    }

    /**
     * Sums prices in integer cents and converts the result only at the end, through
     * fen2YuanToString. Fee rows and null rows are skipped. A weighed row uses nums × 0.01 ×
     * price, rounded: nums 250 at price 1000 gives 2500. Any other row uses price ×
     * sameGoodsTotal. Then tempPrice and each all-digit snack price are added once per row; a
     * snack price that is not all digits adds nothing.
     */
    private String getTotalPrice() {
        int totalPrice = 0;
        List<SelectedGoods> sgList = shoppingCarAdapter.getData();
        if (!sgList.isEmpty()) {
            for (SelectedGoods sg : sgList) {
                if (null != sg && !sg.isFee) {
                    if (sg.isWeight) {
                        totalPrice += Math.round(DoubleUtil.mul(sg.nums, 0.01f) * sg.price);
                    } else {
                        totalPrice += sg.price * sg.sameGoodsTotal;
                    }
                    totalPrice += sg.tempPrice;
                    if (sg.snacks != null && !sg.snacks.isEmpty()) {
                        for (Snack snack : sg.snacks) {
                            if (DataUtil.isDigitsOnly(snack.price)) {
                                totalPrice += Integer.parseInt(snack.price);
                            }
                        }
                    }
                }
            }
        }
        return DataUtil.fen2YuanToString(totalPrice);
    }

    /**
     * The first row equal to newData absorbs it: its count rises by one and newData is appended to
     * its entry list. Otherwise newData becomes a new top row whose entry list contains itself,
     * and the list scrolls to the top so the new row is visible.
     */
    public void insertOrderGoods(SelectedGoods newData) {
        List<SelectedGoods> selectedGoodsList = shoppingCarAdapter.getData();
        boolean hadSameSelectedGoods = false;
        for (int i = 0; i < selectedGoodsList.size(); i++) {
            SelectedGoods selectedGoods = selectedGoodsList.get(i);
            if (selectedGoods.equals(newData)) {
                selectedGoods.sameGoodsTotal++;
                hadSameSelectedGoods = true;
                shoppingCarAdapter.notifyItemChanged(i);
                if (selectedGoods.sameGoodsList == null) {
                    selectedGoods.sameGoodsList = new ArrayList<>();
                }
                selectedGoods.sameGoodsList.add(newData);
                break;
            }
        }
        if (!hadSameSelectedGoods) {
            if (newData.sameGoodsList == null) {
                newData.sameGoodsList = new ArrayList<SelectedGoods>();
            }
            newData.sameGoodsList.add(newData);
            shoppingCarAdapter.addData(0, newData);
            rvContent.scrollToPosition(0);
        }
        updateBottomView();
    }

    public void setListener(OnShopCarItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the adapter's own list, so changes the caller makes to it change the cart directly
     * but do not redraw it.
     */
    public List<SelectedGoods> getShopCartData() {
        return shoppingCarAdapter.getData();
    }

    public void removeSelectedGoods(SelectedGoods selectedGoods) {
        shoppingCarAdapter.getData().remove(selectedGoods);
        shoppingCarAdapter.notifyDataSetChanged();
        updateBottomView();
    }

    /**
     * Removes the row at selectedPosition, the last row clicked.
     */
    public void removeGoods() {
        shoppingCarAdapter.remove(selectedPosition);
        shoppingCarAdapter.notifyDataSetChanged();
        updateBottomView();
    }

    public void updateShopCart() {
        shoppingCarAdapter.notifyDataSetChanged();
        updateBottomView();
    }

    /**
     * A positive count in newData replaces the count and entry list of the equal row. A zero or
     * negative count removes the row at selectedPosition instead of searching for an equal one. A
     * null newData changes no row and only redraws the list.
     */
    public void removeSelectedGoodsToChange(SelectedGoods newData) {
        if (newData == null || newData.sameGoodsTotal > 0) {
            List<SelectedGoods> selectedGoodsList = shoppingCarAdapter.getData();
            for (int i = 0; i < selectedGoodsList.size(); i++) {
                SelectedGoods selectedGoods = selectedGoodsList.get(i);
                if (newData != null && selectedGoods.equals(newData)) {
                    selectedGoods.sameGoodsTotal = newData.sameGoodsTotal;
                    if (newData.sameGoodsList == null) {
                        newData.sameGoodsList = new ArrayList<>();
                    }
                    selectedGoods.sameGoodsList = newData.sameGoodsList;
                    shoppingCarAdapter.notifyItemChanged(i);
                    if (selectedGoods.sameGoodsTotal <= 0) {
                        shoppingCarAdapter.getData().remove(selectedGoods);
                    }
                    break;
                }
            }
        } else {
            shoppingCarAdapter.remove(selectedPosition);
        }
        shoppingCarAdapter.notifyDataSetChanged();
        updateBottomView();
    }

    public void clearData() {
        shoppingCarAdapter.getData().clear();
        shoppingCarAdapter.notifyDataSetChanged();
        updateBottomView();
    }

    /**
     * Moves one unit of the clicked row onto newData. The old row loses its last unit, which
     * removes it, or has its count reduced and its first entry dropped; for example, a count of 3
     * becomes 2. Then an equal row gains a unit, with a clone of itself added first to its
     * entries. With no equal row, newData is added at the top as a new row with a count of 1. The
     * footer is not refreshed here.
     */
    public void updateChangeGoods(SelectedGoods newData) {
        boolean isSame = false;
        SelectedGoods oldSelectedGoods = shoppingCarAdapter.getData().get(selectedPosition);
        if (oldSelectedGoods.sameGoodsTotal == 1) {
            shoppingCarAdapter.getData().remove(selectedPosition);
        } else {
            oldSelectedGoods.sameGoodsTotal--;
            if (!oldSelectedGoods.sameGoodsList.isEmpty()) {
                oldSelectedGoods.sameGoodsList.remove(0);
            }
        }

        for (SelectedGoods goods : shoppingCarAdapter.getData()) {
            if (goods.equals(newData)) {
                goods.sameGoodsTotal++;
                if (goods.sameGoodsList != null) {
                    goods.sameGoodsList.add(0, goods.clone());
                } else {
                    goods.sameGoodsList = new ArrayList<>();
                    goods.sameGoodsList.add(0, goods.clone());
                }
                isSame = true;
                break;
            } else {
                isSame = false;
            }
        }
        if (!isSame) {
            newData.sameGoodsTotal = 1;
            if (newData.sameGoodsList != null) {
                newData.sameGoodsList.clear();
                newData.sameGoodsList.add(0, newData.clone());
            } else {
                newData.sameGoodsList = new ArrayList<>();
                newData.sameGoodsList.add(0, newData.clone());
            }
            shoppingCarAdapter.getData().add(0, newData);
        }
        shoppingCarAdapter.notifyDataSetChanged();
    }

    /**
     * Implemented by the host to react when the user picks a cart row.
     */
    interface OnShopCarItemClickListener {
        void onShopCarItemClick(SelectedGoods selectedGoods, int checkedPosition);
    }

    /**
     * Replaces the whole cart with the given list; the footer is not refreshed here.
     */
    public void notifyWhenAddCustomGoods(ArrayList<SelectedGoods> selectedGoods) {
        shoppingCarAdapter.setNewData(selectedGoods);
        shoppingCarAdapter.notifyDataSetChanged();
    }
}
