package com.framework.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.framework.view.widget.recyclerview.HorizontalDividerItemDecoration;

/**
 * Base of the app's activities: the presenter pair, the steps a subclass fills in and the lazy
 * load (delayLoadData) that runs once the first frame is up. The subclass's onCreate sets the
 * content, creates the presenters (setPresent, setViewPresent) and posts lazyLoadingRunnable on
 * mainHandler; the presenter's requests are cancelled when the activity is destroyed.
 */
public abstract class BaseAppFragmentActivity<P extends IBasePresenter, V extends IBaseView> extends AppCompatActivity {

    protected P presenter;

    protected V vPresenter;

    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected final Runnable lazyLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing()) {
                delayLoadData();
            }
        }
    };

    protected abstract P setPresent();

    protected abstract V setViewPresent();

    @LayoutRes
    protected abstract int getContentViewID();

    /** Id of the view that holds this activity's fragments, -1 when it holds none. */
    protected abstract int getFragmentContentID();

    protected void handleIntent(Intent intent) {
    }

    protected void setUpToolbar() {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    /** Loads the screen's data once it shows. */
    protected void delayLoadData() {
    }

    /** Loads the screen's data again; a screen whose data changes while it shows overrides it. */
    protected void reload() {
    }

    public P getPresenter() {
        return presenter;
    }

    public V getViewPresent() {
        return vPresenter;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    /** A vertical list with adapter; with paintDivider, 1px lines in colorRes between the rows. */
    public void setupListView(RecyclerView recyclerView, RecyclerView.Adapter adapter,
                              @ColorRes int colorRes, boolean paintDivider) {
        setupListView(recyclerView, adapter, colorRes, paintDivider, 1);
    }

    /** Like setupListView, with dividers dividerHeight px high. */
    public void setupListView(RecyclerView recyclerView, RecyclerView.Adapter adapter,
                              @ColorRes int colorRes, boolean paintDivider, int dividerHeight) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (paintDivider) {
            Paint paint = new Paint();
            paint.setStrokeWidth(dividerHeight);
            paint.setColor(ContextCompat.getColor(this, colorRes));
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).paint(paint).build());
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        mainHandler.removeCallbacks(lazyLoadingRunnable);
        if (presenter != null) {
            presenter.removeHttpListener();
        }
        super.onDestroy();
    }
}
