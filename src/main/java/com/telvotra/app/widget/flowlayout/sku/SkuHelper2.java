/*
 * Declares two private lists, one of SKU values and one of SKUs, each starting empty, and no
 * methods.
 */
package com.telvotra.app.widget.flowlayout.sku;

import com.telvotra.httpservice.model.response.goods.Sku;
import com.telvotra.httpservice.model.response.goods.SkuValue;

import java.util.ArrayList;
import java.util.List;

public class SkuHelper2 {

  private List<SkuValue> disableForeverValues = new ArrayList<>();
  private List<Sku> diableSku = new ArrayList<>();

}
