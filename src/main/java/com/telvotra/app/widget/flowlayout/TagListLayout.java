/*
 * Flow layout of checkable tag views, one per TagConfig, appended in the order configs are added
 * and matched back to their config through the view tag. Each view's checked-change listener
 * copies the new state into its config, so the configs are what the selection queries read.
 * onClick then applies the selection mode on top of that toggle: uncancel mode re-checks a tag the
 * user unchecked, single mode keeps at most one tag checked, and a positive max count disables
 * unchecked tags once the limit is reached. mSelectedIDs records selected config IDs only in
 * single mode and in limited multi mode.
 */
package com.telvotra.app.widget.flowlayout;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;

import com.telvotra.app.miniposlizi.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Warning:
 * These TagViews are arranged in the order of the configured addition.
 * You are not recommended to call the view's click event function directly here.
 */
public class TagListLayout extends FlowLayout implements View.OnClickListener {

  private boolean mIsSingleMode = false;
  private boolean mUnCancelMode = false;
  /**
   * 最多可选数量，大于0时启用多选数量限制
   */
  private int maxSelectedCount = 0;
  private boolean mIsDeleteMode = false;
  private int mDeleteResID;

  private int mTagViewBackgroundResID;
  private int mTagViewTextColorResID;
  private int mTagViewTextSize;
  private OnTagCheckedChangedListener mOnTagCheckedChangedListener;
  private OnTagClickListener mOnTagClickListener;

  /**
   * Configs in the same order as their views; removeTag, removeAllTags and setTagConfigs change
   * both together.
   */
  private final List<TagConfig> mTagConfigs = new ArrayList<>();

  // Relative configuration means having the same configuration ID
  private List<String> mSelectedIDs = new ArrayList<>();

  public TagListLayout(Context context) {
    super(context);
  }

  public TagListLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TagListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * @see #getSelectedConfig();
   */
  public List<String> getSelectedConfigIDs() {
    // Returns the live list, not a copy, so edits by the caller change what onClick later adds to
    // and removes from.
    return mSelectedIDs;
  }

  @Nullable
  public TagConfig getSelectedConfig() {
    // Scans in addition order and returns the first checked config, or null when none is checked;
    // in multi mode any later checked configs are ignored.
    TagConfig config = null;
    for (TagConfig tagConfig : mTagConfigs) {
      if (tagConfig.isChecked()) {
        config = tagConfig;
        break;
      }
    }
    return config;
  }

  /**
   * 多选时使用
   */
  @NonNull
  public List<TagConfig> getSelectedConfigs() {
    // Builds a fresh list of every checked config in addition order; it is empty, not null, when
    // nothing is checked.
    List<TagConfig> configs = new ArrayList<>();
    for (TagConfig tagConfig : mTagConfigs) {
      if (tagConfig.isChecked()) {
        configs.add(tagConfig);
      }
    }
    return configs;
  }

  /**
   * Zero or below turns the limit off, and then outside single mode onClick keeps no ID
   * bookkeeping.
   */
  public void setMaxSelectedCount(int maxSelectedCount) {
    this.maxSelectedCount = maxSelectedCount;
  }

  public int getMaxSelectedCount() {
    return maxSelectedCount;
  }

