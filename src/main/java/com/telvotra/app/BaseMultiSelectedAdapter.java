/*
 * Adds multi-selection to a quick adapter by keeping selected positions in a HashSet that every
 * constructor creates through init(). Selecting or unselecting a single item updates the set and
 * then reports the new count, the position and the new state to the optional listener.
 * changedItemSelectedStatus flips one position by calling those two methods. The batch and
 * clear-all methods change the set without notifying the listener.
 */
package com.telvotra.app;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * 可多选选择的Adapter
 */
public abstract class BaseMultiSelectedAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {
	private OnSelectedStatusChangedListener mListener;
	/**
	 * Holds adapter positions, not items. Because it is a set, selecting a position twice keeps
	 * one entry, and the count reported to the listener does not grow.
	 */
	private HashSet<Integer> mSelectedIndexs;

	public interface OnSelectedStatusChangedListener {

		public void onSelectedStatusChanged(int selectedCount, int position, boolean isSelected);
	}

	private void init() {
		mSelectedIndexs = new HashSet<>();
	}

	/**
	 * Returns the live set itself, so a caller that modifies it changes the selection directly.
	 */
	public Collection<Integer> getSelectedIndexs() {
		return mSelectedIndexs;
	}

	public boolean isItemSelected(int position) {
		return mSelectedIndexs.contains(position);
	}

	public BaseMultiSelectedAdapter<T, V> setOnItemSelectedListener(OnSelectedStatusChangedListener listener) {
		this.mListener = listener;
		return this;
	}

	/** 选择某一项 */
	public void selectedItem(int position) {
		// The listener is called after the add, so the count it receives already includes this
		// position.
		mSelectedIndexs.add(position);
		if (mListener != null) {
			mListener.onSelectedStatusChanged(mSelectedIndexs.size(), position, true);
		}
	}

	/**
	 * Adds without calling the listener; a null collection is ignored.
	 */
	public void selectedItems(Collection<Integer> selected) {
		if (selected != null) {
			mSelectedIndexs.addAll(selected);
		}
	}

	/** 取消选中某一项 */
	public void unselectedItem(int position) {
		// Set has no index-based remove, so the int is boxed and removed as a value. An absent
		// position leaves the set unchanged but still notifies the listener with false.
		mSelectedIndexs.remove(position);
		if (mListener != null) {
			mListener.onSelectedStatusChanged(mSelectedIndexs.size(), position, false);
		}
	}

	public void unselectedItems(Collection<Integer> unselected) {
		if (unselected != null) {
			mSelectedIndexs.removeAll(unselected);
		}
	}

	/** 取消选中所有 */
	public void unselectedAll() {
		// Clears without notifying the listener.
		mSelectedIndexs.clear();
	}

	/** 把当前某一项置换为相反的状态 */
	public boolean changedItemSelectedStatus(int position) {
		// Example: with {1} selected, position 3 is absent, so selectedItem(3) runs, the listener
		// gets (2, 3, true), and true is returned.
		boolean changedIsSelected;
		if (isItemSelected(position)) {
			unselectedItem(position);
			changedIsSelected = false;
		} else {
			selectedItem(position);
			changedIsSelected = true;
		}
		return changedIsSelected;
	}

	public BaseMultiSelectedAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
		super(layoutResId, data);
		init();
	}

	public BaseMultiSelectedAdapter(@Nullable List<T> data) {
		super(data);
		init();
	}

	public BaseMultiSelectedAdapter(@LayoutRes int layoutResId) {
		super(layoutResId);
		init();
	}

}
