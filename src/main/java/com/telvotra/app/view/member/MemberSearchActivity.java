/*
 * Searches members by text entered on a custom number keyboard, lists the matches page by page,
 * and opens MemberDetailActivity for a tapped row. The search button clears the shared items list,
 * resets page_num to 1 and calls the presenter. Each answer reaches setSearchMemberList, which
 * appends rows to items, refreshes the adapter and moves page_num to the page after the one
 * received. Load-more reuses the stored searchValue, so it continues the last submitted search
 * rather than whatever the field now holds. The custom keyboard appears through showKeyboard;
 * back, a row tap or a search hides it.
 */
package com.telvotra.app.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.common.utils.StringFormat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.member.IMemberSearchContract;
import com.telvotra.app.presenter.member.impl.MemberSearchPresenter;
import com.telvotra.app.view.member.adapter.MemberCenterListAdapter;
import com.telvotra.app.widget.LiZiNumberKeyboardView;
import com.telvotra.app.widget.OnLiZiKeyboardViewEditTouchListener;
import com.telvotra.app.widget.OnLiZiKeyboardViewFunctionListener;
import com.telvotra.httpservice.model.response.member.MemberInfo;
import com.telvotra.httpservice.model.response.member.PagingListResponse;

import java.util.ArrayList;
import java.util.List;

public class MemberSearchActivity extends BasePosActivity<IMemberSearchContract.Presenter, IMemberSearchContract.View> implements IMemberSearchContract.View, OnLiZiKeyboardViewFunctionListener, View.OnClickListener {

    @BindView(R.id.et_search_member)
    EditText etSearchMember;
    @BindView(R.id.btn_delete)
    ImageButton btnDelete;
    @BindView(R.id.tv_search_btn)
    TextView tvSearchBtn;
    @BindView(R.id.rv_member_list)
    RecyclerView rvMemberList;
    @BindView(R.id.srfl_member_manage_list)
    SmartRefreshLayout srflMemberManageList;
    @BindView(R.id.keyboard_view)
    LiZiNumberKeyboardView keyboardView;
    @BindView(R.id.rl_no_record)
    RelativeLayout rlNoRecord;

    private MemberCenterListAdapter mAdapter;
    private List<MemberInfo> items;
    private String searchValue;
    /**
     * page_num is the next page to request, and each request asks for PAGE_SIZE (30) rows.
     */
    public int page_num = 1;
    public static int PAGE_SIZE = 30;

    /**
     * The presenter is cached so that setPresent returns the same instance that the click and
     * load-more listeners call directly.
     */
    private IMemberSearchContract.Presenter presenter;

    @NonNull
    @Override
    protected IMemberSearchContract.Presenter setPresent() {
        if (presenter == null) {
            presenter = new MemberSearchPresenter(getViewPresent());
        }
        return presenter;
    }

    @NonNull
    @Override
    protected IMemberSearchContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_member_search;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.member_search_title));
    }

    @Override
    public void onBackPressed() {
        // The first back press only hides the custom keyboard; a back press while the keyboard is
        // hidden leaves the screen.
        if(keyboardView.getVisibility() == View.VISIBLE){
            keyboardView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        etSearchMember.setOnTouchListener(new OnLiZiKeyboardViewEditTouchListener(this));
        etSearchMember.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The delete button is visible only while the field has text.
                if(!TextUtils.isEmpty(editable.toString())){
                    btnDelete.setVisibility(View.VISIBLE);
                } else {
                    btnDelete.setVisibility(View.GONE);
                }
            }
        });

        tvSearchBtn.setOnClickListener(this);
        btnDelete.setOnClickListener(this);

        // The adapter is given this list, and the code later changes items and then calls
        // notifyDataSetChanged to update the rows.
        items = new ArrayList<>();
        mAdapter = new MemberCenterListAdapter(items);
        rvMemberList.setHasFixedSize(true);
        rvMemberList.setAdapter(mAdapter);
        rvMemberList.setLayoutManager(new LinearLayoutManager(this));
        rvMemberList.setItemAnimator(new DefaultItemAnimator());
        rvMemberList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.dddddd)).sizeResId(R.dimen.px1).build());


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap while the keyboard is showing only hides the keyboard and does not open
                // the detail screen.
                if(keyboardView.getVisibility() == View.VISIBLE){
                    keyboardView.setVisibility(View.GONE);
                } else {
                    Intent intent = new Intent(getApplicationContext(), MemberDetailActivity.class);
                    intent.putExtra("memberId", String.valueOf(mAdapter.getData().get(position).getMerchantMemberId()));
                    startActivity(intent);
                }
            }
        });

        srflMemberManageList.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Continues the last submitted search with the page after the last one received.
                presenter.searchMember(searchValue, page_num, PAGE_SIZE);
            }
        });

        // Only load-more is offered; there is no pull-down refresh.
        srflMemberManageList.setEnableRefresh(false);//禁止下拉刷新

        // items is empty at this point, so the no-record view is shown before any search.
        if(items.size() == 0){
            rlNoRecord.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setSearchMemberList(PagingListResponse<MemberInfo> data) {
        // Stops the load-more indicator when this answer came from a load-more.
        if(srflMemberManageList.isLoading()){
            srflMemberManageList.finishLoadmore();
        }
        // For example, receiving page 2 sets page_num to 3 for the next load-more.
        page_num = data.getPageNo() +1;

        items.addAll(data.getList());
        mAdapter.notifyDataSetChanged();

        if(items.size() == 0){
            rlNoRecord.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the no-record view but keeps its space in the layout.
            rlNoRecord.setVisibility(View.INVISIBLE);
        }

        //没有更多数据了
        if (items.size() == data.getTotal()) {
            // When the loaded rows reach the total, for example 30 + 30 + 4 = 64 of 64, load-more
            // ends with no more data. onClick clears this state for the next search.
            srflMemberManageList.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    public void clearText() {
        // The presenter calls this after the delete button asks it to clear the text.
        etSearchMember.setText("");
    }

    @Override
    public void showKeyboard(EditText et) {
        // The system soft keyboard is hidden first, so only the custom keyboard shows, set up for
        // mobile-number input.
        hideSoftKeyboard();
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.setInputTv(et, LiZiNumberKeyboardView.CONTENT_TYPE_MOBILE);
    }

    @Override
    public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_delete:
                    presenter.clearText();
                    break;
                case R.id.tv_search_btn:
                    // The list is emptied before the input is checked, so an empty search also
                    // clears the previous results.
                    items.clear();
                    mAdapter.notifyDataSetChanged();
                    searchValue = etSearchMember.getText().toString();
                    if (TextUtils.isEmpty(searchValue)) {
                        Toast.makeText(this, R.string.please_enter_search_content, Toast.LENGTH_SHORT).show();

                    }else {
                        // 新的搜索从第一页开始
                        page_num = 1;
                        presenter.searchMember(searchValue,page_num, PAGE_SIZE);
                        keyboardView.setVisibility(View.GONE);
                        // Clears the no-more-data state left by an earlier search, so load-more
                        // works again for the new one.
                        if (srflMemberManageList.isLoadmoreFinished()) {
                            srflMemberManageList.setLoadmoreFinished(false);
                        }

                    }
                    break;
                default:
                    break;

            }
    }
}