  @Override
  public void onClick(View v) {
    if (v instanceof TagView) {
      /*
      1.tagView 的选中状态由tagConfig的checked属性变化来设置
      2.setChecked的时候就会调用OnCheckedListener.
       */

      TagConfig localConfig = (TagConfig) v.getTag();
      // By the time this runs the view has already toggled and its checked-change listener has
      // copied the new state into the config, so this is the state after the click.
      boolean isCurrentTagViewChecked = localConfig.isChecked();
      // 未点击前是true,点击后变更，如果未点击前是false, 点击后消耗掉
      if (!isCurrentTagViewChecked && mUnCancelMode) {
        // Uncancel mode: a tap that unchecked the tag is undone by checking it again, which also
        // sets the config back through the listener, and the mode branches below are skipped for
        // this click.
        TagView currentTagView = getTagViewByTag(localConfig);
        currentTagView.setChecked(true);
      } else if (mIsSingleMode) {
        //单选
        //取消所有选中的tagView
        for (TagConfig config : mTagConfigs) {
          // Clears every checked config, including the one just clicked, and drops their IDs, so
          // at most one ID remains after this branch.
          if (config.isChecked()) {//找到选中的tagView并取消选中效果.
            config.setChecked(false);
            getTagViewByTag(config).setChecked(false);
            if (mSelectedIDs.contains(config.getID())) {
              mSelectedIDs.remove(config.getID());
            }
          }
        }
        //对当前的tagView的选中非选中做相反操作.
        if (!mSelectedIDs.contains(localConfig.getID()) && isCurrentTagViewChecked) {
          //初始状态点击自己时，宁并且判定为选中状态,则添加.
          mSelectedIDs.add(localConfig.getID());
        } else if (mSelectedIDs.contains(localConfig.getID()) && !isCurrentTagViewChecked) {
          //初始为选中状态，做非选操作，则移除.
          mSelectedIDs.remove(localConfig.getID());
        }
        // Restores the clicked view to its post-click state after the loop cleared it. Example: A
        // is checked and B is tapped; B toggles on, the loop unchecks A and B, B's ID is added,
        // and this line checks B again. Tapping the checked A instead leaves every tag unchecked
        // and the ID list empty.
        getTagViewByTag(localConfig).setChecked(isCurrentTagViewChecked);
      }
      //多选
      else if (maxSelectedCount > 0 && localConfig.isEnable())
      {
        // Projected count after this click: the IDs recorded before it, plus one for a check or
        // minus one for an uncheck. Example: max 2 with one ID recorded; checking a second tag
        // gives 2, so every unchecked tag is disabled; unchecking either one then gives 1 and
        // re-enables them.
        int currentSelectedCount = mSelectedIDs.size();
        if (isCurrentTagViewChecked) {//如果未点击前状态为true,则选中.isChecked方法是在checkbox checked之后调用.
          currentSelectedCount++;
        } else if (!isCurrentTagViewChecked) {
          currentSelectedCount--;
        }
        if (!mSelectedIDs.contains(localConfig.getID()) && isCurrentTagViewChecked)
        {
          mSelectedIDs.add(localConfig.getID());
        } else if (mSelectedIDs.contains(localConfig.getID()) && !isCurrentTagViewChecked) {
          mSelectedIDs.remove(localConfig.getID());
        }

        // Each changed config is refreshed so its view picks up the new enabled state; the else
        // branch touches only tags that are currently disabled.
        if (currentSelectedCount == maxSelectedCount) {//当前数目等于最大数目，设置没选的为false.;
          for (TagConfig config : mTagConfigs) {
            if (!config.isChecked()) {
              config.setEnable(false);
              // refreshTagView reads the config's own background and text color IDs, falling back
              // to the layout-level defaults when they are not set.
              refreshTagView(config);
            }
          }
        } else {//can be selected if change check state to other state.
          for (TagConfig config : mTagConfigs) {
            if (!config.isEnable()) {
              config.setEnable(true);
              refreshTagView(config);
            }
          }
        }
      }
      // Runs for every TagView click after any mode handling, including clicks undone by uncancel
      // mode.
      if (mOnTagClickListener != null) {
        mOnTagClickListener.onTagClick(this, (TagView) v, localConfig);
      }
    }
  }

  /**
   * Applies symmetric padding before the shared setup, which in delete mode then overrides the
   * right padding.
   */
  private void inflateTagView(TagConfig tagConfig, int horizontalPadding, int verticalPadding) {
    TagView localTagView = (TagView) View.inflate(getContext(), R.layout.layout_tag, null);

    localTagView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    inflateTagView(tagConfig, localTagView);
  }

  private void inflateTagView( TagConfig tagConfig) {
    TagView localTagView = (TagView) View.inflate(getContext(), R.layout.layout_tag, null);
    inflateTagView(tagConfig, localTagView);
  }

