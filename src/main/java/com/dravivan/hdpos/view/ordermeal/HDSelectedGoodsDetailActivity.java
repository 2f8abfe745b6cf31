/*
 * Lets the user edit an entry already in the order: its remark, free-of-charge flag, packing flag
 * and taste tags, shown around an embedded goods-detail fragment. handleIntent reads the Goods,
 * the SelectedGoods and a list position from the launching intent. initView adds the fragment,
 * fills the remark and check boxes from the SelectedGoods, and asks GoodsCache for tastes, which
 * appear as multi-select tags. When the fragment reports submit, the form values are written into
 * the entry it passes and returned as the activity result with the original position; cancel only
 * finishes. initView needs handleIntent to have set selectedGoods, since it reads that object
 * without a null check.
 */
package com.dravivan.hdpos.view.ordermeal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.FragmentUtils;
import com.framework.presenter.IBaseView;
import com.framework.view.BaseActivity;
import com.dravivan.hdpos.presenter.ordermeal.HDOrderMealPresenter;
import com.dravivan.hdpos.presenter.ordermeal.IHDOrderMealContract;
import com.telvotra.app.BaseApp;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.flowlayout.TagConfig;
import com.telvotra.app.widget.flowlayout.TagListLayout;
import com.telvotra.app.widget.flowlayout.TagView;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.model.response.goods.Taste;

import java.util.ArrayList;
import java.util.List;

/**
 * 选中商品详情
 */

