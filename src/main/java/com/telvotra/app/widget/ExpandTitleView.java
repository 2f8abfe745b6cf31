/*
 * Builds a collapsible section header from an inner layout. The constructors copy XML attributes
 * into an InitDataHolder. onFinishInflate then inflates the layout, finds its tag dot, title,
 * description and action icon, replays the held values onto them and attaches the layout as the
 * only child. The holder exists because the child views are not there yet while attributes are
 * parsed, and it is dropped once applied. Every public setter returns this for chaining and writes
 * straight to the child views, so it works only after onFinishInflate has run.
 */
package com.telvotra.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvotra.app.miniposlizi.R;

/**
 * 折叠展开标题组件
 */
public class ExpandTitleView extends FrameLayout {

    //布局初始数据,解析设置时候防止解析顺序错误导致View不存在的NPE
    private InitDataHolder mHolder;

    /**
     * Sentinel that getColor returns when a color attribute is absent; isValidInitColor compares
     * against it so unset colors leave the inner layout's own colors in place.
     */
    static int INVALID_COLOR = Integer.MIN_VALUE;
    /**
     * Inflated in onFinishInflate; it carries the background and is where all four child views
     * below are looked up.
     */
    private View    mContentView; //内部布局的根View

    private ImageView mIvTag;    //标题前小色点ImageView
    private TextView  mTvTitle;  //标题名字TextView
    private TextView  mTvActionDesc; //标题右侧描述TextView
    private ImageView mIvAction; //标题展开图标

    /**
     * Changed only by setExpandStatus, directly or via autoExpandWithDrawble; starts false.
     */
    private boolean    mIsExpand; //标题是否处于展开状态