  /**
   * Shared setup for all add paths: binds title and config, copies the enabled and checked state,
   * resolves background and text color from the config first, wires both listeners and appends the
   * view at the end of the layout.
   */
  private void inflateTagView( TagConfig tagConfig, TagView localTagView) {
    // 配置tag
    localTagView.setText(tagConfig.getTitle());//title
    localTagView.setTag(tagConfig);//data
    localTagView.setCheckEnable(tagConfig.isEnable());
    // Set before the checked-change listener is attached below, so the initial state is not
    // reported to mOnTagCheckedChangedListener.
    localTagView.setChecked(tagConfig.isChecked());
    // 判断背景选中效果 这里先不写动态切换
    //check 时的背景

    if (tagConfig.getBackgroundResID() > 0) {
      localTagView.setBackgroundResource(tagConfig.getBackgroundResID());
    } else {
      if (mTagViewBackgroundResID <= 0) {
        // The fallback drawable is stored in the field, so later tags and refreshTagView reuse it.
        mTagViewBackgroundResID = R.drawable.bg_addmsg_ordermeal;
      }
      localTagView.setBackgroundResource(mTagViewBackgroundResID);
    }
    // 判断字体选中效果
    if (tagConfig.getTextResID() > 0) {
      localTagView.setTextColor(getContext().getResources().getColorStateList(tagConfig.getTextResID()));
    } else if (mTagViewTextColorResID <= 0) {
      // tagview text color
      int color = getResources().getColor(android.R.color.holo_blue_bright);
      // Without a config or layout color, a fixed platform color is used; it is a single color
      // rather than a state list, so it does not change with the checked state.
      localTagView.setTextColor(color);
    } else {
      localTagView.setTextColor(getContext().getResources().getColorStateList(mTagViewTextColorResID));
    }
    //textsize
    if (tagConfig.getTextSize() > 0) {
      // TextView.setTextSize reads this as scaled pixels; a size of 0 or less keeps the size from
      // the inflated layout.
      localTagView.setTextSize(tagConfig.getTextSize());
    }
    // 判断是否有左右上下图标配置
    if (tagConfig.getLeftDrawableResID() > 0 || tagConfig.getRightDrawableResID() > 0
        || tagConfig.getTopDrawableResID() > 0 || tagConfig.getBottomDrawableResID() > 0) {
      // A zero resource ID leaves that side without a drawable.
      localTagView.setCompoundDrawablesWithIntrinsicBounds(tagConfig.getLeftDrawableResID(),
          tagConfig.getTopDrawableResID(), tagConfig.getRightDrawableResID(),
          tagConfig.getBottomDrawableResID());
    }
    //判断是否是删除模式
    if (mIsDeleteMode && mDeleteResID > 0) {
      //delete drawable on the right
      int s = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
          getContext().getResources().getDisplayMetrics()));
      // Only the right padding becomes 5dp, and the delete icon then replaces every compound
      // drawable set above, leaving it alone on the right.
      localTagView.setPadding(localTagView.getPaddingLeft(), localTagView.getPaddingTop(), s,
          localTagView.getPaddingBottom());

