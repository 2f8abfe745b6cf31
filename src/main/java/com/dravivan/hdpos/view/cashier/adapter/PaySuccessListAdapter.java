/*
 * Shows name and info text pairs after a payment, one pair per row, with each field set straight
 * into its TextView.
 */
package com.dravivan.hdpos.view.cashier.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.app.miniposlizi.R;

import java.util.List;

public class PaySuccessListAdapter extends
    BaseQuickAdapter<PaySuccessListAdapter.PaySuccessInfo, BaseViewHolder> {

  public PaySuccessListAdapter(
      @Nullable List<PaySuccessInfo> data) {
    super(R.layout.item_pay_success_list, data);
  }


  @Override
  protected void convert(BaseViewHolder helper, PaySuccessInfo item) {
    helper.setText(R.id.tv_name, item.name);
    helper.setText(R.id.tv_info, item.info);
  }


  /**
   * Both fields are public and can be changed after construction; convert reads them again on
   * every bind.
   */
  public static class PaySuccessInfo{
    public String name;
    public String info;

    public PaySuccessInfo(String name, String info) {
      this.name = name;
      this.info = info;
    }

    @Override
    public String toString() {
      return "PaySuccessInfo{" +
          "name='" + name + '\'' +
          ", info='" + info + '\'' +
          '}';
    }
  }
}
