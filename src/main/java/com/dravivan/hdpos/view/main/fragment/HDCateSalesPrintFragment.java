/*
 * Prints a food sales ranking. The user picks a time range, one or more food categories and a
 * ranking size, then asks the presenter for the top sellers and prints them as a report ticket.
 * The start and end times share one picker, and selectTimeType, set in the click handler just
 * before the picker opens, decides which bound a chosen time replaces. Categories are loaded
 * through the presenter into a local list shown in a four-column grid, and each tap toggles an
 * item's isSelect flag. The print button checks the range and the selection, builds the query, and
 * the presenter's answer reaches queryMerchandiseTopNSaleSuccess, which hands the rows to
 * PrinterUtils.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.common.utils.DateUtil;
import com.framework.view.BaseFragment;
import com.framework.view.widget.recyclerview.VerticalDividerItemDecoration;
import com.dravivan.hdpos.presenter.main.HDCateSalesPringPresent;
import com.dravivan.hdpos.presenter.main.IHDCateSalesPrintContract;
import com.dravivan.hdpos.view.main.adapter.HDCateCategoryListAdapter;
import com.dravivan.hdpos.view.main.dialog.HDCateSalesRankingsDialog;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.common.printer.business.ticket.MerchandiseTick;
import com.telvotra.app.common.printer.business.ticket.ReportTicket;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.request.reporting.MerchandiseReportQueryParam;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.goods.Category;
import com.telvotra.httpservice.model.response.report.MerchandiseReport;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * des:店内菜品销售排行
 */
