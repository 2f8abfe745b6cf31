/*
 * Shows one paged list of payment records for a single type, which newInstance supplies through
 * the arguments. initView sets up the list and the refresh layout, registers the fragment as the
 * presenter's view and requests page 1; results come back through onReceivePayment. pageNum is
 * shared between the refresh listener and that callback, which uses it to choose between replacing
 * and appending rows, so it must be set before each request.
 */
package com.telvotra.app.view.pay;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.framework.view.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.pay.IPayRecordContract;
import com.telvotra.app.view.pay.adapter.PayRecordAdapter;
import com.telvotra.httpservice.model.response.pay.PaymentFlow;

public class PayRecordFragment extends BaseFragment<IPayRecordContract.Presenter,IPayRecordContract.View> implements IPayRecordContract.View{
    public static final String EXTRA_TYPE="EXTRA_TYPE";
    public static final String EXTRA_NAME="EXTRA_NAME";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    PayRecordAdapter adapter;
    private int type;
    private String name;
    /**
     * Page last requested, counted from 1; onReceivePayment reads it to decide whether a reply
     * replaces the list or extends it.
     */
    private int pageNum =1;
    private final int pageSize=20;

    public PayRecordFragment() {
    }

    public static PayRecordFragment newInstance(String name,int type) {
        PayRecordFragment payRecordFragment = new PayRecordFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_TYPE, type);
        args.putString(EXTRA_NAME, name);
        payRecordFragment.setArguments(args);
        return payRecordFragment;
    }

    public String getName(){
        return name;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_pay_record;
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        super.initView(view, saveInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PayRecordAdapter(null);
        recyclerView.setAdapter(adapter);
        setViewPresenter(this);
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Pre-increment stores the next page number before the request, so the reply is
                // appended rather than treated as page 1.
                getData(++pageNum);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the reply replace the list and re-enable load more.
                pageNum =1;
                getData(pageNum);
            }
        });
        // Always starts again from page 1, and pageNum is reset to match.
        pageNum =1;
        getData(1);
    }

    private void getData(int pageNum) {
        getPresent().getPayment(type,pageNum,pageSize);
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        // getData sends this type with every request.
        this.type = bundle.getInt(EXTRA_TYPE);
        this.name = bundle.getString(EXTRA_NAME);
    }

    @Override
    public void onReceivePayment(PaymentFlow payment) {
        if(pageNum ==1){
            adapter.replaceData(payment.list);
            smartRefreshLayout.setEnableLoadmore(true);
        }else{
            adapter.addData(payment.list);
        }
        // Load more stops once the adapter holds the reported total. With pageSize 20 and a total
        // of 45, the pages give 20, 40 and then 45 rows, and the third reply disables it; an empty
        // first page with a total of 0 disables it at once.
        if(adapter.getItemCount() >= payment.total){
            smartRefreshLayout.setEnableLoadmore(false);
        }
        // Both finish calls run on every reply, so whichever of refresh or load more was active is
        // ended.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
    }
}
