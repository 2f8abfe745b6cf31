/*
 * Edits the remark, pack flag, give flag and chosen tastes of one selected-goods record. The
 * record arrives in the arguments Bundle, and initView fills the form from it. initView also loads
 * the taste list asynchronously from GoodsCache and turns it into checkable tags, pre-checking
 * those already on the record. saveRemark writes the form back into that same record object and
 * then passes it to the listener if there is one, while deleteFoods only forwards a delete
 * request. The show flag decides whether the top and action bars are visible.
 */
package com.dravivan.hdpos.view.ordermeal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.view.BaseFragment;
import com.telvotra.app.BaseApp;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.ordermeal.IOrderMealContract;
import com.telvotra.app.widget.flowlayout.TagConfig;
import com.telvotra.app.widget.flowlayout.TagListLayout;
import com.telvotra.app.widget.flowlayout.TagView;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.goods.Taste;

import java.util.ArrayList;
import java.util.List;

public class HDRemarkFragment extends BaseFragment<IOrderMealContract.Presenter, IOrderMealContract.View> implements TagListLayout.OnTagClickListener {
    @BindView(R.id.tv_foods_name)
    TextView tvFoodsName;
    @BindView(R.id.tll_tag_list)
    TagListLayout layoutTag;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.cb_pack)
    CheckBox cbPack;
    @BindView(R.id.cb_give)
    CheckBox cbGive;
    @BindView(R.id.tv_title_tastes)
    TextView tvTitleTastes;
    @BindView(R.id.ll_action_bar)
    LinearLayout ll_action_bar;
    @BindView(R.id.ll_top_bar)
    LinearLayout ll_top_bar;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_clean_remark)
    TextView tvCleanRemark;
    @BindView(R.id.tv_save_remark)
    TextView tvSaveRemark;

    /**
     * The record being edited; saveRemark changes this object in place rather than building a new
     * one.
     */
    SelectedGoods goods;
    /**
     * Set only by newInstance and not stored in the arguments, so a fragment rebuilt from its
     * arguments has no listener and skips the save and delete callbacks.
     */
    SelectGoodsListener listener;
    boolean show;

    /**
     * The goods record and show flag travel in the arguments Bundle; the listener may be null.
     */
    public static HDRemarkFragment newInstance(SelectedGoods goods, boolean show, SelectGoodsListener listener) {
        Bundle args = new Bundle();
        args.putParcelable("key_obj", goods);
        args.putBoolean("key_status", show);
        HDRemarkFragment fragment = new HDRemarkFragment();
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.hd_fragment_remark;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        goods = bundle.getParcelable("key_obj");
        show = bundle.getBoolean("key_status");
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        super.initView(view, saveInstanceState);
        if(show){
            ll_action_bar.setVisibility(View.VISIBLE);
            ll_top_bar.setVisibility(View.VISIBLE);

        }else {
            ll_action_bar.setVisibility(View.GONE);
            ll_top_bar.setVisibility(View.GONE);
        }
        // Dereferences the record directly, so a null "key_obj" argument throws here.
        tvFoodsName.setText(goods.goodsName);
        layoutTag.setSingleMode(false);
        // Existing tags are removed before the taste request so a rebuilt view does not show
        // duplicate tags.
        if (layoutTag.getChildCount() > 0) {
            layoutTag.removeAllTags();
        }
        //请求口味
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

        if (!TextUtils.isEmpty(goods.remark))
            etRemark.setText(goods.remark);

        cbGive.setChecked(goods.isFee);
        // The pack box is checked only when statusPack equals PACK; any other value leaves it
        // unchecked.
        cbPack.setChecked(goods.statusPack == GoodEnum.StatusPack.PACK);
    }

    private void setTastes(ArrayList<Taste> tastes) {
        // A null or empty taste list adds no tags and leaves the taste title's visibility
        // unchanged.
        if (tastes == null || tastes.isEmpty())
            return;
        tvTitleTastes.setVisibility(View.VISIBLE);
        for (Taste taste : tastes) {
            // Each tag is keyed by flavor id and labelled with the flavor text. The Taste object
            // itself is attached so it can be read back when saving.
            TagConfig<Taste> config = new TagConfig(taste.getMerchandiseFlavorId(), taste.getTheFlavor());
            config.setExtendData(taste);
            config.setBackgroundResID(R.drawable.selector_sku);
            config.setTextResID(R.drawable.selector_sku_text);
            config.setTextSize(18);
            // A tag starts checked when its flavor id matches any taste already on the record. For
            // example, if the record holds id "3" and the list has ids "1" and "3", only the "3"
            // tag is checked.
            if (goods.tastes != null && !goods.tastes.isEmpty()) {
                for (Taste selectedTaste : goods.tastes) {
                    if (TextUtils.equals(taste.getMerchandiseFlavorId(), selectedTaste.getMerchandiseFlavorId())) {
                        //相同
                        config.setChecked(true);
                        break;
                    }
                }
            }
            layoutTag.addTagConfig(config, true, 25, 20);
            // The same listener is set again for every tag, and its onTagClick handler is empty.
            layoutTag.setOnTagClickListener(this);
        }
    }

    @OnClick(R.id.tv_delete)
    public void deleteFoods() {
        // A delete request is forwarded only when a listener was supplied.
        if (listener != null)
            listener.deleteGoods(goods);
    }

    @Override
    public void onTagClick(TagListLayout root, TagView tagView, TagConfig tag) {

    }

    @OnClick(R.id.tv_clean_remark)
    public void cleanRemark() {
        etRemark.setText("");
        cbPack.setChecked(false);
        cbGive.setChecked(false);

        // Clearing resets only the form. The record keeps its old values until saveRemark runs.
        List<? extends TagConfig> tagConfigs = layoutTag.getTagConfigs();
        for (TagConfig tagConfig : tagConfigs) {
            tagConfig.setChecked(false);
            layoutTag.refreshTagViewCheckState(tagConfig);
        }
    }

    @OnClick(R.id.tv_save_remark)
    public void saveRemark() {
        //更新选中商品
        goods.remark = etRemark.getText().toString().trim();
        goods.isFee = cbGive.isChecked();
        if (cbPack.isChecked())
            goods.statusPack = GoodEnum.StatusPack.PACK;
        else
            goods.statusPack = GoodEnum.StatusPack.UN_PACK;

        // The record's tastes are replaced by exactly the set of currently checked tags. An
        // existing list is cleared and reused rather than replaced.
        List<TagConfig> selectedConfigs = layoutTag.getSelectedConfigs();
        if (goods.tastes == null) {
            goods.tastes = new ArrayList<>();
        } else
            goods.tastes.clear();

        for (TagConfig selectedConfig : selectedConfigs) {
            //去除此前的口味,然后添加新选中的口味
            Taste taste = (Taste) selectedConfig.getExtraData();
            goods.tastes.add(taste);
        }

        // The success toast appears even when there is no listener to receive the saved record.
        BaseApp.showLongToast("保存成功");
        if (listener != null)
            listener.saveGoods(goods);
    }

    /**
     * Callback for the host to react to save and delete; both receive the same record object that
     * was edited.
     */
    public interface SelectGoodsListener {
        void saveGoods(SelectedGoods goods);

        void deleteGoods(SelectedGoods goods);
    }
}
