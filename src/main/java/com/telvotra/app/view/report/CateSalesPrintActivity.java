/*
 * Lets the user choose a set of categories, a top-N range and a start and end time, then queries
 * merchandise sales for those settings and prints the result as a ticket. Categories load through
 * the presenter when the view is set up. They are passed to CateFoodSelectActivity with request
 * code 200, and the returned selection is stored in mCategorySelected for the print button.
 * Printing first checks that both setting rows have text and that the start comes before the end,
 * then builds a MerchandiseReportQueryParam. The presenter answers through
 * queryMerchandiseTopNSaleSuccess, which sends the ticket to the printer.
 */
package com.telvotra.app.view.report;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.GsonUtil;
import com.framework.view.BaseActivity;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.common.printer.business.ticket.MerchandiseTick;
import com.telvotra.app.common.printer.business.ticket.ReportTicket;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.report.CateSalesPringPresent;
import com.telvotra.app.presenter.report.CateSalesPrintContract;
import com.telvotra.app.widget.CommonSettingView;
import com.telvotra.app.widget.DatePickerDialog;
import com.telvotra.app.widget.OptionsPickerViewBuilder;
import com.telvotra.httpservice.model.request.reporting.MerchandiseReportQueryParam;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.goods.Category;
import com.telvotra.httpservice.model.response.report.MerchandiseReport;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CateSalesPrintActivity extends BaseActivity<CateSalesPrintContract.Presenter, CateSalesPrintContract.View> implements CateSalesPrintContract.View{
    @Override
    @NonNull
    protected CateSalesPrintContract.Presenter setPresent() {
        // The presenter gets this activity as its view, which is how the query result reaches
        // queryMerchandiseTopNSaleSuccess.
        return new CateSalesPringPresent(this);
    }

    @Override
    @NonNull
    protected CateSalesPrintContract.View setViewPresent() {
        return null;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_cate_sales_print;
    }

    @BindView(R.id.layout_select_sale_top_num)
    CommonSettingView mFoodSaleTopNum;

    @BindView(R.id.layout_food_class)
    CommonSettingView mCategorySumTv;

    @BindView(R.id.layout_start_time)
    CommonSettingView startDate;

    @BindView(R.id.layout_end_time)
    CommonSettingView endDate;

    /**
     * Epoch milliseconds. The row labels, the query strings and the ticket header are all
     * formatted from these two fields.
     */
    long startTime;
    long endTime;

    private OptionsPickerView pvOptions;

    /**
     * After a pick, this holds the picker's selected index (0 for the first of eight options), not
     * a count. The print click turns it into a count.
     */
    int topN=10;

    public static final String FOOD_CATEGORT_ARRARY = "categoryArrary";

    /**
     * All categories. It is replaced by the list the selector returns, so the next launch shows
     * the earlier checks.
     */
    private ArrayList<Category> mCategoryList = new ArrayList<>();
    /**
     * Only the returned categories with isSelect set. It is rebuilt on each selector result and
     * read by the print button.
     */
    private ArrayList<Category> mCategorySelected = new ArrayList<>();

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setTitleText("美食销量报表打印");
        getToolBarView().setBackPressed(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        init();

        //初始开始时间为当日0点
        startTime = DateUtil.dayBegin(new Date()).getTime();
        //结束时间为当前时间
        endTime = System.currentTimeMillis();

        endDate.setRightText(DateUtil.getStringTime(endTime,"yyyy-MM-dd HH:mm"));
        startDate.setRightText(DateUtil.getStringTime(startTime,"yyyy-MM-dd HH:mm"));

    }

    public void init(){
        // Loads categories asynchronously. An empty reply keeps the empty initial list, so the
        // category row then shows a failure toast instead of opening the selector.
        getPresenter().getCategoriesData(new CallbackSuccess<Response<List<Category>>>(){
            @Override
            public void handlerSuccess(Response<List<Category>> data) {
                Log.i("info","获取分类成功:" + GsonUtil.gson().toJson(data));
                List<Category> categoryList = data.data;
                if(categoryList.size()>0){
                    mCategoryList = (ArrayList<Category>) categoryList;
                }
            }
        });
    }

    @OnClick({R.id.layout_select_sale_top_num,R.id.layout_food_class,R.id.tv_print_category_sale,
            R.id.layout_start_time,R.id.layout_end_time})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.layout_end_time:
                endDatePick();
                break;
            case R.id.layout_food_class:
                // Opens the selector only once categories have loaded. Request code 200 must match
                // the check in onActivityResult.
                if(mCategoryList.size()>0){
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("categoryArrary",mCategoryList);
                    Intent intent = new Intent(CateSalesPrintActivity.this,CateFoodSelectActivity.class);
                    intent.putParcelableArrayListExtra(FOOD_CATEGORT_ARRARY,mCategoryList);
                    startActivityForResult(intent,200);
                }
                else {
                    ToastUtils.showShort("美食分类获取失败");
                }
                break;
            case R.id.layout_select_sale_top_num:
                foodSaleTopPicker();
                break;
            case R.id.layout_start_time:
                startDatePick();
                break;
            case R.id.tv_print_category_sale:
                // Printing needs text on both rows and a start strictly before the end; equal
                // times are rejected with the tip string.
                if(check(mCategorySumTv,mFoodSaleTopNum)){
                    if(startTime< endTime){
                        // topN is an index, so 1 is added here and queryAndPrint multiplies by 10.
                        // Picking "前20名" gives topN 1, top 2, and a query for 20.
                        queryAndPrint(startTime,endTime,topN+1,mCategorySelected);
                    }else {
                        ToastUtils.showLong(R.string.start_date_after_end_date_tips);
                    }
                }
                break;

        }
    }

    //查询并打印
    public void queryAndPrint(long startDay, long endDay, int top, ArrayList<Category> categoryArrayList){
        // Collects the ids of the given categories. With none, it shows a toast and sends no
        // request; otherwise the presenter runs the query with both times, the count and the ids.
        List<String> categoryIds = new ArrayList<>();
        List<Category> categorys = getCategorySelected(categoryArrayList);
        for (Category category:categorys) {
            categoryIds.add(category.getId());
        }
        if(categoryIds.size()>0){
            MerchandiseReportQueryParam queryParam =new MerchandiseReportQueryParam();
            queryParam.setStartTime(DateUtil.getStringTime(startDay,"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
            queryParam.setEndTime(DateUtil.getStringTime(endDay,"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
            queryParam.setTopN(top*10);
            queryParam.setCategoryIds(categoryIds);
            getPresenter().queryMerchandiseTopNSale(queryParam);
        }else {
            ToastUtils.showShort("无美食销量可打印");
        }
    }

    /**
     * 回调：获取选中的分类
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any close of the selector that supplies data is
        // accepted.
        if (requestCode == 200 && data != null) {
            ArrayList<Category> selectedList = data.getParcelableArrayListExtra(CateFoodSelectActivity.CATEGORY_SELECTED);
            // If no list comes back, the earlier list, selection and label are kept.
            if(selectedList!=null){
                mCategoryList = selectedList;
                mCategorySelected.clear();
                // Counts the selected categories for the row label; for example, 3 selected out of
                // 5 shows "3个分类".
                int index = 0;
                for (int i= 0; i< mCategoryList.size(); i++){
                    Category category = mCategoryList.get(i);
                    if(category.isSelect){
                        mCategorySelected.add(category);
                        index +=1;
                    }
                }
                mCategorySumTv.setRightText(index+"个分类");
            }
        }
    }

    public List<Category> getCategorySelected(ArrayList<Category> data){
        // Returns a new list holding every element of data in the same order. No filtering happens
        // here, because the caller passes the already filtered mCategorySelected.
        ArrayList<Category> mCategorySelect=new ArrayList<>();
        for (Category category: data) {
        mCategorySelect.add(category);
        }
        return mCategorySelect;
    }

    //销量前几选项
    private void foodSaleTopPicker(){
        //选项1
        List<String> options1Items = new ArrayList<>();
        // Each label is ten more than the one before. The chosen index i becomes a query count of
        // (i + 1) * 10.
        options1Items.add("前10名");
        options1Items.add("前20名");
        options1Items.add("前30名");
        options1Items.add("前40名");
        options1Items.add("前50名");
        options1Items.add("前60名");
        options1Items.add("前70名");
        options1Items.add("前80名");

        //选项选择器
        pvOptions = new OptionsPickerViewBuilder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                topN=options1;

                mFoodSaleTopNum.setRightText(options1Items.get(options1));
            }
        }).setTitleText("销量统计范围")
                .build();
        pvOptions.setPicker(options1Items);//一级选择器
        pvOptions.show();
    }
    @Override
    public void queryMerchandiseTopNSaleSuccess(List<MerchandiseReport> list) {

        // An empty list still prints, passing true as noData to the ticket builder.
        if(list.size()>0){
            ToastUtils.showShort("开始打印");
            printFoodNum(list,false);
        }else {
            ToastUtils.showShort("开始打印");
            printFoodNum(list,true);
        }
    }
    public boolean check(CommonSettingView categorySum, CommonSettingView topSaleFoodNum){
        boolean isRight = false;
        // Validation uses label text only. An empty right text on either row blocks printing and
        // shows a toast for the missing choice, checking the category row first.
        if(categorySum.getRightText().toString().equals("")){ToastUtils.showShort("请选择美食！");}
        else if(topSaleFoodNum.getRightText().toString().equals("")){ToastUtils.showShort("请选择销售统计范围");}
        else{ isRight=true;}
        return isRight;
    }

    public void printFoodNum(List<MerchandiseReport> list, boolean noData){
        new MerchandiseTick();
        // The ticket header uses the same startTime and endTime as the query, formatted for
        // display.
        List<PrinterModel> printerModels =  ReportTicket.getInstance().printFoodsSale(
                "美食销量", DateUtil.getStringTime(
                        startTime,"yyyy-MM-dd HH:mm"), DateUtil.getStringTime(endTime,"yyyy-MM-dd HH:mm"),
                list,noData);
        // The print outcome comes back through the listener. A failure toast includes the
        // printer's message.
        PrinterUtils.printTest(this, printerModels, 1, new OnPrintListener() {
            @Override
            public void onPrintResult(int code, String msg) {
                if (code == OnPrintListener.SUCCESS) {
                    ToastUtils.showShort("打印成功");
                } else {
                    ToastUtils.showShort("打印失败：" + msg);
                }
            }
        });
    }


    /**
     * 开始时间
     */
    public void startDatePick() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(CateSalesPrintActivity.this, new DatePickerDialog.OnDatePickerListener() {
            @Override
            public void onDatePickerFinish(String riqi, String time) {
                // The picker returns date and time as separate strings, joined with a space to
                // match this pattern. If parsing fails, startTime and the row label both keep
                // their earlier values.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                Date date = null;
                try {
                    date = sdf.parse(riqi + " " + time);
                    startTime = date.getTime();
                    startDate.setRightText(DateUtil.getStringTime(startTime, "yyyy-MM-dd HH:mm"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        datePickerDialog.show();
    }

    /**
     * 结束时间
     */
    public void endDatePick() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(CateSalesPrintActivity.this, new DatePickerDialog.OnDatePickerListener() {
            @Override
            public void onDatePickerFinish(String riqi, String time) {
                // Parses the same way as startDatePick. On failure endTime and its label stay
                // unchanged, and nothing compares it with startTime until printing.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                Date date = null;
                try {
                    date = sdf.parse(riqi + " " + time);
                    endTime = date.getTime();
                    endDate.setRightText(DateUtil.getStringTime(endTime, "yyyy-MM-dd HH:mm"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        datePickerDialog.show();
    }
}
