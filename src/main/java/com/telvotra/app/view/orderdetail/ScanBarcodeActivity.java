/*
 * Screen that scans a code with the camera, beeps, and asks the presenter for the order with that
 * id. The result comes back through onVerifiedResult: an order that is not cancelled opens
 * OrderDetailActivity with its order number and closes this screen, and anything else swaps the
 * camera for an invalid-code panel. Camera permission is requested in initView, then again on each
 * later resume unless the hint dialog is showing. onResume opens the camera, prepares the beep
 * player and starts recognition; onStop stops both camera and recognition, and onDestroy releases
 * the camera view and the player.
 */
package com.telvotra.app.view.orderdetail;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.framework.common.utils.IntentUtil;
import com.framework.common.utils.StringFormat;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.SettingService;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.ordercenter.IOrderScanContract;
import com.telvotra.app.presenter.ordercenter.OrderScanPresenter;
import com.telvotra.app.widget.qrcode.core.QRCodeView;
import com.telvotra.httpservice.model.response.order.OrderInfo;

import java.io.IOException;

/**
 * 二维码扫描页
 */
public final class ScanBarcodeActivity extends BasePosActivity<IOrderScanContract.Presenter,IOrderScanContract.View>
    implements IOrderScanContract.View, QRCodeView.Delegate {

  public static final int REQUEST_CODE_APPLY_FOR = 1001;
  private static final String TAG = ScanBarcodeActivity.class.getSimpleName();

  @BindView(R.id.zx_view)
  QRCodeView zxView;
  @BindView(R.id.rl_qrcode_invalid)
  RelativeLayout rlQrcodeInvalid;

  MaterialDialog permissionTipDialog;

  private boolean playBeep;
  private static final float BEEP_VOLUME = 0.10f;

  private IOrderScanContract.Presenter presenter;
  private MediaPlayer mediaPlayer;
  /**
   * True until the first onResume, so the first resume skips the permission request that initView
   * has just made.
   */
  private boolean isInit = true;

  @Override
  @NonNull
  protected IOrderScanContract.Presenter setPresent() {
    // Created lazily and cached, so repeated calls return the same presenter. onScanQRCodeSuccess
    // reads this field, which stays null until this method has run.
    if (presenter == null) {
      presenter = new OrderScanPresenter(getViewPresent());
    }
    return presenter;
  }

  @Override
  @NonNull
  protected IOrderScanContract.View setViewPresent() {
    return this;
  }

  @Override
  protected int getContentViewID() {
    return R.layout.activity_scan_code;
  }

  @Override
  protected void setUpToolbar() {
    super.setUpToolbar();
    getToolBarView().setTitleText(StringFormat.formatForRes(R.string.scan_code_title));
    getToolBarView().setBackPressed(this);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    init();
    requestPermissions();
  }


  public void requestPermissions() {
    // Only the camera permission is requested. A grant needs no action here because the camera is
    // started in onResume. A denial shows the hint dialog, which offers the settings page or
    // closes the screen.
    AndPermission.with(this)
        .permission(Manifest.permission.CAMERA)
        .rationale((context, permissions, executor) -> showPermissionHintDialog(getString(R.string.permission_ban_tips)))
        .onGranted(permissions -> {
        })
        .onDenied(permissions -> {
          showPermissionHintDialog(getString(R.string.permission_ban_tips
              , "手机摄像头"));
        })
        .start();
  }

  private void showPermissionHintDialog(String msg) {
    // The dialog is built once and reused. It ignores back and outside touches, so the user must
    // pick settings or leave. Later calls keep the first message, and an existing dialog is shown
    // again only when it is hidden and was cancelled.
    if (permissionTipDialog == null) {
      permissionTipDialog = new MaterialDialog.Builder(this)
          .autoDismiss(false)
          .canceledOnTouchOutside(false)
          .cancelable(false)
          .content(msg)
          .positiveText(R.string.common_confirm)
          .onPositive((dialog, which) -> {
            dialog.dismiss();
            // Opens the app's permission settings. Coming back from there runs onResume, which
            // asks for the permission again.
            SettingService settingService = AndPermission.permissionSetting(this);
            settingService.execute();
          })
          .negativeText(R.string.cancel)
          .onNegative((dialog, which) -> {
            finish();
          })
          .show();
    } else if (!permissionTipDialog.isShowing() && permissionTipDialog.isCancelled()) {
      permissionTipDialog.show();
    }
  }

  @Override
  public void onBackPressed() {
    // While the invalid panel is showing, back returns to scanning instead of leaving. onResume is
    // called directly to restart the camera and recognition, and since isInit is false by then, it
    // also asks for permission again.
    if (rlQrcodeInvalid.getVisibility() == View.VISIBLE) {
      zxView.setVisibility(View.VISIBLE);
      rlQrcodeInvalid.setVisibility(View.GONE);
      onResume();
    } else {
      finish();
    }
  }

  private void init() {
    rlQrcodeInvalid.setVisibility(View.GONE);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //保持亮屏
    getWindow().clearFlags(3);
    getWindow().clearFlags(5);
    if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
      Log.i("设备不支持闪光灯", "");
    }
    zxView.setDelegate(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Skipped on the first resume, and also while the hint dialog is on screen, so requests and
    // dialogs do not pile up.
    if (!isInit) {
      if (!(permissionTipDialog != null && permissionTipDialog.isShowing())) {
        requestPermissions();
      }
    } else {
      isInit = false;
    }

    // Set before initBeepSound, which builds the player only when this is true and no player
    // exists yet.
    playBeep = true;
    initBeepSound();

    zxView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
    zxView.showScanRect();  //显示扫描布局
    // Recognition runs once per start: onScanQRCodeSuccess stops it, and it starts again only
    // through onResume.
    zxView.startSpot();// 开始识别
  }

  @Override
  protected void onStop() {
    // Stopping here means a screen in the background holds no camera; onResume reopens it.
    zxView.stopSpot();
    zxView.stopCamera();
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    zxView.onDestroy();
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  /**
   * 扫码解析完成回调方法
   */
  @Override
  public void onScanQRCodeSuccess(String result) {
    playBeepSound();
    Log.i(TAG, "result:" + result);
    zxView.stopSpot(); //停止识别
    // An empty result is handled like an invalid code, and scanning stays stopped until back is
    // pressed.
    if (!TextUtils.isEmpty(result)) {
      presenter.gerOrderInfoByOrderId(result);
    } else {
      rlQrcodeInvalid.setVisibility(View.VISIBLE);
      zxView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onScanQRCodeOpenCameraError() {
    Log.e(TAG, "打开相机出错");
  }

  private void initBeepSound() {
    // If the raw resource cannot be read, the player is released and left null, so playBeepSound
    // does nothing while scanning still works; the next onResume tries to build it again.
    if (playBeep && mediaPlayer == null) {
      setVolumeControlStream(AudioManager.STREAM_MUSIC);
      mediaPlayer = new MediaPlayer();
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mediaPlayer.setOnCompletionListener(beepListener);

      AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
      try {
        mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
        file.close();
        // setVolume takes a 0.0 to 1.0 scale, so BEEP_VOLUME plays the beep at a tenth of the
        // stream volume.
        mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
        mediaPlayer.prepare();
      } catch (IOException e) {
        mediaPlayer.release();
        mediaPlayer = null;
      }
    }
  }

  private void playBeepSound() {
    if (playBeep && mediaPlayer != null) {
      mediaPlayer.start();
    }
  }

  /**
   * When the beep has finished playing, rewind to queue up another one.
   */
  private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
      mediaPlayer.seekTo(0);
    }
  };

  @Override
  public void onVerifiedResult(OrderInfo orderInfo) {
    if (orderInfo != null) {
      // Only a status of exactly CANCEL is rejected; any other status, null included, opens the
      // detail screen.
      if ("CANCEL".equals(orderInfo.getOrderStatus())) {
        rlQrcodeInvalid.setVisibility(View.VISIBLE);
        zxView.setVisibility(View.GONE);
      } else {
        Bundle bundle = new Bundle();
        // The order number is passed under key_code. Calling finish afterwards takes the scanner
        // off the back stack.
        bundle.putString("key_code", orderInfo.getOrderNo());
        IntentUtil.startActivityWithBundle(this, OrderDetailActivity.class, bundle, false);
        finish();
      }
    } else {
      // A null order is also shown as an invalid code, and the camera stays hidden until back is
      // pressed.
      rlQrcodeInvalid.setVisibility(View.VISIBLE);
      zxView.setVisibility(View.GONE);
    }
  }
}
