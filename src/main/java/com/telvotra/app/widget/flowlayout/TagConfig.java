/*
 * Holds the display settings of one tag as plain fields, each with a getter and setter and no
 * other logic. It stores an id and title, a background and four side drawables as resource ids, a
 * text resource and a text size, checked and enabled flags, the TagListLayout the tag sits in, and
 * a caller-chosen extra value of type T. Nothing is checked, so each setter just replaces the
 * stored value.
 */
package com.telvotra.app.widget.flowlayout;

public class TagConfig<T> {

    /**
     * id
     */
    private String mID;

    /**
     * 背景文件资源
     */
    private int mBackgroundResID;

    /**
     * 是否选中
     */
    private boolean isChecked;

    /**
     * 是否允许点击
     */
    private boolean isEnable;

    /**
     * drawable left resource id
     */
    private int mLeftDrawableResID;

    /**
     * drawable right resource id
     */
    private int mRightDrawableResID;

    /**
     * 显示的文字内容
     */
    private String mTitle;

    /**
     * 显示文字内容的文件id
     */
    private int mTextResID;

    /**
     * 显示文字的大小
     */
    private int mTextSize;

    /**
     * Resource id of a drawable above the text, alongside the left and right ones.
     */
    private int mTopDrawableResID;

    /**
     * Resource id of a drawable below the text.
     */
    private int mBottomDrawableResID;

    /**
     * tag所在的布局
     */
    private TagListLayout mRelativeLayout;

    /**
     * 扩展数据
     */
    private T mExtraData;

    /**
     * Leaves every field at its Java default: zero for the resource ids and size, false for the
     * flags, and null for the strings, the layout and the extra data.
     */
    public TagConfig() {
    }

    /**
     * Sets only the id and title; all other fields keep the defaults of the empty constructor.
     */
    public TagConfig(String ID, String title) {
        this.mID = ID;
        this.mTitle = title;
    }

    public String getID() {
        return mID;
    }

    public void setID(String ID) {
        this.mID = ID;
    }

    public int getBackgroundResID() {
        return mBackgroundResID;
    }

    public void setBackgroundResID(int backgroundResID) {
        this.mBackgroundResID = backgroundResID;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public int getLeftDrawableResID() {
        return mLeftDrawableResID;
    }

    public void setLeftDrawableResID(int leftDrawableResID) {
        this.mLeftDrawableResID = leftDrawableResID;
    }

    public int getRightDrawableResID() {
        return mRightDrawableResID;
    }

    public void setRightDrawableResID(int rightDrawableResID) {
        this.mRightDrawableResID = rightDrawableResID;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public int getTextResID() {
        return mTextResID;
    }

    public void setTextResID(int textResID) {
        this.mTextResID = textResID;
    }

    public int getTextSize() {
        return mTextSize;
    }

    public void setTextSize(int textSize) {
        this.mTextSize = textSize;
    }

    public int getTopDrawableResID() {
        return mTopDrawableResID;
    }

    public void setTopDrawableResID(int topDrawableResID) {
        mTopDrawableResID = topDrawableResID;
    }

    public int getBottomDrawableResID() {
        return mBottomDrawableResID;
    }

    public void setBottomDrawableResID(int bottomDrawableResID) {
        mBottomDrawableResID = bottomDrawableResID;
    }

    /**
     * Keeps a reference to the TagListLayout that holds the tag.
     */
    public void setRelativeLayout(TagListLayout relativeLayout) {
        this.mRelativeLayout = relativeLayout;
    }

    public TagListLayout getRelativeLayout() {
        return mRelativeLayout;
    }

    /**
     * Writes the same mExtraData field that getExtraData returns.
     */
    public void setExtendData(T extendData) {
        this.mExtraData = extendData;
    }

    public T getExtraData() {
        return mExtraData;
    }
}
