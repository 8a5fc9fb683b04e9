/*
 * Shows the signed-in user's profile page: avatar, nickname and grade, phone binding, version
 * check and logout, plus rows that open other screens. Values are read from the UserManager
 * singleton. Each change goes through a UserRepository call whose success handler updates
 * UserManager and then redraws the affected view. Results come back three ways: RxJava
 * subscriptions held in compositeDisposable, EasyPermissions callbacks keyed by request codes 0
 * (storage) and 1 (camera), and onActivityResult keyed by 200 (picture selector) and 201 (change
 * phone screen). The update flow has a fixed order: checkVersion stores versionInfo, and only then
 * can the update dialog and the download read it.
 */
package com.solmerel.future.live.busi.info;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solmerel.future.lib.android.util.InputValidator;
import com.solmerel.future.lib.android.util.image.FileUploader;
import com.solmerel.future.lib.network.http.ApiResponse;
import com.solmerel.future.live.R;
import com.solmerel.future.live.api.UserRepository;
import com.solmerel.future.live.base.BaseActivity;
import com.solmerel.future.live.base.BaseFragment;
import com.solmerel.future.live.busi.session.UserManager;
import com.solmerel.future.live.busi.download.FileDownloader;
import com.solmerel.future.live.busi.login.IdentitySelectActivity;
import com.solmerel.future.live.busi.login.RegisterSelectGradePopupWindow;
import com.solmerel.future.live.busi.view.CCircleImageView;
import com.solmerel.future.live.busi.view.UploadImageDialog;
import com.solmerel.future.live.helper.AlertHelper;
import com.solmerel.future.live.helper.BindPhoneHelper;
import com.solmerel.future.live.helper.ConfirmHelper;
import com.solmerel.future.live.helper.ToastUtil;
import com.solmerel.future.live.helper.UpdateDialogHelper;
import com.solmerel.future.live.model.VersionInfo;
import com.solmerel.future.live.widget.UpdateDialog;
import com.solmerel.future.live.widget.BindPhoneDialog;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class InfoFragment extends BaseFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Created on the first grade tap and reused afterwards, so its listeners are set only once.
     */
    private RegisterSelectGradePopupWindow gradePopup;
    /**
     * Built once by showAvatarDialog. The camera, album and permission paths all dismiss it, so
     * they rely on it already existing.
     */
    private UploadImageDialog photoDialog;
    /**
     * Set in onActivityResult before the head request is sent, then read by onAvatarUploaded. A
     * second upload started before the first one answers overwrites it.
     */
    private String avatarUrl;
    /**
     * Kept from onCreateView as the anchor the grade popup is shown on.
     */
    private View rootView;
    /**
     * Null until checkVersion gets a response. showUpdateDialog and downloadApk read it and assume
     * it is set.
     */
    private VersionInfo versionInfo;

    @BindView(R.id.tv_change_phone)
    TextView tvChangePhone;
    @BindView(R.id.ll_head_icon)
    RelativeLayout mHeadIcon;
    @BindView(R.id.circle_view_mine)
    CCircleImageView mHeadView;
    @BindView(R.id.tv_nick_grade_mine)
    TextView mNickAndGrade;
    @BindView(R.id.ll_order_mine)
    LinearLayout mOrder;
    @BindView(R.id.ll_grade_mine)
    LinearLayout mGrade;
    @BindView(R.id.ll_password_mine)
    LinearLayout mPassword;
    @BindView(R.id.ll_phone_mine)
    LinearLayout mPhone;
    @BindView(R.id.ll_opinion_mine)
    LinearLayout mOpinion;
    @BindView(R.id.ll_about_mine)
    LinearLayout mAbout;
    @BindView(R.id.ll_version)
    LinearLayout mVersion;
    @BindView(R.id.tv_version)
    TextView mShowVersion;
    @BindView(R.id.btn_back_mine)
    TextView mBack;

    /**
     * Builds two lines from UserManager: a greeting with the display title, then the grade label
     * from getGrade(). It runs again after a grade change succeeds.
     */
    private void refreshNickAndGrade() {
        mNickAndGrade.setText(String.format("Hi,%s\n年级：%s", UserManager.getInstance().getDisplayTitle(), UserManager.getInstance().getGrade()));
    }

    /**
     * A null or empty head URL falls back to the bundled head_icon drawable; otherwise Glide loads
     * the URL into the circular view. Runs at creation and again after a successful avatar upload.
     */
    private void loadAvatar() {
        if (!TextUtils.isEmpty(UserManager.getInstance().getHeadUrl())) {
            Glide.with(getContext())
                    .load(UserManager.getInstance().getHeadUrl())
                    .into(mHeadView);
        } else {
            mHeadView.setImageResource(R.drawable.head_icon);
        }
    }

    /**
     * Every row routes to this fragment's onClick, which tells them apart by view id. The
     * tvChangePhone label gets no listener of its own.
     */
    private void bindClickListeners() {
        mHeadIcon.setOnClickListener(this);
        mOrder.setOnClickListener(this);
        mGrade.setOnClickListener(this);
        mPassword.setOnClickListener(this);
        mPhone.setOnClickListener(this);
        mOpinion.setOnClickListener(this);
        mAbout.setOnClickListener(this);
        mVersion.setOnClickListener(this);
        mBack.setOnClickListener(this);
    }

    /**
     * Compares UserManager's app name with the fixed string "1.0.1". A null or equal name shows
     * the up-to-date label; any other value shows the new-version label. For example, "1.0.2"
     * gives the new-version text, and both labels name 1.0.1 as current.
     */
    private void refreshVersionLabel() {
        String appName = UserManager.getInstance().getAppName();
        if (appName != null && !"1.0.1".equals(appName)) {
            mShowVersion.setText("存在新版本，当前版本:" + "1.0.1");
        } else {
            mShowVersion.setText("已是最新版本:" + "1.0.1");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_info, container, false);
        // Binding must happen before the calls below, which all touch the bound fields.
        ButterKnife.bind(this, rootView);
        bindClickListeners();
        loadAvatar();
        refreshNickAndGrade();
        refreshVersionLabel();
        refreshPhoneLabel();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Each case matches a view id wired in bindClickListeners. Ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.ll_order_mine:
                startActivity(new Intent(getContext(), OrderActivity.class));
                break;
            case R.id.ll_about_mine:
                startActivity(new Intent(getContext(), AboutUsActivity.class));
                break;
            case R.id.ll_grade_mine:
                toggleGradePopup();
                break;
            case R.id.ll_password_mine:
                startActivity(new Intent(getContext(), ChangePasswordAtivity.class));
                break;
            case R.id.ll_phone_mine:
                // With no phone on file, the bind dialog opens. Otherwise a confirm dialog shows
                // the current number: cancel closes it, and the other button opens
                // ChangePhoneActivity, whose result code 201 refreshes the label.
                if (TextUtils.isEmpty(UserManager.getInstance().getPhone()))
                    showPhoneVerifyDialog();
                else ConfirmHelper.showConfirm(getContext(), "当前手机号："+UserManager.getInstance().getPhone(), "取消", "修改手机号",
                        InfoFragment::closeDialog,
                        this::startChangePhone
                );
                break;
            case R.id.btn_back_mine:
                // Logout runs only after the user confirms.
                ConfirmHelper.showConfirm(getContext(), "您确定退出当前账号?", this::onLogoutConfirmed);
                break;
            case R.id.ll_head_icon:
                showAvatarDialog();
                break;
            case R.id.ll_opinion_mine:
                startActivity(new Intent(getContext(), FeedbackActivity.class));
                break;
            case R.id.ll_version:
                checkVersion();
                break;
        }
    }

    /**
     * Repeated taps alternate between showing the popup at the bottom of rootView and dismissing
     * it. The popup's choice callback is updateGrade and its close callback is dismissGradePopup.
     */
    private void toggleGradePopup() {
        if (gradePopup == null) {
            gradePopup = new RegisterSelectGradePopupWindow(getContext(), this::updateGrade, this::dismissGradePopup);
            gradePopup.setOutsideTouchable(true);
            gradePopup.setOnDismissListener(InfoFragment::onPopupDismissed);
        }
        if (gradePopup.isShowing()) {
            gradePopup.dismiss();
        } else {
            gradePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    private void showAvatarDialog() {
        // Returns early if the fragment is detached, since the dialog needs a context.
        if (getContext() == null) return;
        if (photoDialog == null) {
            photoDialog = new UploadImageDialog(getContext(), this::pickAvatarFromCamera, this::pickAvatarFromAlbum);
        }
        photoDialog.show();
    }

    private void checkVersion() {
        // A response goes to onVersionLoaded. Errors are dropped without a message, so a failed
        // check leaves the screen unchanged.
        compositeDisposable.add(UserRepository.getVersion("1").subscribe(this::onVersionLoaded, InfoFragment::ignoreError));
    }

    private void ensureStorageAndUpdate() {
        // Request code 0 ties the storage request to onPermissionsGranted and onPermissionsDenied,
        // which either resume the update or explain why it stopped.
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showUpdateDialog();
        } else {
            ToastUtil.show("需要存储空间权限以自动更新版本");
            EasyPermissions.requestPermissions(this, "需要存储空间权限以自动更新版本", 0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void showUpdateDialog() {
        // Reads versionInfo, so it may only run after onVersionLoaded has stored a non-null
        // response. The download button hands the dialog's progress bar and text view to
        // downloadApk.
        UpdateDialogHelper.showUpdate(getContext(),
                versionInfo.getDescription(),
                "取消",
                "立即下载",
                InfoFragment::dismissDialog,
                this::downloadApk);
    }

    private void dismissGradePopup() {
        gradePopup.dismiss();
    }

    /**
     * With camera permission the selector opens at once. Without it, the request uses code 1, and
     * onPermissionsGranted repeats the same camera launch when permission is given.
     */
    private void pickAvatarFromCamera(View v) {
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
            configurePictureSelector(PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage()));
            photoDialog.dismiss();
        } else {
            EasyPermissions.requestPermissions(this, "调用相机失败，未获取到相机权限", 1, Manifest.permission.CAMERA);
        }
    }

    /**
     * Reports to the update dialog's own views. Progress updates the bar and percentage text,
     * completion closes the dialog and starts the installer, and failure only shows a toast while
     * the dialog stays open.
     */
    private void downloadApk(ProgressBar progressBar, UpdateDialog dialog, TextView textView) {
        FileDownloader.getInstance().download(versionInfo.getDownloadUrl(), "download", new FileDownloader.DownloadListener() {
            @Override
            public void onError() {
                ToastUtil.show("下载失败");
            }

            @Override
            public void onComplete(File file) {
                ToastUtil.show("下载成功");
                dialog.dismiss();
                installApk(file, dialog.getContext());
            }

            @Override
            public void onProgress(int currentProgress) {
                // post queues the change on the progress bar's UI thread, so progress can be
                // reported from any thread.
                progressBar.post(() -> updateProgress(progressBar, currentProgress, textView));
            }
        });
    }

    /**
     * The album path has no permission check and dismisses the dialog right after opening the
     * selector.
     */
    private void pickAvatarFromAlbum(View v) {
        configurePictureSelector(PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()));
        photoDialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Code 0 resumes the update dialog and code 1 opens the camera selector; other codes are
        // ignored.
        if (requestCode != 0) {
            if (requestCode == 1) {
                configurePictureSelector(PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage()));
                photoDialog.dismiss();
            }
        } else {
            showUpdateDialog();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A denial shows a toast pointing to app settings for the matching permission, and the
        // flow that asked stops there.
        if (requestCode == 0) {
            ToastUtil.show("无存储空间管理权限，无法自动更新版本，您可以去设置-应用中开启空间管理权限");
        }
        if (requestCode == 1) {
            ToastUtil.show("无相机管理权限，无法打开相机，您可以去设置-应用中开启相机权限");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 200:
                    // Only the first selected item is used, so the list must hold at least one
                    // entry. Its upload result is kept in avatarUrl and sent as the new head URL.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    FileUploader uploader = new FileUploader(getContext());
                    avatarUrl = uploader.upload(selectList.get(0).getPath());
                    saveHeadUrl(avatarUrl);
                    break;
                case 201:
                    // Returning from ChangePhoneActivity re-reads the phone from UserManager to
                    // choose the bind or change label.
                    refreshPhoneLabel();
                    break;
            }
        }
    }

    /**
     * Does nothing if the downloaded file is missing. From Android N on, the file is shared as a
     * content URI through the FileProvider authority, with read permission for the receiver; older
     * versions pass a plain file URI.
     */
    public void installApk(File apkFile, Context context) {
        if (!apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, "com.solmerel.future.live.fileProvider", apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        // The package-archive MIME type makes the system package installer handle the intent.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public void saveHeadUrl(String headUrl) {
        // On success, onAvatarUploaded stores avatarUrl in UserManager and reloads the avatar.
        // Errors are dropped silently.
        compositeDisposable.add(UserRepository.modifyHead(headUrl).subscribe(this::onAvatarUploaded, InfoFragment::ignoreHeadError));
    }

    private static void closeDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void startChangePhone(DialogInterface dialog, int which) {
        startActivityForResult(new Intent(getContext(), ChangePhoneActivity.class), 201);
    }

    private void showPhoneVerifyDialog() {
        // The dialog's plain click callback is empty. Only onBind acts, passing the phone and code
        // to validation before any request is made.
        BindPhoneHelper.showBindPhone(getContext(), new BindPhoneDialog.BindListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }

            @Override
            public void onBind(String phone, int code) {
                verifyPhoneAndCode(phone, code);
            }
        },new Handler(Looper.myLooper()));
    }

    /**
     * Validates in two stages. checkPhone must return 0 before the code is checked, and checkCode
     * must return 0 before the bind request is sent. Results 1 and 2 each show their own error
     * string; any other value does nothing. The int code is turned into text for the check.
     */
    private void verifyPhoneAndCode(String phone, int code) {
        switch (InputValidator.checkPhone(phone)) {
            case 1:
                ToastUtil.show(getResources().getString(R.string.error_phone_empty));
                break;
            case 2:
                ToastUtil.show(getResources().getString(R.string.error_phone_fail));
                break;
            case 0:
                switch (InputValidator.checkCode("" + code)) {
                    case 1:
                        ToastUtil.show(getResources().getString(R.string.error_code_empty));
                        break;
                    case 2:
                        ToastUtil.show(getResources().getString(R.string.error_code_fail));
                        break;
                    case 0:
                        requestPhoneBind(phone, code);
                        break;
                }
                break;
        }
    }

    private void requestPhoneBind(String phone, int code) {
        // On success, onPhoneBound saves the phone in UserManager and switches the label. Failures
        // are dropped without a message.
        compositeDisposable.add(UserRepository.bindPhone(UserManager.getInstance().getAccountId(), phone, code)
                .subscribe(response -> onPhoneBound(phone, response), InfoFragment::ignoreBindError));
    }

    /**
     * Shows the bind text when no phone is stored and the change text otherwise.
     */
    private void refreshPhoneLabel() {
        if (TextUtils.isEmpty(UserManager.getInstance().getPhone()))
            tvChangePhone.setText("绑定手机号");
        else tvChangePhone.setText("修改手机号");
    }

    /**
     * The popup closes right away, before the server answers. UserManager's grade code and name
     * change only on success.
     */
    private void updateGrade(String gradeName, int gradeCode) {
        compositeDisposable.add(UserRepository.modifyGrade(gradeCode)
                .subscribe(response -> onGradeUpdated(gradeCode, gradeName, response), InfoFragment::ignoreGradeError));
        gradePopup.dismiss();
    }

    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        logout();
    }

    /**
     * If UserManager already reports a logged-out state, UserManager.logout() runs without a
     * server call. Otherwise the server logout runs first and onLogoutDone does the same local
     * steps. Both paths cast the context to BaseActivity, so the host must be one, and they call
     * finishAll on it after starting IdentitySelectActivity.
     */
    private void logout() {
        if (UserManager.getInstance().isLoggedOut()) {
            UserManager.getInstance().logout();
            startActivity(new Intent(getContext(), IdentitySelectActivity.class));
            ((BaseActivity) getContext()).finishAll();
        } else {
            compositeDisposable.add(UserRepository.logout()
                    .subscribe(this::onLogoutDone, InfoFragment::ignoreLogoutError));
        }
    }

    /**
     * Logout failures are ignored, so UserManager.logout is never called and the user stays on
     * this screen.
     */
    private static void ignoreLogoutError(Throwable e) throws Exception {

    }

    /**
     * Runs only on a successful response; the grade code and name are written before the label is
     * redrawn, so refreshNickAndGrade sees the new values.
     */
    private void onGradeUpdated(int gradeCode, String gradeName, ApiResponse response) throws Exception {
        ToastUtil.show("修改年级成功");
        UserManager.getInstance().setGrade(gradeCode);
        UserManager.getInstance().setGradeName(gradeName);
        refreshNickAndGrade();
    }


    private void onLogoutDone(ApiResponse response) throws Exception {
        UserManager.getInstance().logout();
        startActivity(new Intent(getContext(), IdentitySelectActivity.class));
        ((BaseActivity) getContext()).finishAll();
    }

    private static void ignoreBindError(Throwable e) throws Exception {

    }

    private void onPhoneBound(String phone, ApiResponse response) throws Exception {
        UserManager.getInstance().setPhone(phone);
        refreshPhoneLabel();
        ToastUtil.show("绑定手机号成功");
    }

    private static void ignoreGradeError(Throwable e) throws Exception {

    }

    /**
     * A null response does nothing. A version name equal to "1.0.1" shows the up-to-date alert.
     * Any other name, including an empty one such as "" or a different one such as "1.0.2", goes
     * on to ensureStorageAndUpdate.
     */
    private void onVersionLoaded(VersionInfo response) throws Exception {
        versionInfo = response;
        if (versionInfo != null) {
            if (!TextUtils.isEmpty(versionInfo.getVersionName()) && versionInfo.getVersionName().equals("1.0.1")) {
                AlertHelper.showAlert(getContext(), "当前已是最新版本", "好的", InfoFragment::noOp);
            } else {
                ensureStorageAndUpdate();
            }

        }
    }

    private static void ignoreHeadError(Throwable e) throws Exception {

    }

    /**
     * Uses the avatarUrl field rather than the response, so it stores whichever URL was uploaded
     * last.
     */
    private void onAvatarUploaded(ApiResponse response) throws Exception {
        ToastUtil.show("上传头像成功");
        UserManager.getInstance().setHeadUrl(avatarUrl);
        loadAvatar();
    }

    private static void noOp(View v) {

    }

    private static void onPopupDismissed() {

    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void ignoreError(Throwable e) throws Exception {

    }

    /**
     * Applies the chained selector options and launches the selector with request code 200.
     * onActivityResult handles that code by uploading the first chosen image. The camera, album
     * and granted-permission paths all share this method.
     */
    private void configurePictureSelector(PictureSelectionModel config) {
        config.a(true)
                .a(1)
                .h(true)
                .c(20)
                .b(100)
                .b(true)
                .i(false)
                .d(false)
                .c(false)
                .e(true)
                .f(false)
                .g(false)
                .forResult(200);
    }

    /**
     * Shows the value as a whole percentage: for example, 42 sets the bar to 42 and the text to
     * "42%".
     */
    private static void updateProgress(ProgressBar progressBar, int currentProgress, TextView textView) {
        progressBar.setProgress(currentProgress);
        textView.setText(currentProgress + "%");
    }


}
