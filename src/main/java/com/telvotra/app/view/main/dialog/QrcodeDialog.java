/*
 * Shows a dialog with one desk's name and a QR code for that desk, with the desk name drawn onto
 * the code image. If a scan-order URL is stored, the content is that URL with the area desk id
 * appended. Otherwise it is a domain constant joined to a resource string formatted with the shop
 * id, area desk id and merchant id. Nothing is drawn when the merchant id is empty. A static field
 * tracks the latest dialog in the same way as in PaymentCodeDialog.
 */
package com.telvotra.app.view.main.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.BuildConfig;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.common.utils.ZXingUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.desk.ShopDesk;

public class QrcodeDialog extends BaseDialog {

    private Button btClose;
    private TextView tvDeskName;
    private ImageView imgQrcode;
    static QrcodeDialog qrcodeDialog;

    public QrcodeDialog(Context context) {
        super(context, true);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_qrcode_single;
    }

    @Override
    protected int getWidth() {
        // Makes the dialog fill the screen's width.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected float getDimAmount() {
        return super.getDimAmount();
    }

    @Override
    protected void initView() {
        super.initView();
        btClose = (Button) findViewById(R.id.btn_close);
        tvDeskName = (TextView) findViewById(R.id.tv_desk_name);
        imgQrcode = (ImageView) findViewById(R.id.iv_img);
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QrcodeDialog.this.dismiss();
            }
        });

    }


    /**
     * The desk name is always set, but the QR code is drawn only when a merchant id is stored.
     * Must run after initView, which assigns the views.
     */
    public void setDataShow(ShopDesk item) {
        tvDeskName.setText(item.getDeskName());
        String merchantId = SharedPreUtil.getMerchantId();
        if (!TextUtils.isEmpty(merchantId)) {
            Bitmap qrBitmap;
            String url = SharedPreUtil.getScavengingOrderUrl();
            if (TextUtils.isEmpty(url)) {
                String qrcodeUrl = BuildConfig.QRCODE_DOMAIN_NAME + StringFormat.formatForRes(R.string.common_qrcode, item.getShopId(), item.getAreaDeskId(), merchantId);
                qrBitmap = ZXingUtils.addText(ZXingUtils.createQRImage(qrcodeUrl, 350, 350), item.getDeskName());
            } else {
                // The desk id is appended to the stored URL with no separator, so the prefix "P"
                // and desk id 12 give "P12".
                qrBitmap = ZXingUtils.addText(ZXingUtils.createQRImage(url+item.getAreaDeskId(), 350, 350), item.getDeskName());
            }
            // Keeps whatever image the view already had if no bitmap was produced.
            if (qrBitmap != null) {
                imgQrcode.setImageBitmap(qrBitmap);
            }
        }
    }

    public static void show(Context context, ShopDesk item) {
        qrcodeDialog = new QrcodeDialog(context);
        qrcodeDialog.show();
        qrcodeDialog.setDataShow(item);
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        // The static reference is cleared when a dismiss listener is set, and also when the dialog
        // is dismissed.
        super.setOnDismissListener(listener);
        // Clears the static reference every time a dismiss listener is set, even on an instance
        // that is not the tracked one.
        qrcodeDialog = null;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Only the tracked instance clears the reference, so dismissing an older dialog leaves a
        // newer one tracked.
        if (qrcodeDialog == this) {
            qrcodeDialog = null;
        }
    }
}
