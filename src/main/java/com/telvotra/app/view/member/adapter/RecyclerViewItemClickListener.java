/*
 * Callback for a tapped list row, receiving the clicked view and its position.
 */
package com.telvotra.app.view.member.adapter;

import android.view.View;

public interface RecyclerViewItemClickListener {
  void onItemClick(View v, int position);
}
