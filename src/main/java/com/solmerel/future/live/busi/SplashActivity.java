/*
 * Launch screen that checks for a newer app version before entering the app. The version result
 * either starts the update flow or goes straight to the guide pages. The update flow asks for
 * storage permission, shows the update dialog and, once the download completes, hands the APK to
 * the system installer. Declining, denied permission or a failed request all lead to the guide,
 * unless the update is forced, in which case the activity finishes. Finishing or skipping the
 * guide opens identity selection or MainActivity, depending on login state.
 */
package com.solmerel.future.live.busi;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.solmerel.future.lib.android.view.GuideViewPager;
import com.solmerel.future.live.R;
import com.solmerel.future.live.api.UserRepository;
import com.solmerel.future.live.base.BaseActivity;
import com.solmerel.future.live.busi.download.FileDownloader;
import com.solmerel.future.live.busi.login.IdentitySelectActivity;
import com.solmerel.future.live.busi.session.UserManager;
import com.solmerel.future.live.helper.ToastUtil;
import com.solmerel.future.live.helper.UpdateDialogHelper;
import com.solmerel.future.live.model.VersionInfo;
import com.solmerel.future.live.widget.UpdateDialog;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Main-thread handler used only to delay enterApp after the guide is skipped.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        handler = new Handler(Looper.getMainLooper(), msg -> false);

        loadUpdateInfo();
    }

    /**
     * Set by checkVersion and read by every later step of the update flow, so those steps run only
     * after a version result has arrived.
     */
    private VersionInfo updateInfo;

    private void loadUpdateInfo() {
        // Added to compositeDisposable so that BaseActivity.onDestroy disposes the request if the
        // screen closes first. A failure shows the guide rather than blocking startup.
        compositeDisposable.add(UserRepository.getVersion("1")
                .subscribe(this::checkVersion, this::onLoadError));
    }

    private void checkVersion(VersionInfo info) throws Exception {
        updateInfo = info;

        if (info == null) {
            return;
        }

        // Any version name other than exactly "1.0.1", including an empty one, starts the update
        // flow. A match skips it and records the name through saveAppName.
        if (TextUtils.isEmpty(updateInfo.getVersionName()) || !"1.0.1".equals(updateInfo.getVersionName())) {
            checkStoragePermission();
        } else {
            showGuide();

            UserManager.getInstance().saveAppName(updateInfo.getVersionName());
        }
    }

    private void onLoadError(Throwable e) {
        showGuide();
    }

    private void checkStoragePermission() {
        // The download needs external storage. Without the permission, the result of the request
        // arrives later in onPermissionsGranted or onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showUpdateDialog();
        } else {
            ToastUtil.show("需要存储空间权限以自动更新版本");
            EasyPermissions.requestPermissions(this, "需要存储空间权限以自动更新版本", 0,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

        }
    }

    private void showUpdateDialog() {
        UpdateDialogHelper.showUpdate(this, updateInfo.getDescription(), "取消", "立即下载",
                this::onUpdateChoice,
                this::startDownload);
    }

    private void onUpdateChoice(DialogInterface dialog, int which) {
        // A forced update cannot be declined: the activity closes without entering the app.
        if (updateInfo.isForceUpdate()) {
            // 强制更新
            dialog.dismiss();
            finish();
        } else {
            dialog.dismiss();

            // When an optional update is declined, the app continues as if the version had
            // matched.
            showGuide();

            UserManager.getInstance().saveAppName(updateInfo.getVersionName());
        }
    }

    private void startDownload(ProgressBar progressBar, UpdateDialog dialog, TextView txtProgress) {
        // The listener's onProgress is posted to the UI thread before it touches views. onError
        // only shows a toast and leaves the dialog open.
        FileDownloader.getInstance().download(updateInfo.getDownloadUrl(), "download",
                new FileDownloader.DownloadListener() {
                    private void updateProgress(ProgressBar progressBar,
                                                int progress, TextView
                                                        txtProgress) {
                        progressBar.setProgress(progress);
                        // Example: progress 42 sets the bar to 42 and the label to "42%".
                        txtProgress.setText(progress + "%");
                    }

                    @Override
                    public void onError() {
                        ToastUtil.show("下载失败");
                    }

                    @Override
                    public void onComplete(File file) {
                        ToastUtil.show("下载成功");
                        dialog.dismiss();
                        installApk(file, SplashActivity.this);
                    }

                    @Override
                    public void onProgress(int progress) {
                        runOnUiThread(() -> updateProgress(progressBar, progress, txtProgress));
                    }
                });
    }

    /**
     * 调用系统进行apk文件的安装
     */
    public void installApk(File file, Context context) {
        // A missing file is ignored, so the installer is never opened.
        if (!file.exists()) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setFlags replaces the flags added above, leaving only the read-grant flag.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context,
                    "com.solmerel.future.live.fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");

        context.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Forwarding to EasyPermissions lets it call onPermissionsGranted or onPermissionsDenied
        // on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 当存储权限申请成功时回调
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        showUpdateDialog();
    }

    /**
     * 当存储权限申请失败时回调：不能下载，按取消更新处理
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denied permission follows the same path as declining the update: a forced update closes
        // the screen, and an optional one enters the app.
        ToastUtil.show("无存储空间管理权限，无法自动更新版本，" +
                "您可以去设置-应用中开启空间管理权限");
        if (updateInfo.isForceUpdate()) {
            finish();
        } else {
            showGuide();
            UserManager.getInstance().saveAppName(updateInfo.getVersionName());
        }
    }

    private void showGuide() {
        GuideViewPager guideViewPager = new GuideViewPager(this);

        // The three guide page images, in display order.
        guideViewPager.setImages(new int[]{
                R.drawable.m_g_1,
                R.drawable.m_g_2,
                R.drawable.m_g_3,
        });

        guideViewPager.setGuideViewPagerListener(new GuideViewPager.GuideViewPagerListener() {
            @Override
            public void onGuideFinished(GuideViewPager guideViewPager) {
                enterApp();
            }

            @Override
            public void onGuideSkipped(GuideViewPager guideViewPager) {
                // Skipping waits 2000 ms before entering, while finishing the guide enters at
                // once.
                enterAppDelayed();
            }
        });

        guideViewPager.setNeedRemoveGuideView(false);
        guideViewPager.setup("splash_guide", GuideViewPager.images);
        guideViewPager.show(this);
    }

    private void enterAppDelayed() {
        handler.postDelayed(SplashActivity.this::enterApp, 2000);
    }

    private void enterApp() {
        startActivity(UserManager.getInstance().isLoggedOut() ?
                new Intent(this, IdentitySelectActivity.class) :
                new Intent(this, MainActivity.class));

        // Removes the splash from the back stack so that back does not return to it.
        finish();
    }
}
