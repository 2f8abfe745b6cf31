/*
 * Draws one list row per shop desk, showing a QR code for that desk with the desk name added to
 * the image, and opens a QrcodeDialog for the desk when the row is tapped. The QR content depends
 * on two values read from SharedPreUtil when the adapter is created. Without a merchant id, no row
 * is bound at all. Without a stored URL, the content is built from the build-time domain plus a
 * formatted string resource.
 */
package com.telvotra.app.view.main.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.BuildConfig;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.common.utils.ZXingUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.view.main.dialog.QrcodeDialog;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.desk.ShopDesk;

import java.util.List;

public class DeskQrcodeAdapter extends BaseQuickAdapter<ShopDesk,BaseViewHolder> {
    //生成二维码
    private String merchantId = SharedPreUtil.getMerchantId();

    /**
     * Read once per adapter instance. When empty, convert uses the domain-plus-resource format
     * instead of appending the desk id to this URL.
     */
    private String url = SharedPreUtil.getScavengingOrderUrl();

    public DeskQrcodeAdapter(@Nullable List<ShopDesk> data) {
        super(R.layout.item_qrcode, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopDesk item) {
        ImageView qrCode = helper.getView(R.id.iv_img);
        // With an empty merchant id the row gets no image and no click listener.
        if (!TextUtils.isEmpty(merchantId)) {
            Bitmap qrcode;
            if (TextUtils.isEmpty(url)) {
                // This content carries the shop id, the area desk id and the merchant id. Both
                // branches render a 200 by 200 bitmap and then add the desk name through addText.
                qrcode = ZXingUtils.createQRImage(BuildConfig.QRCODE_DOMAIN_NAME + StringFormat.formatForRes(R.string.common_qrcode, item.getShopId(), item.getAreaDeskId(), merchantId), 200, 200);
                qrcode = ZXingUtils.addText(qrcode, item.getDeskName());
            } else {
                // Here the area desk id is appended directly to the stored URL, so the shop and
                // merchant ids are not part of the content.
                qrcode = ZXingUtils.createQRImage(url + item.getAreaDeskId(), 200, 200);
                qrcode = ZXingUtils.addText(qrcode, item.getDeskName());
            }

            // A null bitmap skips setting the image, but the click listener is still attached.
            if (qrcode != null) {
                qrCode.setImageBitmap(qrcode);
            }
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QrcodeDialog.show(mContext, item);
                }
            });
        }

    }
}
