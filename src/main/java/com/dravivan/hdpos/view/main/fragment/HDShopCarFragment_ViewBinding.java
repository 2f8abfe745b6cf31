/*
 * Butter Knife view binding for HDShopCarFragment: the constructor writes each required view from
 * the inflated layout into the fragment's package-visible fields, and unbind clears them. The
 * fields must be bound before the fragment's initView or addTopView use them, and must not be used
 * after unbind.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class HDShopCarFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets this to null, and the null then marks the
     * binding as cleared.
     */
    private HDShopCarFragment target;

    @UiThread
    public HDShopCarFragment_ViewBinding(HDShopCarFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class. The quoted field name appears in that error message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_shopping_cart, "field 'rvContent'", RecyclerView.class);
        target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
        target.tvShopCartPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_price, "field 'tvShopCartPrice'", TextView.class);
        target.tvShopCartTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_title, "field 'tvShopCartTitle'", TextView.class);
        target.tvPeoples = Utils.findRequiredViewAsType(source, R.id.tv_peoples, "field 'tvPeoples'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_peoples_price, "field 'tvPrice'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvTotalPrice'", TextView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'topBar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets unbind clear the binding's reference first and still null out each of
        // the fragment's fields afterward.
        HDShopCarFragment target = this.target;
        // A second unbind fails here instead of silently writing nulls again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.rvContent = null;
        target.tvGoodsCount = null;
        target.tvShopCartPrice = null;
        target.tvShopCartTitle = null;
        target.tvPeoples = null;
        target.tvPrice = null;
        target.tvTotalPrice = null;
        target.topBar = null;
    }
}