      localTagView.setCompoundDrawablesWithIntrinsicBounds(0, 0, mDeleteResID, 0);
    }
    localTagView.setOnClickListener(this);
    localTagView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires for user toggles and for programmatic setChecked calls that change the state, such
        // as those in onClick and refreshAllToNoCheck, so the config follows the view.
        tagConfig.setChecked(isChecked);// buttonView的tag中设定checked状态

        if (mOnTagCheckedChangedListener != null) {//当有listener时能够获得状态值.
          mOnTagCheckedChangedListener.onTagCheckedChanged((TagView) buttonView, tagConfig,
              isChecked);
        }
      }
    });

    // Appending keeps screen order equal to addition order.
    addView(localTagView);
  }

  public void addTagConfig(String id, String title) {
    addTagConfig(new TagConfig(id, title));
  }

  public void addTagConfig(TagConfig tagConfig) {
    mTagConfigs.add(tagConfig);
    inflateTagView(tagConfig);

  }

  public void addTagConfig( TagConfig tagConfig, boolean enable, int horizontalPadding,
      int verticalPadding) {

    // The enabled flag is written into the config before inflation, so the view starts with it.
    tagConfig.setEnable(enable);

    mTagConfigs.add(tagConfig);
    inflateTagView(tagConfig, horizontalPadding, verticalPadding);

  }

  /**
   * 自己初始化TagView {@link #addTagConfig(TagConfig)}
   */
  public void addTagConfig( TagConfig tagConfig, TagView tagView) {
    // The caller's view is configured and added as given, without the inflated layout or padding.
    mTagConfigs.add(tagConfig);
    inflateTagView( tagConfig, tagView);
  }

  public void addTagConfigs(List<TagConfig> tagConfigs) {
    for (int i = 0; i < tagConfigs.size(); i++) {//遍历 tagConfigs,添加子view并用到inflate
      addTagConfig(tagConfigs.get(i));
    }
  }

  public List<? extends TagConfig> getTagConfigs() {
    return mTagConfigs;
  }

  public TagView getTagViewByTag(TagConfig tagConfig) {
    // findViewWithTag compares tags with equals, so configs that compare equal resolve to the
    // first such view found, and a config not in the layout gives null.
    return (TagView) findViewWithTag(tagConfig);
  }

  public void removeTag(TagConfig tagConfig) {
    mTagConfigs.remove(tagConfig);
    // The lookup still finds the view after the config leaves the list, because it searches the
    // view hierarchy, not mTagConfigs.
    removeView(getTagViewByTag(tagConfig));
  }

  public void removeAllTags() {
    // Selected IDs are left as they are; setTagConfigs and refreshAllToNoCheck are the calls that
    // reset them.
    mTagConfigs.clear();
    removeAllViews();
  }

  // Set the listener that responds to the selection event
  public void setOnTagCheckedChangedListener(OnTagCheckedChangedListener listener) {
    this.mOnTagCheckedChangedListener = listener;
  }

  public void setOnTagClickListener(OnTagClickListener listener) {
    mOnTagClickListener = listener;
  }

  /**
   * 设置相关选中的config IDs,只能在单选模式下使用.
   *
   * @param selectedIDs list of ids.
   */
  public void setRelativeSelectedIDs(List<String> selectedIDs) {
    // Takes effect only if single mode is already on when called; the list is kept by reference,
    // so later clicks add to and remove from the caller's list.
    if (selectedIDs != null && mIsSingleMode) {
      mSelectedIDs = selectedIDs;
    }
  }

  // Delete mode, after setting, each TagView added afterwards shows the delete icon on the right
  public void setDeleteMode(boolean enable) {
    mIsDeleteMode = enable;
  }

  // Cannot cancel the mode, once checked, you can not cancel
  public void setUnCancelMode(boolean unCancelMode) {
    mUnCancelMode = unCancelMode;
  }

  // 是否设置单选模式, set to true if single selection mode is required.
  public void setSingleMode(boolean enable) {
    mIsSingleMode = enable;
  }

  // Delete button icon
  public void setDeleteResID(@DrawableRes int res) {
    mDeleteResID = res;
  }

  // Tag background drawable
  public void setTagViewBackground(@DrawableRes int res) {
    mTagViewBackgroundResID = res;
  }

  // Tagview text color
  public void setTagViewTextColor(@ColorRes int res) {
    mTagViewTextColorResID = res;
  }

  /**
   * Set the configuration list, this method will cover all operations before the configuration list.
   */
  public void setTagConfigs(List<? extends TagConfig> list) {
    // Views and configs are cleared before re-adding, and the ID list is replaced rather than
    // cleared, so a list passed to setRelativeSelectedIDs is not emptied.
    removeAllViews();
    mTagConfigs.clear();
    mSelectedIDs = new ArrayList<>();

    for (int i = 0; i < list.size(); i++) {
      addTagConfig(list.get(i));
    }
  }

  /**
   * Enables all tags and clears their check state.
   */
  public void refreshAllToNoCheck() {
    for (TagConfig config : getTagConfigs()) {
      // 为什么是所有呢，因为前提需要配置单选或者多选，所以有效值是checkbox,且需要保持一致.在多选情况下就需要考虑可点击性.
      config.setEnable(true);
      if (config.isChecked()) {
        config.setChecked(false);
        // Unchecking the view fires the checked-change listener once for each tag that was
        // checked.
        getTagViewByTag(config).setChecked(false);
      }
      refreshTagView(config);
    }
    // 还有单选模式
    mSelectedIDs = new ArrayList<>();
  }

  /**
   * 按TagConfig刷新TagView的可用状态、背景和字体颜色，不改变选中状态.
   */
  public void refreshTagView(TagConfig config) {
    // Uses the config's background and text color IDs when set, otherwise the layout-level
    // defaults used during inflation.
    getTagViewByTag(config).setCheckEnable(config.isEnable());

    // When neither the config nor the layout has a background, 0 is passed, which removes the
    // background.
    getTagViewByTag(config).setBackgroundResource(config.getBackgroundResID() > 0
        ? config.getBackgroundResID() : mTagViewBackgroundResID);
    int textResID = config.getTextResID() > 0 ? config.getTextResID() : mTagViewTextColorResID;
    if (textResID > 0) {
      getTagViewByTag(config).setTextColor(getContext().getResources()
          .getColorStateList(textResID));
    } else {
      getTagViewByTag(config).setTextColor(
          getResources().getColor(android.R.color.holo_blue_bright));
    }
  }
   /*
  * 按TagConfig刷新TagView的可用状态、选中状态、背景和字体颜色.
  * */
  public void refreshTagViewCheckState(TagConfig config) {
    // Unlike refreshTagView there is no fallback, so the config must carry its own background and
    // text color resource IDs; setting the checked state here can also fire the checked-change
    // listener.
    getTagViewByTag(config).setCheckEnable(config.isEnable());
    getTagViewByTag(config).setChecked(config.isChecked());
    getTagViewByTag(config).setBackgroundResource(config.getBackgroundResID());
    getTagViewByTag(config).setTextColor(getContext().getResources()
        .getColorStateList(config.getTextResID()));
  }

  public interface OnTagCheckedChangedListener {
    /**
     * Called after the config has been updated, for user and programmatic state changes alike.
     */
    void onTagCheckedChanged(TagView localTagView, TagConfig localTagConfig, boolean checked);
  }

  public interface OnTagClickListener {
    /**
     * Called at the end of onClick, after mode handling has adjusted the checked and enabled
     * states.
     */
    void onTagClick(TagListLayout tagListLayout, TagView localTagView, TagConfig tagConfig);
  }
}