    /**
     * Without an AttributeSet, init creates no holder, so onFinishInflate applies nothing and the
     * layout keeps its own defaults.
     */
    public ExpandTitleView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public ExpandTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandTitleView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //引入布局
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_expand_title, ExpandTitleView.this, false);
        mIvTag = (ImageView) mContentView.findViewById(R.id.iv_layout_expand_tag_color);
        mTvTitle = (TextView) mContentView.findViewById(R.id.tv_layout_expand_title);
        mTvActionDesc = (TextView) mContentView.findViewById(R.id.tv_layout_expand_action_desc);
        mIvAction = (ImageView) mContentView.findViewById(R.id.iv_layout_expand_action);

        if (mHolder != null) {
            setViewTitle(mHolder.mTitle);
            setActionDesc(mHolder.mActionDesc);
            setActionDrawable(mHolder.mActionDraw);
            // Holder flags mean gone, matching the isGone parameter of these setters.
            setTagVisible(mHolder.mTagGone);
            setActionDrawableVisible(mHolder.mActionDrawableGone);
            setActiondDescVisible(mHolder.mActionDescGone);

            // Only colors that differ from INVALID_COLOR are applied, so absent color attributes
            // never overwrite the layout.
            if (isValidInitColor(mHolder.mTitleColor)) {
                setTitleColor(mHolder.mTitleColor);
            }
            if (isValidInitColor(mHolder.mActionDescColor)) {
                setActionDescColor(mHolder.mActionDescColor);
            }
            if (isValidInitColor(mHolder.mTagColor)) {
                setTagColor(mHolder.mTagColor);
            }
            if (isValidInitColor(mHolder.mBgColor)) {
                setViewBackgroudColor(mHolder.mBgColor);
            }
            // Clearing the holder releases the parsed strings and drawable; the values now live
            // only in the child views.
            mHolder = null;
        }
        addView(mContentView);
    }

    //初始化方法
    private void init(Context context, AttributeSet attr) {
        // Missing attributes fall back to null text, INVALID_COLOR and a null drawable, so a null
        // text later shows as an empty string and a null drawable clears the icon.
        if (attr != null) {
            TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.ExpandTitleView);
            if (mHolder == null) {
                mHolder = new InitDataHolder();
            }
            mHolder.mTitle = ta.getString(R.styleable.ExpandTitleView_etv_title);
            mHolder.mActionDesc = ta.getString(R.styleable.ExpandTitleView_etv_action_desc);
            mHolder.mTitleColor = ta.getColor(R.styleable.ExpandTitleView_etv_title_color, INVALID_COLOR);
            mHolder.mActionDescColor = ta.getColor(R.styleable.ExpandTitleView_etv_action_desc_text_color, INVALID_COLOR);
            mHolder.mTagColor = ta.getColor(R.styleable.ExpandTitleView_etv_tag_color, INVALID_COLOR);
            mHolder.mBgColor = ta.getColor(R.styleable.ExpandTitleView_etv_view_bg_color, INVALID_COLOR);
            mHolder.mActionDraw = ta.getDrawable(R.styleable.ExpandTitleView_etv_action_drawable);

            // Defaults: tag shown (false), description gone (true), action icon shown (false).
            mHolder.mTagGone = ta.getBoolean(R.styleable.ExpandTitleView_etv_tag_gone, false);
            mHolder.mActionDescGone = ta.getBoolean(R.styleable.ExpandTitleView_etv_action_desc_gone, true);
            mHolder.mActionDrawableGone = ta.getBoolean(R.styleable.ExpandTitleView_etv_action_drawable_gone, false);
            ta.recycle();
        }
    }

    //设置标题View的背景色
    public ExpandTitleView setViewBackgroudColor(@ColorInt int color) {
        mContentView.setBackgroundColor(color);
        return this;
    }

    //设置标题View的背景图
    public ExpandTitleView setViewBackgroundDrawable(@DrawableRes int drawRes) {
        mContentView.setBackgroundResource(drawRes);
        return this;
    }

    //设置标题的文字内容
    public ExpandTitleView setViewTitle(String text) {
        setText(mTvTitle, text);
        return this;
    }

    //设置标题的文字内容，资源ID
    public ExpandTitleView setTitle(@StringRes int id) {
        setText(mTvTitle, id);
        return this;
    }

    //设置标签右侧文字描述
    public ExpandTitleView setActionDesc(String text) {
        setText(mTvActionDesc, text);
        return this;
    }

    //设置标签右侧文字描述
    public ExpandTitleView setActionDesc(@StringRes int id) {
        setText(mTvActionDesc, id);
        return this;
    }

    //设置标题文字颜色
    public ExpandTitleView setTitleColor(@ColorInt int color) {
        mTvTitle.setTextColor(color);
        return this;
    }

    //设置标题右侧文字颜色
    public ExpandTitleView setActionDescColor(@ColorInt int color) {
        mTvActionDesc.setTextColor(color);
        return this;
    }

    //设置标题前小引导色块颜色
    public ExpandTitleView setTagColor(@ColorInt int color) {
        mIvTag.setBackgroundColor(color);
        return this;
    }

    //设置标题前小引导色块是否显示
    public ExpandTitleView setTagVisible(boolean isGone) {
        // True hides the tag with GONE, so it takes no space, and false shows it;
        // setActiondDescVisible and setActionDrawableVisible follow the same convention.
        mIvTag.setVisibility(isGone ? GONE : VISIBLE);
        return this;
    }

    //设置标题右侧展开图标图标
    public ExpandTitleView setActionDrawble(@DrawableRes int drawRes) {
        mIvAction.setImageResource(drawRes);
        return this;
    }

    //设置标题右侧展开图标图标
    public ExpandTitleView setActionDrawable(Drawable draw) {
        mIvAction.setImageDrawable(draw);
        return this;
    }

    //设置标题文字描述View是否显示
    public ExpandTitleView setActiondDescVisible(boolean isGone) {
        mTvActionDesc.setVisibility(isGone ? GONE : VISIBLE);
        return this;
    }

    //设置标题右侧展开图标是否显示
    public ExpandTitleView setActionDrawableVisible(boolean isGone) {
        mIvAction.setVisibility(isGone ? GONE : VISIBLE);
        return this;
    }

    //根据展开状态切换图标并记录状态
    public ExpandTitleView autoExpandWithDrawble(boolean isExpand) {
        if (isExpand) {
            // Expanded shows ic_fold and collapsed shows ic_unfold, then the flag is stored so
            // getExpandStatus matches the icon.
            mIvAction.setImageResource(R.mipmap.ic_fold);
        } else {
            mIvAction.setImageResource(R.mipmap.ic_unfold);
        }
        setExpandStatus(isExpand);
        return this;
    }

    //设置展开状态
    public ExpandTitleView setExpandStatus(boolean isExpand) {
        // Records the flag only and leaves the icon as is; use autoExpandWithDrawble when both
        // must change.
        mIsExpand = isExpand;
        return this;
    }

    //获取展开状态
    public boolean getExpandStatus() {
        return mIsExpand;
    }

    //初始颜色值是否有效
    private boolean isValidInitColor(int color) {
        return color != INVALID_COLOR;
    }

    //View setText方法封装，防止出现空指针异常
    private void setText(TextView tv, String text) {
        // A null text becomes an empty string, so setViewTitle(null) clears the title.
        if (text != null) {
            tv.setText(text);
        } else {
            tv.setText("");
        }
    }

    //通过id设置文字，获取上下文对象后直接调用上面的String方法
    private void setText(TextView tv, @StringRes int id) {
        // getString throws Resources.NotFoundException for an id that does not exist; otherwise
        // the result goes through the null-safe overload above.
        String text = getContext().getString(id);
        setText(tv, text);
    }

    /**
     * 资源初始化后数据保存Holder
     */
    private static class InitDataHolder {
        /**
         * Filled by init and read once in onFinishInflate; color fields hold INVALID_COLOR when
         * unset.
         */
        String mTitle;
        int mTitleColor;
        String mActionDesc;
        int mActionDescColor;
        Drawable mActionDraw;

        boolean mTagGone;
        boolean mActionDescGone;
        boolean mActionDrawableGone;

        int mTagColor;
        int mBgColor;
    }

}
