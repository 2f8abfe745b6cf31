/*
 * Shows food categories, each with a name, a goods count and a selection checkbox, and reports
 * taps to an IPrinterListener without changing the selection itself. The caller decides what a tap
 * means and then calls changeState. changeState flips or forces one category's isSelect flag,
 * redraws all rows, and calls changeStateAll to tell the listener whether every category is now
 * selected. Selection lives on the Category objects in the list passed in, and getCategorys and
 * getCategoryList both return that same reference.
 */
package com.telvotra.app.view.report.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.goods.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private ArrayList<Category> categoryList;
    private IPrinterListener listener;//选择打印机的监听
    private int mCurrentPosition = 0;

    public CategoryAdapter(Context context, ArrayList<Category> categoryList, IPrinterListener listener){
        this.context = context;
        this.categoryList = categoryList;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.adapter_category_item,parent,false);
        return new PrinterViewHolder(root);
    }

    /**
     * The three-argument override below calls super, which delegates to this method, so any work
     * added here would run on every bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        final PrinterViewHolder viewHolder = (PrinterViewHolder) holder;
        // Only full binds without payloads set data and listeners; a partial update with payloads
        // leaves the row unchanged.
        if (payloads.isEmpty()) {
            viewHolder.setData(position);
            // Without a listener, rows still show their data but taps do nothing.
            if(listener != null){
                //点击checkbox回调
                viewHolder.itemView.findViewById(R.id.cb_category_selected).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onCategorySelected(categoryList.get(position),position);
                    }
                });
                //点击列表的回调
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onCategorySelected(categoryList.get(position),position);
                    }
                });

            }
        }
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public ArrayList<Category> getCategorys() {
        return categoryList;
    }

    /**
     * 切换 选择/取消选择,是否是全选
     */
    public void changeState(int position, boolean isAllSelected, boolean hasSelectedAll) {
        Category category = categoryList.get(position);
        // With isAllSelected the flag is forced to hasSelectedAll; otherwise it toggles, so a
        // selected category becomes unselected and the reverse.
        if (isAllSelected) {
            if (hasSelectedAll) {
                category.setSelect(true);
            } else {
                category.setSelect(false);
            }
        } else {
            if (category.isSelect) {
                category.setSelect(false);
            } else {
                category.setSelect(true);
            }
        }

        // Redraws every row from the isSelect flags before the select-all state is reported.
        notifyDataSetChanged();

        // Runs after the change so the count includes it.
        changeStateAll();

    }


    public void changeStateAll() {
        // Counts the selected categories. For example, 3 selected of 3 reports true and 2 of 3
        // reports false, while an empty list gives 0 == 0 and reports true.
        int selectAll = 0;
        for (Category category : categoryList) {
            if (category.isSelect) {
                selectAll = selectAll + 1;
            }
        }
        if (selectAll == categoryList.size()) {
            //全选
            listener.onCategorySelectAllChange(true);
        } else {
            listener.onCategorySelectAllChange(false);
        }
    }

    /**
     * Like List.get, throws for a position outside the list.
     */
    public Category getCateory(int position) {
        return categoryList.get(position);
    }

    public interface IPrinterListener{
        void onCategorySelected(Category category, int position);
        void onCategorySelectAllChange(boolean selectedAll);
    }

    class PrinterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_category_name)
        TextView mName;
        @BindView(R.id.cb_category_selected)
        CheckBox mSelected;
        @BindView(R.id.tv_food_num)
        TextView mFoodNum;

        public PrinterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void  setData(int position){
            // The check guards only against a null list; the position must still be within range.
            if(categoryList != null){
                Category category = categoryList.get(position);
                mName.setText(category.getName());
                // The count is the number of goods ids in the category, followed by a Chinese
                // suffix meaning food items.
                mFoodNum.setText(category.getGoodsIds().size()+"个美食");
                // The checkbox is always set from isSelect, so a recycled row never keeps another
                // category's check state.
                if(category.isSelect()){
                    mSelected.setChecked(true);
                }else{
                    mSelected.setChecked(false);
                }
            }
        }
    }
    public List<Category> getCategoryList(){
        return categoryList;
    }


}
