/*
 * Callback with a single no-argument method, notifyPriceChange.
 */
package com.telvotra.app.widget.goods;

public interface IShoppingCarChangeListener {
    void notifyPriceChange();
}
