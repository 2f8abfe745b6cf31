/*
 * Abstract activity that places each screen's layout under a shared toolbar and runs a fixed
 * start-up order. That order is hooks around content setup, ButterKnife binding, intent handling,
 * presenter creation, and toolbar and view setup, then lazy loading posted 200 ms later. Each
 * phase is logged with a millisecond timestamp. The activity also hides the keyboard on touches
 * outside inputs and manages one reusable loading dialog. On destroy, it clears pending handler
 * work, the dialog and the bindings.
 */
package com.framework.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatDelegate;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.framework.R;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.KeyboardUtils;
import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.framework.view.widget.LoadingDialog;
import com.framework.view.widget.ToolBarView;

import timber.log.Timber;

public abstract class BaseActivity<P extends IBasePresenter, V extends IBaseView> extends BaseAppFragmentActivity<P, V> implements IBaseView {
   /**
    * This is set by ButterKnife.bind in onCreate and released in onDestroy.
    */
   private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    private ToolBarView toolBarView;
    static {
        //允许从资源中加载矢量图
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    protected void beforeSetContentView() {
    }

    protected void afterSetContentView() {
    }
   /**
    * Super is not called, so nothing is written to outState, and the lint check for the missing
    * super call is suppressed.
    */
   @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {

   }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("activity创建 start  time :%s"  ,DateUtil.getStringTime(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss.SSS"));
        beforeSetContentView();
        // The base layout holds the toolbar and layout_root, so it must be set before
        // initContentView looks those views up.
        setContentView(R.layout.activity_base_with_toolbar);
        Timber.d("业务布局初始化 start  time :%s"  ,DateUtil.getStringTime(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss.SSS"));
        initContentView(getContentViewID());
        Timber.d("业务布局初始化 end  time :%s"  ,DateUtil.getStringTime(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss.SSS"));
        // Binding comes after inflation so that the subclass's views exist when ButterKnife looks
        // them up.
        unbinder = ButterKnife.bind(this);
        afterSetContentView();
        if (getIntent() != null) {
            Timber.d("handleIntent start  time :%s"  ,DateUtil.getStringTime(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss.SSS"));

            handleIntent(getIntent());
            Timber.d("handleIntent end  time :%s"  ,DateUtil.getStringTime(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss.SSS"));

        }
        // Presenters are created only while still null, so one already assigned is kept.
        if (vPresenter == null){
            vPresenter = setViewPresent();

        }
        if (presenter == null) {
            presenter = setPresent();
        }
        Timber.d("setUpToolbar start  time :%s"  ,DateUtil.getStringTime(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss.SSS"));
        setUpToolbar();
        Timber.d("setUpToolbar end  time :%s"  ,DateUtil.getStringTime(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss.SSS"));
        Timber.d("initView start  time :%s"  ,DateUtil.getStringTime(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss.SSS"));
        initView(savedInstanceState);
        Timber.d("initView end  time :%s"  ,DateUtil.getStringTime(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss.SSS"));
        // Lazy loading waits 200 ms, then goes through mainHandler, whose pending work onDestroy
        // clears.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mainHandler.post(lazyLoadingRunnable);
            }
        }, 200);
    }

    private void initContentView(@LayoutRes int contentViewID) {
        toolBarView = (ToolBarView)findViewById(R.id.toolbar);
        // The toolbar stays hidden until a subclass calls getToolBarView, which makes it visible.
        toolBarView.setVisibility(View.GONE);
        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.layout_root);
        //toolbar下加载view
        View view = LayoutInflater.from(this).inflate(contentViewID, null);
        linearLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    public  ToolBarView getToolBarView() {
        if (toolBarView.getVisibility() == View.GONE)
            toolBarView.setVisibility(View.VISIBLE);
        return toolBarView;
    }
    @Override
    protected int getFragmentContentID() {
        // This returns -1, the value of View.NO_ID, in place of a container id.
        return -1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //隐藏键盘 当点击的区域为非输入框的非EditText
        KeyboardUtils.clickBlankArea2HideSoftInput(this,ev);
        // The event still goes through normal dispatch after the keyboard check.
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        //移除所有待处理的回调和消息
        mainHandler.removeCallbacksAndMessages(null);
        // The loading dialog is dismissed before the activity is torn down.
        hideLoading();
        super.onDestroy();
        unbinder.unbind();
    }



    /**
     * 显示加载框
     */
    public void showLoading(boolean isCancel) {
        // There is one dialog per activity: it is created on the first call, and later calls only
        // update whether it can be cancelled.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, isCancel);
        } else {
            loadingDialog.setCancelable(isCancel);
        }
        // Show is skipped when the dialog is already visible, so repeated calls show it once.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * 隐藏加载框
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


}
