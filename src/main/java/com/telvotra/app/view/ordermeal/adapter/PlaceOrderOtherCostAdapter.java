/*
 * Backs a list of CategoriesGoods cost rows using the BaseAdapter view-holder pattern. Each row is
 * inflated once and its four text views are cached in a ViewHolder stored as the view's tag. A
 * reused row fetches that holder instead of searching for the views again.
 */
package com.telvotra.app.view.ordermeal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.goods.CategoriesGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算界面主界面中 其他费用
 * */
public class PlaceOrderOtherCostAdapter extends BaseAdapter {
	
	LayoutInflater inflater;
	
	/**
	 * The constructor replaces this empty list with the caller's list, kept by reference. A null
	 * list would make getCount throw.
	 */
	List<CategoriesGoods> goodBuyCarList = new ArrayList<CategoriesGoods>();
	
	public PlaceOrderOtherCostAdapter(Context context,List<CategoriesGoods> goodBuyCarList){
		
		this.goodBuyCarList = goodBuyCarList;
		
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return goodBuyCarList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodBuyCarList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup vg) {
		ViewHolder  holder ;
		// A null convert view means no recycled row is available, so a new row is inflated and its
		// holder attached.
		if(v==null){
			holder = new ViewHolder ();
			v= inflater.inflate(R.layout.adapter_placeorder_othercost, null);
			holder.tv_cost_name = (TextView) v.findViewById(R.id.tv_cost_name);
			holder.tv_cost_price = (TextView) v.findViewById(R.id.tv_cost_price);
			holder.tv_cost_count = (TextView) v.findViewById(R.id.tv_cost_count);
			holder.tv_cost_total = (TextView) v.findViewById(R.id.tv_cost_total);
			v.setTag(holder);
		}else{
			holder =(ViewHolder) v.getTag();
		}
		
		CategoriesGoods gr = goodBuyCarList.get(position);

		return v;
		
	}
	
	public class ViewHolder {
		
		/**
		 * 费用名称
		 * */
		TextView tv_cost_name;
		/**
		 * 费用单价
		 * */
		TextView tv_cost_price;
		/**
		 * 费用数量
		 * */
		TextView tv_cost_count;
		/**
		 * 费用总价
		 * */
		TextView tv_cost_total;
		
	}

}
