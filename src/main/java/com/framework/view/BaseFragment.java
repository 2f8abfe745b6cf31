package com.framework.view;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates getLayoutID, binds the views, hands the arguments on
 * (handleArguments), creates the presenter pair
 * (getPresent, getViewPresent, kept when still unset), calls initView and then, once the view is up
 * and the user sees it, delayLoadData (again on each showing until setRefreshData(true)). The
 * presenter's requests are cancelled when the fragment is destroyed.
 */
public abstract class BaseFragment<P extends IBasePresenter, V extends IBaseView> extends Fragment {

    protected P presenter;

    protected V vPresenter;

    private Unbinder unbinder;

    /** Set (setRefreshData) once the fragment's data is loaded; until then it loads on showing. */
    private boolean refreshData;

    /** Set (setCanReloadData) when the data may have changed elsewhere; the next resume reloads. */
    private boolean canReloadData;

    private final Runnable lazyLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            loadIfShown();
        }
    };

    /** The fragment's presenter; a subclass returns its own, or builds one when this is null. */
    public P getPresent() {
        return presenter;
    }

    public V getViewPresent() {
        return vPresenter;
    }

    @LayoutRes
    protected abstract int getLayoutID();

    protected void handleArguments(Bundle bundle) {
    }

    protected void initView(View view, Bundle savedInstanceState) {
    }

    /** Loads the fragment's data once its view is up. */
    protected void delayLoadData() {
    }

    /** Called when the fragment becomes visible to the user or stops being so (pages). */
    protected void onUserVisible(boolean isVisibleToUser) {
    }

    public P getPresenter() {
        return presenter;
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public void setViewPresenter(V viewPresenter) {
        this.vPresenter = viewPresenter;
    }

    /** Marks the fragment's data as loaded (true), so showing it again does not load it again. */
    public void setRefreshData(boolean refreshData) {
        this.refreshData = refreshData;
    }

    /** Asks for the data to be reloaded on the next resume (e.g. after a screen that changes it). */
    public void setCanReloadData(boolean canReloadData) {
        this.canReloadData = canReloadData;
    }

    /** Runs on the first resume after setCanReloadData(true); a fragment reloads its data here. */
    protected void reloadDate() {
    }

    /** A vertical list showing adapter. */
    public void setupListView(RecyclerView listView, RecyclerView.Adapter adapter) {
        listView.setLayoutManager(new LinearLayoutManager(listView.getContext()));
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (canReloadData) {
            canReloadData = false;
            reloadDate();
        }
    }

    /** Loads the data (delayLoadData) when the view is up, the user sees it and it is not loaded. */
    private void loadIfShown() {
        if (isAdded() && getView() != null && getUserVisibleHint() && !refreshData) {
            delayLoadData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // After binding: a fragment may show its arguments on its views (HDShopCarFragment).
        if (getArguments() != null) {
            handleArguments(getArguments());
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (vPresenter == null) {
            vPresenter = getViewPresent();
        }
        if (presenter == null) {
            presenter = getPresent();
        }
        initView(view, savedInstanceState);
        view.post(lazyLoadingRunnable);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onUserVisible(isVisibleToUser);
        if (isVisibleToUser) {
            loadIfShown();
        }
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        if (view != null) {
            view.removeCallbacks(lazyLoadingRunnable);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.removeHttpListener();
        }
        super.onDestroy();
    }
}