public class HDSelectedGoodsDetailActivity extends BaseActivity<IHDOrderMealContract.Presenter, IBaseView>
        implements IBaseView, TagListLayout.OnTagClickListener, HDGoodsDetailFragment.GoodsDetailViewClickListener {
    @BindView(R.id.tv_foods_name)
    TextView tvFoodsName;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_title_tastes)
    TextView tvTitleTastes;
    @BindView(R.id.tll_tag_list)
    TagListLayout tllTagList;
    @BindView(R.id.et_remark)
    EditText etRemark;


    @BindView(R.id.cb_pack)
    CheckBox cbPack;
    @BindView(R.id.cb_give)
    CheckBox cbGive;
    private HDGoodsDetailFragment fragmentGoodsDetail;
    private Goods goods;
    private int position;
    private SelectedGoods selectedGoods;
    @Override
    @NonNull
    protected IBaseView setViewPresent() {
        return this;
    }

    @Override
    @NonNull
    protected IHDOrderMealContract.Presenter setPresent() {
        return new HDOrderMealPresenter();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.hd_activity_selectedgoods_detail;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
      // "key_obj" holds the Goods handed to the fragment and "key_obj_1" holds the entry being
      // edited; a missing position falls back to 0 and is echoed back unchanged in the result.
      goods =  intent.getParcelableExtra("key_obj");
      selectedGoods=  intent.getParcelableExtra("key_obj_1");
        position=intent.getIntExtra("key_position",0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The fragment shares this activity's presenter and reports cancel and submit through the
        // listener set next, which is what drives onGoodsCancel and onGoodsSubmit.
        fragmentGoodsDetail = HDGoodsDetailFragment.newInstance(goods, position);
        fragmentGoodsDetail.setPresenter(getPresenter());
        fragmentGoodsDetail.setGoodsDetailViewClickListener(HDSelectedGoodsDetailActivity.this);
        FragmentUtils.add(getSupportFragmentManager(), fragmentGoodsDetail, R.id.fragment_goods_detail);
        // Several tastes may be checked at once; any leftover tags are removed before the
        // asynchronous load adds fresh ones.
        tllTagList.setSingleMode(false);
        if (tllTagList.getChildCount() > 0) {
            tllTagList.removeAllTags();
        }
        // Tastes arrive through a callback; on failure only a toast is shown, so the tag list
        // stays empty and the title's visibility is not changed.
        GoodsCache.getInstance().getTaste(new GoodsCache.TasteCallback() {
            @Override
            public void whenReturnTasteSuccess(ArrayList<Taste> tastes) {
                setTastes(tastes);
            }

            @Override
            public void whenReturnTasteFail() {
                BaseApp.showShortToast(R.string.place_order_get_taste_fail);
            }
        });
        // An empty saved remark leaves the edit field's current text in place.
        if(!TextUtils.isEmpty(selectedGoods.remark)){
            etRemark.setText(selectedGoods.remark);
        }
        cbGive.setChecked(selectedGoods.isFee);
        cbPack.setChecked(selectedGoods.statusPack== GoodEnum.StatusPack.PACK);
    }


    /**
     * Builds one tag per taste, keyed by merchandise flavor id, with the Taste attached as extend
     * data for saveRemark to read back; a tag starts checked when the same id is in
     * selectedGoods.tastes, e.g. tastes A, B, C with saved [B] show only B checked.
     */
    private void setTastes(ArrayList<Taste> tastes) {
        if (tastes != null && !tastes.isEmpty()) {
            tvTitleTastes.setVisibility(View.VISIBLE);
            for (Taste taste : tastes) {
                TagConfig<Taste> tagConfig = new TagConfig<>(taste.getMerchandiseFlavorId(), taste.getTheFlavor());
                tagConfig.setExtendData(taste);
                tagConfig.setBackgroundResID(R.drawable.selector_sku);
                tagConfig.setTextResID(R.drawable.selector_sku_text);
                tagConfig.setTextSize(18);
                if(selectedGoods.tastes!=null&&!selectedGoods.tastes.isEmpty()){
                    for(Taste taste1:selectedGoods.tastes){
                        if(TextUtils.equals(taste.getMerchandiseFlavorId(),taste1.getMerchandiseFlavorId())){
                            tagConfig.setChecked(true);
                            break;
                        }
                    }
                }
                tllTagList.addTagConfig(tagConfig, true, 25, 20);
                tllTagList.setOnTagClickListener(this);
            }
        }
    }

    /**
     * Nothing happens per click; the checked tags are read from the tag list only when saving.
     */
    @Override
    public void onTagClick(TagListLayout root, TagView tagView, TagConfig tag) {

    }


    /**
     * Mutates and returns the same entry it is given: trimmed remark, free flag, PACK or UN_PACK,
     * and a taste list rebuilt from the currently checked tags, so clearing first keeps unchecked
     * tastes from lingering.
     */
    private SelectedGoods saveRemark( SelectedGoods selectedGoods){
        selectedGoods.remark=etRemark.getText().toString().trim();
        selectedGoods.isFee=cbGive.isChecked();
        if(cbPack.isChecked()){
            selectedGoods.statusPack=GoodEnum.StatusPack.PACK;
        }else{
            selectedGoods.statusPack=GoodEnum.StatusPack.UN_PACK;
        }

        List<TagConfig> checkedOptionTagConfigs = tllTagList.getSelectedConfigs();
        if(selectedGoods.tastes==null){
            selectedGoods.tastes=new ArrayList<>();
        }else{
            selectedGoods.tastes.clear();
        }
        for(TagConfig tagConfig:checkedOptionTagConfigs){
            Taste taste= (Taste) tagConfig.getExtraData();
            selectedGoods.tastes.add(taste);
        }
        BaseApp.showLongToast("保存成功");
        return  selectedGoods;
    }
    @Override
    public void onGoodsCancel() {
        finish();
    }

    @Override
    public void onGoodsSubmit(Goods goods, int currentPos, SelectedGoods selectedGoods) {
        // The entry saved is the one the fragment passes in, not the selectedGoods field read from
        // the intent.
        SelectedGoods savedGoods= saveRemark(selectedGoods);
        Intent intent=new Intent();
        // The caller gets the updated entry under "key_array" and the unchanged position under
        // "key_position", so it can replace the item at that index.
        intent.putExtra("key_array",savedGoods);
        intent.putExtra("key_position",position);
        setResult(RESULT_OK,intent);
        finish();

    }
}
