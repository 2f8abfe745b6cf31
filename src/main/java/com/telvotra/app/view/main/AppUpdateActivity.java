/*
 * Shows an app update dialog built from a PushAppUpdateContext in the intent, with the version and
 * remark text and update and cancel buttons. Tapping update downloads the APK with FileDownloader
 * into the external cache directory; on completion the file goes to AppUtils.installApp. That
 * directory is emptied at startup and after any download error. enableClick switches the buttons
 * and shows the progress bar while a download runs. Back and home keys and touches reaching the
 * activity are consumed, and onDestroy pauses any running task.
 */
package com.telvotra.app.view.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.framework.R;
import com.framework.common.utils.StringFormat;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.telvotra.app.BaseApp;
import com.telvotra.httpservice.model.push.PushAppUpdateContext;

import java.io.File;

import timber.log.Timber;

/**
 * 自动更新
 */

public class AppUpdateActivity extends Activity {

    @BindView(com.telvotra.app.miniposlizi.R.id.tv_content)
    TextView tvContent;
    @BindView(com.telvotra.app.miniposlizi.R.id.tv_cancel)
    TextView tvCancel;
    @BindView(com.telvotra.app.miniposlizi.R.id.tv_update)
    TextView tvUpdate;

    /**
     * This is the update payload read from the intent; if it is null, onCreate shows a toast and
     * finishes.
     */
    private PushAppUpdateContext updateInfo;
    private String content;
    @BindView(R.id.progress)
    NumberProgressBar progress;
    private Unbinder unbinder;
    /**
     * The target file is the external cache dir, a separator, the version and ".apk", so version
     * 2.1.0 gives a path ending in 2.1.0.apk.
     */
    private String apkPath;
    /**
     * Only the current task may update the UI; each callback from any other task returns early.
     */
    private BaseDownloadTask downloadTask;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(268435456, 268435456);
        setContentView(com.telvotra.app.miniposlizi.R.layout.activity_app_update);

        getWindow().addFlags(3);
        getWindow().addFlags(5);

        // Binding must come before initView, because initView writes to the bound TextViews.
        unbinder = ButterKnife.bind(this);

        if (getIntent() != null) {
            handleIntent(getIntent());
        }

        // 检查版本数据是否有误
        if (updateInfo == null) {
            BaseApp.showLongToast("版本数据有误");
            finish();
            return;
        }

        initView();
        // 下载工具的初始化
        FileDownloader.setup(this);

        // 下载路径的生成（外部应用的缓存目录），并清空缓存目录
        apkPath = getExternalCacheDir() + File.separator + updateInfo.getVersion() + ".apk";
        Timber.d("下载路径 %s", apkPath);
        // This runs after apkPath is computed and clears the whole cache directory, so an earlier
        // file at that path is removed before a new download starts.
        FileUtils.deleteFilesInDir(getExternalCacheDir());
    }

    protected void handleIntent(Intent intent) {
        updateInfo = intent.getParcelableExtra("key_obj");
    }

    protected void initView() {
        content = StringFormat.formatForRes(com.telvotra.app.miniposlizi.R.string.sys_app_update_content, updateInfo.getVersion(), updateInfo.getRemark());
        tvContent.setText(content);

        // Type "0" hides cancel; since back is blocked, update is then the only way out. Any other
        // type keeps cancel visible.
        if (TextUtils.equals("0", updateInfo.getType())) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
        }
        enableClick(true);
    }

    private void enableClick(boolean isEnable) {
        // Disabled buttons are dimmed to half opacity, and the progress bar is visible exactly
        // while the buttons are disabled.
        tvUpdate.setAlpha(isEnable ? 1 : 0.5f);
        tvCancel.setAlpha(isEnable ? 1 : 0.5f);
        tvUpdate.setEnabled(isEnable);
        tvCancel.setEnabled(isEnable);
        progress.setVisibility(isEnable ? View.GONE : View.VISIBLE);
    }

    @OnClick({com.telvotra.app.miniposlizi.R.id.tv_cancel, com.telvotra.app.miniposlizi.R.id.tv_update, com.telvotra.app.miniposlizi.R.id.layout_update_dialog})
    public void onViewClicked(View view) {
        // layout_update_dialog is registered but falls to default, so a tap on the dialog body
        // does nothing.
        switch (view.getId()) {
            case com.telvotra.app.miniposlizi.R.id.tv_cancel:
                finish();
                break;
            case com.telvotra.app.miniposlizi.R.id.tv_update:
                // 禁用点击功能，选择了下载后不允许点击。
                enableClick(false);
                download();
                break;
            default:
                break;
        }
    }

    private void download() {
        downloadTask = FileDownloader.getImpl()
                .create(updateInfo.getVersionPath())
                .setPath(apkPath)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Timber.d("下载挂起 : 已下载 %1$s, 总进度 %2$s", soFarBytes, totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Timber.d("下载进度 : 已下载 %1$s, 总进度 %2$s", soFarBytes, totalBytes);
                        if (task != downloadTask) return;
                        // The float casts avoid integer division: 512 of 2048 bytes gives 0.25,
                        // times 100, which is 25.
                        int percent = (int) (((float) soFarBytes / (float) totalBytes) * 100);
                        progress.setProgress(percent);
                        // This restores the version text if a pause or error message replaced it
                        // and progress events arrive again.
                        if (!TextUtils.equals(content, tvContent.getText().toString())) {
                            tvContent.setText(content);
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Timber.d("下载完成");
                        if (task != downloadTask) return;
                        enableClick(true);
                        tvContent.setText(com.telvotra.app.miniposlizi.R.string.sys_app_update_finish);
                        // The buttons are re-enabled before the install call, so the dialog is
                        // usable again after that call returns.
                        installApkAndOpen();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Timber.d("下载暂停 : 已下载 %1$s, 总进度 %2$s", soFarBytes, totalBytes);
                        if (task != downloadTask) return;
                        enableClick(true);
                        tvContent.setText("下载暂停.");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Timber.e("下载异常 : %s ", e);
                        // The cache is cleared before the task check, so even an error from a task
                        // other than the current one removes downloaded files.
                        FileUtils.deleteFilesInDir(getExternalCacheDir());
                        if (task != downloadTask) return;
                        enableClick(true);
                        tvContent.setText("下载异常，请重试");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Timber.e("下载警告 : %s ", task.toString());
                        if (task != downloadTask) return;
                        enableClick(true);
                    }
                });
        downloadTask.start();
    }

    private void installApkAndOpen() {
        // Installs the file at apkPath, passing the app's package name as the second argument to
        // AppUtils.installApp.
        AppUtils.installApp(apkPath, "com.telvotra.app.miniposlizi");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽HOME键和返回键
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //屏蔽触摸事件
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        // Returning true for every action means each touch reaching the activity is consumed.
        return true;
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pausing and nulling the task makes any late callback fail the task != downloadTask
        // check, so no UI update follows.
        if (downloadTask != null) {
            downloadTask.pause();
            downloadTask = null;
        }
        unbinder.unbind();
    }

}
