// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry serves: a layout around
// one content view. Pulling the content down past the header's height (or autoRefresh()) starts a refresh and
// calls the OnRefreshListener; pulling it up at its end, or scrolling a RecyclerView content to its end, starts
// loading more and calls the OnLoadmoreListener. finishRefresh()/finishLoadmore() end them; once
// finishLoadmoreWithNoMoreData() was called no more loading starts until resetNoMoreData().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;

    /** Makes the header of every layout built later that is given none. */
    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    /** Makes the footer of every layout built later that is given none. */
    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private RefreshState mState = RefreshState.None;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mEnableAutoLoadmore = true;
    private boolean mLoadmoreFinished = false;

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;

    private final int mTouchSlop;
    private final int mMinSpinnerHeight;
    private float mDownY;
    /** 1 while the content is pulled down, -1 while it is pulled up, 0 otherwise. */
    private int mDragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMinSpinnerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                setContent(child);
            }
        }
        ensureHeaderAndFooter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeaderAndFooter();
    }

    /** Whether the header and footer were set up as this layout's children. */
    private boolean placed;

    private void ensureHeaderAndFooter() {
        if (mHeader == null) {
            setRefreshHeader(sHeaderCreater != null ? sHeaderCreater.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext()));
        } else if (mHeader.getView().getParent() != this || !placed) {
            placeSpinner(mHeader.getView(), Gravity.TOP);
        }
        if (mFooter == null) {
            setRefreshFooter(sFooterCreater != null ? sFooterCreater.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext()));
        } else if (mFooter.getView().getParent() != this || !placed) {
            placeSpinner(mFooter.getView(), Gravity.BOTTOM);
        }
        placed = true;
    }

    private void placeSpinner(View view, int gravity) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity);
        if (view.getParent() != this) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, lp);
        } else {
            view.setLayoutParams(lp);
        }
        view.setVisibility(View.GONE);
    }

    private void setContent(View content) {
        mContent = content;
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && mEnableAutoLoadmore && !recyclerView.canScrollVertically(1)) {
                        autoLoadmore();
                    }
                }
            });
        }
    }

    private View content() {
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if ((mHeader == null || child != mHeader.getView()) && (mFooter == null || child != mFooter.getView())) {
                    setContent(child);
                    break;
                }
            }
        }
        return mContent;
    }

    private int spinnerHeight(View spinner) {
        return Math.max(spinner.getHeight(), mMinSpinnerHeight);
    }

    /** Moves the content by offset (down if positive) and the header or footer along with it. */
    private void moveContent(float offset) {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        View header = mHeader == null ? null : mHeader.getView();
        View footer = mFooter == null ? null : mFooter.getView();
        if (header != null) {
            header.setVisibility(offset > 0 ? View.VISIBLE : View.GONE);
            header.setTranslationY(offset - spinnerHeight(header));
        }
        if (footer != null) {
            footer.setVisibility(offset < 0 ? View.VISIBLE : View.GONE);
            footer.setTranslationY(offset + spinnerHeight(footer));
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    // ---- touch ----

    private boolean canContentScroll(int direction) {
        View content = content();
        return content != null && content.canScrollVertically(direction);
    }

    /** Starts a pull if the finger moved far enough in a direction that can pull; returns whether it did. */
    private boolean startDrag(float y) {
        float dy = y - mDownY;
        if (dy > mTouchSlop && mEnableRefresh && !canContentScroll(-1)) {
            mDragDirection = 1;
        } else if (dy < -mTouchSlop && mEnableLoadmore && !canContentScroll(1)) {
            mDragDirection = -1;
        } else {
            return false;
        }
        mDownY = y;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mState != RefreshState.None) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return mDragDirection != 0 || startDrag(ev.getY());
            default:
                return mDragDirection != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mState == RefreshState.Refreshing || mState == RefreshState.Loading) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return mEnableRefresh || mEnableLoadmore;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0 && !startDrag(ev.getY())) {
                    return true;
                }
                // Half the finger distance with no upper limit; the library damps the pull and
                // caps it at a maximum drag height.
                float offset = (ev.getY() - mDownY) / 2;
                if (mDragDirection > 0) {
                    offset = Math.max(offset, 0);
                    setState(offset >= spinnerHeight(mHeader.getView()) ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    offset = Math.min(offset, 0);
                    setState(-offset >= spinnerHeight(mFooter.getView()) ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                moveContent(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                RefreshState released = mState;
                mDragDirection = 0;
                setState(RefreshState.None);
                // The content snaps back at once; the library animates its return.
                moveContent(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (released == RefreshState.ReleaseToRefresh) {
                        autoRefresh();
                    } else if (released == RefreshState.ReleaseToLoad) {
                        autoLoadmore();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    // ---- RefreshLayout ----

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null && mHeader.getView().getParent() == this) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        placeSpinner(header.getView(), Gravity.TOP);
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null && mFooter.getView().getParent() == this) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        placeSpinner(footer.getView(), Gravity.BOTTOM);
        footer.setLoadmoreFinished(mLoadmoreFinished);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadmore(boolean enable) {
        mEnableAutoLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        if (mFooter != null) {
            mFooter.setLoadmoreFinished(finished);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
        return this;
    }

    /** Starts refreshing as if the content were pulled down, unless refreshing is off or something is running. */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState == RefreshState.Refreshing || mState == RefreshState.Loading) {
            return false;
        }
        ensureHeaderAndFooter();
        setState(RefreshState.Refreshing);
        // The header opens at once, without the library's opening animation.
        moveContent(spinnerHeight(mHeader.getView()));
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts loading more, unless loading is off, all is loaded or something is running. */
    private boolean autoLoadmore() {
        // autoLoadmore is private in this stub, so only a pull or a RecyclerView scroll can start
        // loading; the library also offers it to callers on RefreshLayout.
        if (!mEnableLoadmore || mLoadmoreFinished || mState == RefreshState.Refreshing || mState == RefreshState.Loading) {
            return false;
        }
        ensureHeaderAndFooter();
        setState(RefreshState.Loading);
        moveContent(-spinnerHeight(mFooter.getView()));
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.None);
            // The header closes at once, without the library's closing animation.
            moveContent(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        if (mState == RefreshState.Loading) {
            setState(RefreshState.None);
            moveContent(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmoreWithNoMoreData() {
        finishLoadmore();
        return setLoadmoreFinished(true);
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        return setLoadmoreFinished(false);
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    @Override
    public boolean isLoadmoreFinished() {
        return mLoadmoreFinished;
    }

}
