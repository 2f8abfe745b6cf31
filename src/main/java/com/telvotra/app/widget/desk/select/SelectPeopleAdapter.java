/*
 * Binds a list of SelectPeople to tag tiles and keeps at most one of them selected at a time.
 * convert draws each tile from the item's peopleNumber and isSelected flag. setSelectedPosition is
 * the only place that changes those flags, and it writes each changed item back through setData so
 * that row is drawn again. The chosen index is kept in selectedPosition, and each change is
 * reported to the NonSelectedListener passed in with the call.
 */
package com.telvotra.app.widget.desk.select;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.flowlayout.TagView;
import com.telvotra.httpservice.model.custom.SelectPeople;

import java.util.List;

class SelectPeopleAdapter extends BaseQuickAdapter<SelectPeople, BaseViewHolder> {

    /**
     * Marks that nothing is selected; any index above it counts as a chosen item.
     */
    static final int SELECTED_NONE = -1;
    /**
     * Index into getData() of the single selected item, or SELECTED_NONE.
     */
    private int selectedPosition = SELECTED_NONE;

    SelectPeopleAdapter(@Nullable List<SelectPeople> data) {
        super(R.layout.adapter_item_select_people, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectPeople item) {
        TagView tagView = helper.getView(R.id.tag_num);
        tagView.setText(String.valueOf(item.peopleNumber));
        tagView.setBackgroundResource(R.drawable.selector_desk_people);
        tagView.setCheckEnable(true);
        tagView.setChecked(item.isSelected);
    }

    /**
     * Toggles a single choice. Passing SELECTED_NONE clears the current item, and it calls
     * selectedNone only if something was selected. Otherwise the old item is unchecked first:
     * tapping it again leaves nothing chosen and calls selectedNone, while tapping another item
     * selects that one and calls selectedPeople. Example: with index 2 chosen, position 5 unchecks
     * 2 and checks 5, while position 2 ends at SELECTED_NONE. The position must index getData(),
     * and the listener may be null.
     */
    void setSelectedPosition(int position, NonSelectedListener listener) {
        if (position == SELECTED_NONE) {
            if (selectedPosition > SELECTED_NONE) {
                SelectPeople selectPeople = getData().get(selectedPosition);
                selectPeople.isSelected = false;
                setData(selectedPosition, selectPeople);
                if (listener != null) {
                    listener.selectedNone();
                }
            }
            selectedPosition = SELECTED_NONE;
        } else {
            if (selectedPosition > SELECTED_NONE) {
                SelectPeople selectPeople = getData().get(selectedPosition);
                selectPeople.isSelected = false;
                setData(selectedPosition, selectPeople);
                if (selectedPosition != position) {
                    selectedPosition = position;
                    SelectPeople onSelected = getData().get(selectedPosition);
                    onSelected.isSelected = true;
                    setData(selectedPosition, onSelected);
                    if (listener != null) {
                        listener.selectedPeople(onSelected);
                    }
                } else {
                    selectedPosition = SELECTED_NONE;
                    if (listener != null) {
                        listener.selectedNone();
                    }
                }
            } else {
                selectedPosition = position;
                SelectPeople onSelected = getData().get(selectedPosition);
                onSelected.isSelected = true;
                setData(selectedPosition, onSelected);
                if (listener != null) {
                    listener.selectedPeople(onSelected);
                }
            }
        }
    }

    /**
     * Callbacks that report what setSelectedPosition ended with.
     */
    interface NonSelectedListener {
        /**
         * <h3>无选中</h3>
         */
        void selectedNone();

        /**
         * 已经选中人数位数
         *
         * @param peopleSelected {@link SelectPeople}
         */
        void selectedPeople(SelectPeople peopleSelected);
    }
}