public class HDCateSalesPrintFragment extends BaseFragment<IHDCateSalesPrintContract.Presenter, IHDCateSalesPrintContract.View>
        implements IHDCateSalesPrintContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * Values of selectTimeType. They tell the shared picker's callback whether the picked time
     * goes to the start bound or the end bound.
     */
    public static final int SELECT_TIME_TYPE_START = 1001;
    public static final int SELECT_TIME_TYPE_END = 1002;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_food_sale)
    TextView tvFoodSale;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.rl_food_sale)
    RelativeLayout rlFoodSale;
    private int selectTimeType = SELECT_TIME_TYPE_START;
    private TimePickerView pvTime;
    private List<Category> categoryList = new ArrayList<>();
    private HDCateCategoryListAdapter cateCategoryListAdapter;
    private HDCateSalesRankingsDialog rankingsDialog;
    /**
     * Bounds of the range in epoch milliseconds. initTimePicker sets both to the same instant, so
     * they start out equal.
     */
    private long startDate;
    private long endDate;

    /**
     * Number of ranked items requested. It defaults to 10, and the rankings dialog changes it
     * together with the tvFoodSale label.
     */
    private int topN = 10;

    public static HDCateSalesPrintFragment newInstance() {
        HDCateSalesPrintFragment fragment = new HDCateSalesPrintFragment();
        return fragment;
    }

    @Override
    public IHDCateSalesPrintContract.View getViewPresent() {
        return this;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.hd_fragment_cate_sales_print;
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        super.initView(view, saveInstanceState);
        init();
    }

    @Override
    public IHDCateSalesPrintContract.Presenter getPresent() {
        // Each call builds a new presenter, so loading categories and querying sales go through
        // separate instances.
        return new HDCateSalesPringPresent(this);
    }

    private void init() {
        //时间初始化
        initTimePicker();

        // 分类选择
        cateCategoryListAdapter = new HDCateCategoryListAdapter(categoryList);
        // Taps are routed to onItemClick on this fragment, which flips the selection of the tapped
        // category.
        cateCategoryListAdapter.setOnItemClickListener(this);
        rvCategory.setHasFixedSize(true);
        rvCategory.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvCategory.setItemAnimator(new DefaultItemAnimator());
        rvCategory.addItemDecoration(new VerticalDividerItemDecoration.Builder(getActivity()).color(Color.TRANSPARENT).sizeResId(R.dimen.px12).build());
        rvCategory.setAdapter(cateCategoryListAdapter);
        // The local list is cleared before it is refilled, so repeated loads do not duplicate
        // entries. A null or empty response leaves the grid empty, and print then refuses with the
        // "select a category" toast.
        getPresent().getCategoriesData(new CallbackSuccess<Response<List<Category>>>() {
            @Override
            public void handlerSuccess(Response<List<Category>> data) {
                HDCateSalesPrintFragment.this.categoryList.clear();
                if (data != null && data.data != null && !data.data.isEmpty()) {
                    for (Category category : data.data) {
                        // The grid holds whatever Category.clone returns, so isSelect is toggled
                        // on these entries and not on the response objects.
                        HDCateSalesPrintFragment.this.categoryList.add(category.clone());
                    }
                }
                cateCategoryListAdapter.notifyDataSetChanged();
            }
        });
        tvFoodSale.setText(String.valueOf(topN));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Category category = cateCategoryListAdapter.getItem(position);
        if (category != null) {
            // A second tap on the same cell deselects it. notifyItemChanged redraws only that cell
            // instead of the whole grid.
            category.isSelect = !category.isSelect;
            cateCategoryListAdapter.notifyItemChanged(position);
        }
    }

    /**
     * 获取选择的分类
     */
    private List<Category> getSelectCategory(List<Category> categoryList) {
        // Keeps the adapter's order and returns an empty list, not null, when nothing is selected.
        List<Category> selectList = new ArrayList<>();
        for (Category category : categoryList) {
            if (category.isSelect) {
                selectList.add(category);
            }
        }
        return selectList;
    }

    @OnClick({R.id.tv_start_date, R.id.tv_end_date, R.id.btn_print, R.id.rl_food_sale, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_date:
                selectTimeType = SELECT_TIME_TYPE_START;
                pvTime.show();
                break;
            case R.id.tv_end_date:
                selectTimeType = SELECT_TIME_TYPE_END;
                pvTime.show();
                break;
            case R.id.btn_print:
                // Equal bounds are rejected. Since both start out equal to the open time, at least
                // one date must be moved before anything can be printed.
                if (startDate >= endDate) {
                    ToastUtils.showLong(R.string.start_date_after_end_date_tips);
                } else if (!DateUtil.isInAfterDay(startDate, endDate, 31)) {
                    ToastUtils.showLong(R.string.max_select_31_day);
                } else {
                    List<Category> categories = getSelectCategory(cateCategoryListAdapter.getData());
                    if (categories == null || categories.isEmpty()) {
                        ToastUtils.showLong(R.string.please_select_a_food_classification);
                    } else {
                        MerchandiseReportQueryParam param = new MerchandiseReportQueryParam();
                        // The pattern writes the letters T and Z literally. The clock and time
                        // zone behind the digits are whatever DateUtil.getStringTime uses.
                        param.setStartTime(DateUtil.getStringTime(startDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
                        param.setEndTime(DateUtil.getStringTime(endDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
                        param.setTopN(topN);
                        List<String> categoryIds = new ArrayList<>();
                        for (Category category : categories) {
                            // Ids are collected in grid order, one per selected category.
                            categoryIds.add(category.getId());
                        }
                        param.setCategoryIds(categoryIds);
                        getPresent().queryMerchandiseTopNSale(param);
                    }
                }
                break;
            case R.id.rl_food_sale:
                // The dialog is created on first use and reused afterwards. Its callback writes
                // the picked count into topN and shows it on tvFoodSale.
                if (rankingsDialog == null) {
                    rankingsDialog = new HDCateSalesRankingsDialog(getActivity());
                    rankingsDialog.setListener(new HDCateSalesRankingsDialog.OnClickListener() {
                        @Override
                        public void onClick(int data) {
                            topN = data;
                            tvFoodSale.setText(String.valueOf(topN));
                        }
                    });
                }
                rankingsDialog.show();
                break;
            case R.id.btn_back:
                // Goes back to the report print manager through HDMoreFragment's static instance.
                // If no instance exists, the click does nothing.
                if (HDMoreFragment.getInstance() != null) {
                    HDMoreFragment.getInstance().showReportPrintManagerFragment();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        //默认显示当前时间
        startDate = System.currentTimeMillis();
        tvStartDate.setText(DateUtil.getStringTime(startDate, "yyyy-MM-dd HH:mm"));
        endDate = startDate;
        tvEndDate.setText(DateUtil.getStringTime(endDate, "yyyy-MM-dd HH:mm"));

        pvTime = new TimePickerViewBuilder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A time later than now is rejected for either bound, and the earlier value and
                // label stay as they were.
                if (date.getTime() > System.currentTimeMillis()) {//判断是否选择超过当前时间
                    ToastUtils.showLong(R.string.not_more_than_the_current_date);
                } else {
                    if (SELECT_TIME_TYPE_START == selectTimeType) {
                        // A start later than the current end is rejected. For example, with the
                        // end at 10:00, choosing 11:00 as the start shows the toast and leaves the
                        // start unchanged. A start equal to the end is accepted here even though
                        // print rejects it.
                        if (date.getTime() > endDate) {
                            ToastUtils.showLong(R.string.start_date_after_end_date_tips);
                        } else {
                            startDate = date.getTime();
                            tvStartDate.setText(DateUtil.getStringTime(date.getTime(), "yyyy-MM-dd HH:mm"));
                        }
                    } else {
                        // An end earlier than the start is rejected, so the picker keeps start not
                        // later than end.
                        if (date.getTime() < startDate) {
                            ToastUtils.showLong(R.string.end_date_before_start_date_tips);
                        } else {
                            endDate = date.getTime();
                            tvEndDate.setText(DateUtil.getStringTime(date.getTime(), "yyyy-MM-dd HH:mm"));
                        }
                    }
                }
            }
        }).setTitleText(getString(R.string.trade_date)).gravity(Gravity.CENTER).build();
    }

    @Override
    public void queryMerchandiseTopNSaleSuccess(List<MerchandiseReport> list) {
        // A null list prints nothing and shows no toast. An empty list still prints, with
        // isNotData true, so the ticket reports that there is no data.
        if (list != null) {
            ToastUtils.showLong("开始打印");
            if (list.size() > 0) {
                printFoodNum(list,false);
            } else {
                printFoodNum(list,true);
            }
        }
    }


    /**
     * The ticket header uses the label text, formatted to the minute, not the millisecond bounds
     * sent in the query. The print result is reported only through a short toast carrying the
     * printer's message.
     */
    public void printFoodNum(List<MerchandiseReport> list,boolean isNotData) {
        MerchandiseTick tick = new MerchandiseTick();
       List<PrinterModel> tickets=  ReportTicket.getInstance().printFoodsSale("美食销量",tvStartDate.getText().toString(), tvEndDate.getText().toString(),list,isNotData);
        PrinterUtils.printTest(getContext(),tickets, 1, new OnPrintListener() {
            @Override
            public void onPrintResult(int code, String message) {
                if (code == OnPrintListener.SUCCESS) {
                    ToastUtils.showShort("打印成功");
                } else {
                    ToastUtils.showShort("打印失败：" + message);
                }
            }
        });
    }

    /**
     * 交易日期时间选择器
     */
    public class TimePickerViewBuilder extends TimePickerView.Builder {
        /**
         * The six flags show year, month, day, hour and minute and hide seconds, which matches the
         * minute precision of the date labels.
         */
        public TimePickerViewBuilder(Context context, TimePickerView.OnTimeSelectListener listener) {
            super(context, listener);
            //年月日时分秒 的显示与否
            this.setType(new boolean[]{true, true, true, true, true, false});
            this.setCancelText(context.getResources().getString(R.string.cancel));//取消按钮文字
            this.setSubmitText(context.getResources().getString(R.string.common_finish));//确认按钮文字
            this.setContentSize(20);//滚轮文字大小
            this.setTitleSize(20);//标题文字大小
            this.setBgColor(Color.WHITE);//滚轮背景颜色
            this.setTitleBgColor(Color.WHITE);//标题背景颜色
            this.setOutSideCancelable(true);//点击屏幕，点在控件外部范围时，是否取消显示
            this.isCyclic(false);//是否循环滚动
            this.setTitleColor(context.getResources().getColor(R.color.g2c2c2c));//标题文字颜色
            this.setSubmitColor(context.getResources().getColor(R.color.e03434));//确定按钮文字颜色
            this.setCancelColor(context.getResources().getColor(R.color.g2c2c2c));//取消按钮文字颜色
            this.setLabel("年", "月", "日", "时", "分", "秒");
            this.isCenterLabel(false); //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            this.isDialog(false);//是否显示为对话框样式
            this.setLineSpacingMultiplier(2.0f);
        }
    }
}
