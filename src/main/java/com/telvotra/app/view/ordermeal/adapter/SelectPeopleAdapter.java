/*
 * Shows people-count options, each drawn with a selected or unselected background and text color
 * from its isSelected flag. The list is held by reference: setSelection swaps in a new list and
 * redraws, and getDatas returns the live list so callers can change flags and hand it back.
 */
package com.telvotra.app.view.ordermeal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.custom.SelectPeople;

import java.util.ArrayList;
import java.util.List;

public class SelectPeopleAdapter extends BaseAdapter{

	private List<SelectPeople> peopleNumber;
	private Context mContext;
	private LayoutInflater mInflater;
	
	public SelectPeopleAdapter(Context context,List<SelectPeople> mList){
		// A null or empty list is replaced by a new empty list, so getCount never sees null.
		// setSelection does not apply this check.
		if(mList!=null&&mList.size()>0){
			peopleNumber = mList;
		}else{
			peopleNumber = new ArrayList<SelectPeople>();
		}
		
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return peopleNumber.size();
	}

	@Override
	public Object getItem(int position) {
		return peopleNumber.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup vg) {
		ViewHolder holder;
		if(v==null){
			holder = new ViewHolder();
			v = mInflater.inflate(R.layout.view_item_poeple_number, null);
			holder.people_numbner_rl = (RelativeLayout) v.findViewById(R.id.people_numbner_rl); // 外层布局
			holder.people_numbner_tv = (TextView) v.findViewById(R.id.people_numbner_tv); //布局内单个标签文本
			v.setTag(holder);
		}else{
			holder = (ViewHolder) v.getTag();
		}
		
		SelectPeople selectPeople = peopleNumber.get(position);
		// String concatenation turns the peopleNumber value into text for setText.
		holder.people_numbner_tv.setText(""+selectPeople.peopleNumber);
		// Both branches set the background and the text color, because a recycled row must not
		// keep a previous row's look.
		if(selectPeople.isSelected){
			holder.people_numbner_rl.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_text_add));
			holder.people_numbner_tv.setTextColor(mContext.getResources().getColor(R.color.e03434));
		}else{
			holder.people_numbner_rl.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_text_gary));
			holder.people_numbner_tv.setTextColor(mContext.getResources().getColor(R.color.g2c2c2c));
		}	
		
		return v;
	}
	
	
	/**
	 * Replaces the list rather than editing it. The new list must be non-null for getCount.
	 */
	public void setSelection(List<SelectPeople> mList){
		
		this.peopleNumber = mList;
		notifyDataSetChanged();
		
	}

	
	/**
	 * Returns the adapter's own list field directly, so changes made through it show on the next
	 * redraw.
	 */
	public List<SelectPeople> getDatas(){
		return peopleNumber;
	}
	
	public class ViewHolder{
		public TextView people_numbner_tv;
		public RelativeLayout people_numbner_rl ;
	}
	
	
}
