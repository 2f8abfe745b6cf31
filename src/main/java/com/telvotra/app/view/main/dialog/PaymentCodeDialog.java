/*
 * Shows a dialog with the shop's name and a payment QR code built from values stored in
 * SharedPreUtil. The static show creates the dialog, shows it and then fills it through
 * setDataShow. The QR content is the stored shop pay-code URL if there is one; otherwise it is a
 * domain constant joined to a resource string formatted with the shop id and merchant id. When a
 * logo id, merchant id and shop id are all present, the logo is loaded with Glide and embedded in
 * the code. Otherwise a plain code is drawn, or a toast is shown when ids are missing. A static
 * field points at the latest dialog and is cleared on dismiss.
 */
package com.telvotra.app.view.main.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.framework.BuildConfig;
import com.framework.common.utils.ScreenUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.BaseDialog;
import com.google.zxing.WriterException;
import com.telvotra.app.common.utils.GetImageUrl;
import com.telvotra.app.common.utils.ZXingUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;

public class PaymentCodeDialog extends BaseDialog {

    private ImageView imgClose;
    private TextView tvDeskName;
    private ImageView imgQrcode;
    private LinearLayout ll_save_content;
    /**
     * Holds the instance most recently created by show. It is shared by all instances and cleared
     * by dismiss and setOnDismissListener.
     */
    static PaymentCodeDialog qrcodeDialog;

    public PaymentCodeDialog(Context context) {
        super(context, true);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_payment_code;
    }

    @Override
    protected float getDimAmount() {
        return super.getDimAmount();
    }

    @Override
    protected void initView() {
        super.initView();
        imgClose = (ImageView) findViewById(R.id.img_close);
        tvDeskName = (TextView) findViewById(R.id.tv_desk_name);
        imgQrcode = (ImageView) findViewById(R.id.iv_img);
        ll_save_content = (LinearLayout) findViewById(R.id.ll_save_content);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentCodeDialog.this.dismiss();
            }
        });

    }


    /**
     * Uses tvDeskName and imgQrcode, which are assigned in initView, so this must run only after
     * initView. show calls it after show() for that reason.
     */
    public void setDataShow() {
        final String shopName = SharedPreUtil.getShopName();
        final String logoPicId = SharedPreUtil.getShopLogo();
        final String merchantId = SharedPreUtil.getMerchantId();
        final String shopId = SharedPreUtil.getShopId();
        tvDeskName.setText(shopName);

        final String qrContent;
        // An empty or null stored pay-code URL means the content is built locally instead.
        if (TextUtils.isEmpty(SharedPreUtil.getShopPayCodeUrl())){
            qrContent= BuildConfig.QRCODE_DOMAIN_NAME+ StringFormat.formatForRes(R.string.common_payment_code,shopId,merchantId);
        }else {
            qrContent= SharedPreUtil.getShopPayCodeUrl();
        }

        // There are three cases: logo, merchant and shop ids all set gives a logo-embedded code
        // loaded asynchronously; merchant and shop ids set without a logo gives a plain code right
        // away; anything else gives only a toast. A stored pay-code URL does not rescue missing
        // ids.
        if (!TextUtils.isEmpty(logoPicId) && !TextUtils.isEmpty(merchantId) && !TextUtils.isEmpty(shopId)) {
            // The logo id must parse as a long, otherwise Long.parseLong throws
            // NumberFormatException here. The image is requested at 60dp square.
            String logoUrl = GetImageUrl.getImageUrl(Long.parseLong(logoPicId), ScreenUtil.dp2px(getContext(), 60), ScreenUtil.dp2px(getContext(), 60));

            Glide.with(getContext())
                    .load(logoUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            Bitmap qrBitmap =null;
                            try {
                                // If encoding throws WriterException, qrBitmap stays null and
                                // setImageBitmap(null) leaves the view with no image.
                                qrBitmap=ZXingUtils.createCode(qrContent,resource);
                            } catch (WriterException e) {
                                e.printStackTrace();
                            }
                            imgQrcode.setImageBitmap(qrBitmap);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // When the logo cannot load, the same content is drawn as a 300 by 300
                            // code without a logo.
                            Bitmap qrBitmap = ZXingUtils.createQRImage(qrContent, 300, 300);
                            imgQrcode.setImageBitmap(qrBitmap);
                        }
                    });
        } else if (!TextUtils.isEmpty(merchantId) && !TextUtils.isEmpty(shopId)) {
            Bitmap qrBitmap = ZXingUtils.createQRImage(qrContent, 300, 300);
            imgQrcode.setImageBitmap(qrBitmap);
        } else {
            // Shows a long toast, and the QR image stays unset.
            Toast.makeText(getContext(), "登录信息有误,请重新登录!", Toast.LENGTH_LONG).show();
        }
    }

    public static void show(Context context) {
        qrcodeDialog = new PaymentCodeDialog(context);
        qrcodeDialog.show();
        qrcodeDialog.setDataShow();
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        // The static reference is cleared when a dismiss listener is set, and also when the dialog
        // is dismissed.
        super.setOnDismissListener(listener);
        // Clears the static reference whenever a dismiss listener is set, whether or not this
        // instance is the one it points to.
        qrcodeDialog = null;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The identity check stops an older instance being dismissed from clearing the reference
        // to a newer one.
        if (qrcodeDialog == this) {
            qrcodeDialog = null;
        }
    }
}
