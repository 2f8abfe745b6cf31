/*
 * Plain holder of one SKU's prices, stock, sale state, volume and weight, with a toString that
 * lists every field.
 */
package com.telvotra.app.widget.flowlayout.sku;

public class SkuTreeValue {
    public String costPrice;
    public String memberPrice;
    /**
     * nums is the only non-String field, so toString prints it without quotes.
     */
    public Number nums;
    public String sellPrice;
    public String sellState;
    public String sellVolume;
    public String skuId;
    public String stock;
    public String version;
    public String weight;

    @Override
    public String toString() {
        return "SkuTreeValue{" +
                "costPrice='" + costPrice + '\'' +
                ", memberPrice='" + memberPrice + '\'' +
                ", nums=" + nums +
                ", sellPrice='" + sellPrice + '\'' +
                ", sellState='" + sellState + '\'' +
                ", sellVolume='" + sellVolume + '\'' +
                ", skuId='" + skuId + '\'' +
                ", stock='" + stock + '\'' +
                ", version='" + version + '\'' +
                ", weight='" + weight + '\'' +
                '}';
    }
}
