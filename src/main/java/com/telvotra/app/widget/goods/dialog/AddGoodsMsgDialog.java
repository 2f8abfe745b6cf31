/*
 * Edits the extras of one cart item: the free flag, the packing status, a remark and a
 * multi-select list of tastes. show copies the item into a scratch SelectedGoods and copies its
 * tastes into a separate list, so toggles and tag taps change only these copies. Sure writes the
 * scratch copy back into the original item through exchangeData and passes that same object to the
 * listener. Cancel only dismisses.
 */
package com.telvotra.app.widget.goods.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.framework.common.utils.KeyboardUtils;
import com.framework.common.utils.ScreenUtil;
import com.framework.common.utils.TextViewUtil;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.flowlayout.TagConfig;
import com.telvotra.app.widget.flowlayout.TagListLayout;
import com.telvotra.app.widget.flowlayout.TagView;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.goods.Taste;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;

import java.util.ArrayList;
import java.util.List;

public class AddGoodsMsgDialog extends BaseDialog
    implements View.OnClickListener, TagListLayout.OnTagClickListener {

  private TextView tvGoodName;
  private TextView tvSkuType;
  private TextView tvFree;
  private TextView tvPack;
  private EditText etRemark;
  private TagListLayout layoutTag;

  /**
   * Tastes the user currently has ticked; show rebuilds it from the item and onTagClick updates
   * it.
   */
  private List<Taste> selectedTastes = new ArrayList<>();
  /**
   * Scratch copy edited while the dialog is open; it is created once in initView and reused for
   * every show.
   */
  private SelectedGoods tempGoods;
  /**
   * The caller's item, kept so that submit can write the edits back into it.
   */
  private SelectedGoods originGoods;
  private OnGoodsChangeListener listener;
  private Object tag;

  public AddGoodsMsgDialog(Context context) {
    super(context, true);
  }

  public void setOnGoodsChangeListener(OnGoodsChangeListener listener) {
    this.listener = listener;
  }

  public void setTag(Object o) {
    this.tag = o;
  }

  public Object getTag() {
    return tag;
  }

  @Override protected int getWidth() {
    return ScreenUtil.getScreenWidth(getContext()) - 60;
  }

  @Override protected int getContentView() {
    return R.layout.dialog_addmsg_ordermeal;
  }

  @Override protected void initView() {
    super.initView();
    tvGoodName = (TextView) findViewById(R.id.tv_good_name);
    tvSkuType = (TextView) findViewById(R.id.tv_attr);
    tvFree = (TextView) findViewById(R.id.tv_free);
    tvPack = (TextView) findViewById(R.id.tv_pack);
    etRemark = (EditText) findViewById(R.id.et_remark);
    layoutTag = (TagListLayout) findViewById(R.id.layout_tag);
    // Lets several tags be checked at once.
    layoutTag.setSingleMode(false);
    tvFree.setOnClickListener(this);
    tvPack.setOnClickListener(this);
    findViewById(R.id.btn_cancel).setOnClickListener(this);
    findViewById(R.id.btn_sure).setOnClickListener(this);

    tempGoods = new SelectedGoods();
  }

  /**
   * Refreshes every view from goods on each call, so one instance can be reused for different
   * items. tastes is the full list offered as tags, and goods.tastes decides which of them start
   * checked.
   */
  public void show(ArrayList<Taste> tastes, SelectedGoods goods) {
    if (!isShowing()) {
      super.show();
    }
    this.originGoods = goods;
    if (!selectedTastes.isEmpty()) {
      // Cleared before refilling so tastes from the previous item don't carry over. The entries
      // added are clones, not the item's own Taste objects.
      selectedTastes.clear();
    }
    if (goods.tastes != null && !goods.tastes.isEmpty()) {
      for (Taste taste : goods.tastes) {
        selectedTastes.add(taste.clone());
      }
    }
    exchangeData(tempGoods, goods);
    ShopSettingInfo shopSettingInfo = ShopSettingCache.getInstance()
        .get(ShopEnum.ShopSetting.BALE_CHARGE.getSettingCode());

    // The packing toggle is shown only when the packing-charge setting is in the cache and its
    // open status is on.
    if (shopSettingInfo != null && ShopEnum.OpenStatus.isOpen(shopSettingInfo.getOpenStatus())) {
      tvPack.setVisibility(View.VISIBLE);
    } else {
      tvPack.setVisibility(View.GONE);
    }
    // 设置初始化数据
    tvGoodName.setText(TextUtils.isEmpty(goods.goodsName) ? goods.tempName : goods.goodsName);
    if (!TextUtils.isEmpty(goods.contentForGoodsDetail)) {
      tvSkuType.setText(goods.contentForGoodsDetail);
    } else {
      tvSkuType.setText("");
    }
    TextViewUtil.setDrawable(tvFree,
        goods.isFee ? R.mipmap.ic_pack_select : R.mipmap.ic_pack_unselect, 1);
    TextViewUtil.setDrawable(tvPack, GoodEnum.StatusPack.PACK == goods.statusPack ?
            R.mipmap.ic_pack_select : R.mipmap.ic_pack_unselect, 1);
    etRemark.setText(goods.remark);
    // Old tags are removed so that reopening the dialog doesn't add a second set.
    if (layoutTag.getChildCount() > 0) {
      layoutTag.removeAllTags();
    }
    // With no tastes to offer, the method ends here after the other fields have been filled.
    if (tastes == null || tastes.isEmpty()) {
      return;
    }

    for (Taste taste : tastes) {
      TagConfig<Taste> tag = new TagConfig<>(taste.getMerchandiseFlavorId(), taste.getTheFlavor());
      tag.setExtendData(taste);
      tag.setBackgroundResID(R.drawable.selector_sku);
      tag.setTextResID(R.drawable.selector_sku_text);
      tag.setTextSize(14);
      if (goods.tastes != null && !goods.tastes.isEmpty()) {
        // Tags are matched by flavor id rather than by object equality, and the first match checks
        // the tag.
        for (Taste selectedTaste : goods.tastes) {
          if (TextUtils.equals(taste.getMerchandiseFlavorId(),
              selectedTaste.getMerchandiseFlavorId())) {
            tag.setChecked(true);
            break;
          }
        }
      }
      layoutTag.addTagConfig(tag, true, 14, 10);
      layoutTag.setOnTagClickListener(this);
    }
  }



  /**
   * Copies the item fields from originGoods into toBeExchangedGoods. It runs in both directions:
   * from the item to the scratch copy in show, and from the scratch copy back to the item in
   * submit. The target keeps its own snacks and tastes list objects, which are cleared and then
   * refilled. Every other field is a plain assignment.
   */
  private void exchangeData(SelectedGoods toBeExchangedGoods, SelectedGoods originGoods) {
    toBeExchangedGoods.cookingMethod = originGoods.cookingMethod;

    if (toBeExchangedGoods.snacks == null) {
      toBeExchangedGoods.snacks = new ArrayList<>();
    } else {
      toBeExchangedGoods.snacks.clear();
    }

    if (originGoods.snacks != null && !originGoods.snacks.isEmpty()) {
      toBeExchangedGoods.snacks.addAll(originGoods.snacks);
    }

    if (toBeExchangedGoods.tastes == null) {
      toBeExchangedGoods.tastes = new ArrayList<>();
    } else {
      toBeExchangedGoods.tastes.clear();
    }

    if (originGoods.tastes != null && !originGoods.tastes.isEmpty()) {
      toBeExchangedGoods.tastes.addAll(originGoods.tastes);
    }
    toBeExchangedGoods.statusPack = originGoods.statusPack;
    toBeExchangedGoods.isFee = originGoods.isFee;
    toBeExchangedGoods.goodsID = originGoods.goodsID;
    toBeExchangedGoods.goodsName = originGoods.goodsName;
    toBeExchangedGoods.nums = originGoods.nums;
    toBeExchangedGoods.unit = originGoods.unit;
    toBeExchangedGoods.orderItemID = originGoods.orderItemID;
    toBeExchangedGoods.version = originGoods.version;
    toBeExchangedGoods.remark = originGoods.remark;
    toBeExchangedGoods.skuId = originGoods.skuId;
    toBeExchangedGoods.contentForGoodsDetail = originGoods.contentForGoodsDetail;
    toBeExchangedGoods.contentForShoppingCar = originGoods.contentForShoppingCar;
    toBeExchangedGoods.skuValueIds = originGoods.skuValueIds;
    toBeExchangedGoods.tempPrice = originGoods.tempPrice;
    toBeExchangedGoods.tempName = originGoods.tempName;
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.btn_cancel) {
      dismiss();
    } else if (v.getId() == R.id.btn_sure) {
      // Dismisses first; submit then reads the remark field and writes the edits back.
      dismiss();
      submit();
    } else if (v.getId() == R.id.tv_free) {
      // Toggles act only on the scratch copy, so the original item changes only if sure is
      // pressed.
      tempGoods.isFee = !tempGoods.isFee;
      TextViewUtil.setDrawable(tvFree,
          tempGoods.isFee ? R.mipmap.ic_pack_select : R.mipmap.ic_pack_unselect,
          1);
    } else if (v.getId() == R.id.tv_pack) {
      // oppositeStatus flips the packing status, and the icon shows as selected only when the
      // result is PACK.
      tempGoods.statusPack = GoodEnum.StatusPack.oppositeStatus(tempGoods.statusPack);
      TextViewUtil.setDrawable(tvPack,
          GoodEnum.StatusPack.PACK == tempGoods.statusPack ? R.mipmap.ic_pack_select
              : R.mipmap.ic_pack_unselect, 1);
    }
  }

  private void submit() {
    // Example: the item had tastes A and B, and the user unticks B and ticks C. selectedTastes
    // then holds A and C, and these replace the item's tastes.
    tempGoods.tastes = selectedTastes;
    // An empty remark is stored as null rather than as an empty string.
    tempGoods.remark = TextUtils.isEmpty(etRemark.getText()) ? null : etRemark.getText().toString();
    exchangeData(originGoods, tempGoods);
    if (listener != null) {
      listener.onGoodsChange(originGoods);
    }
  }

  @Override public void onTagClick(TagListLayout root, TagView tagView, TagConfig tag) {
    Taste taste = (Taste) tag.getExtraData();
    // Treats isChecked as the tag's new state. Checking adds the taste only if no entry with the
    // same flavor id is already present, so there are no duplicates. Unchecking removes the first
    // entry with that id.
    if (tagView.isChecked()) {
      boolean hasChecked = false;
      for (Taste selectedTaste : selectedTastes) {
        if (TextUtils.equals(selectedTaste.getMerchandiseFlavorId(),
            taste.getMerchandiseFlavorId())) {
          hasChecked = true;
          break;
        }
      }
      if (!hasChecked) {
        selectedTastes.add(taste);
      }
    } else {
      boolean hasChecked = false;
      Taste checkedTaste = null;
      for (Taste selectedTaste : selectedTastes) {
        if (TextUtils.equals(selectedTaste.getMerchandiseFlavorId(),
            taste.getMerchandiseFlavorId())) {
          hasChecked = true;
          checkedTaste = selectedTaste;
          break;
        }
      }
      if (hasChecked) {
        selectedTastes.remove(checkedTaste);
      }
    }
  }

  /**
   * Hides the keyboard from the remark field when nothing has focus, or when KeyboardUtils judges
   * that the touch should close it. The touch is then dispatched as usual.
   */
  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    if (getCurrentFocus() == null) {
      KeyboardUtils.hideSoftInput(etRemark);
    } else if (KeyboardUtils.isShouldHideKeyboard(getCurrentFocus(), ev)) {
      KeyboardUtils.hideSoftInput(etRemark);
    }
    return super.dispatchTouchEvent(ev);
  }

  public interface OnGoodsChangeListener {
    void onGoodsChange(SelectedGoods selectedGoods);
  }
}
