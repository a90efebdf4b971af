/*
 * Shows the signed-in user's profile and lets it be edited: avatar, nickname, sex and birthday,
 * plus entry points to password change and the address list. initListeners reads the stored user
 * into currentUser, fills the views and wires each row. Sex and birthday edits change currentUser
 * and send it to the server through updateUserInfo, which saves and redisplays the user on
 * success. A new avatar passes through a chain of activity results keyed by request code, camera
 * (8193) or gallery (8194) into crop (8195) into upload, and cameraImagePath and
 * cropSavedImagePath carry the file paths between these steps. Camera and gallery launches go
 * through the generated permissions dispatcher, which relies on onRequestPermissionsResult being
 * forwarded to it.
 */
package com.teltatra.princess.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.Pair;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiCallBackProgressListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResLogin;
import com.teltatra.princess.app.base.BaseSwipeBackActivity;
import com.teltatra.princess.app.ui.picker.CommonImageCropActivity;
import com.teltatra.princess.app.ui.picker.CommonMediaPickerListActivity;
import com.teltatra.princess.config.Constants;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.storage.StorageUtils;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.UserEntity;
import com.teltatra.princess.utils.DisplayUtils;
import com.teltatra.princess.utils.HaokanDlgUtil;
import com.teltatra.princess.utils.ImageLoaderProxy;
import com.teltatra.princess.utils.UserDataHelper;

import java.io.File;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class UserInfoActivity extends BaseSwipeBackActivity {

    @Bind(R.id.user_info_avatar_container)
    LinearLayout mUserInfoAvatarContainer;
    @Bind(R.id.user_info_avatar)
    ImageView mUserInfoAvatar;
    @Bind(R.id.user_info_name)
    TextView mUserInfoName;
    @Bind(R.id.user_info_name_container)
    LinearLayout mUserInfoNameContainer;
    @Bind(R.id.user_info_sex)
    TextView mUserInfoSex;
    @Bind(R.id.user_info_sex_container)
    LinearLayout mUserInfoSexContainer;
    @Bind(R.id.user_info_phone)
    TextView mUserInfoPhone;
    @Bind(R.id.user_info_phone_container)
    LinearLayout mUserInfoPhoneContainer;
    @Bind(R.id.user_info_birthday)
    TextView mUserInfoBirthday;
    @Bind(R.id.user_info_birthday_container)
    LinearLayout mUserInfoBirthdayContainer;
    @Bind(R.id.user_info_modify_passwd_container)
    LinearLayout mUserInfoModifyPasswdContainer;
    @Bind(R.id.user_info_modify_address_container)
    LinearLayout mUserInfoModifyAddressContainer;

    /**
     * Chooses the crop aspect passed to the crop screen, 1:1 when true and 4:3 when false. The
     * upload in case 8195 runs only when it is true, and showAvatarPicker sets it to true before
     * every pick.
     */
    private boolean cropAspectSquare = true;
    /**
     * The file the camera is told to write its photo to. It is set in captureImage and read when
     * the 8193 result arrives, so it must keep its value between those two calls.
     */
    private String cameraImagePath;
    /**
     * Output file for the crop screen. A fresh path is generated for each camera or gallery
     * result, and case 8195 uploads and displays that same path.
     */
    private String cropSavedImagePath;
    /**
     * Working copy of the stored user. Edits change it before the update request is sent; it is
     * replaced by the server's user after an avatar upload and re-read from storage after a
     * nickname edit.
     */
    private UserEntity currentUser;
    /**
     * Shown and dismissed only around the avatar upload. The null checks in those callbacks allow
     * it to be absent.
     */
    private Dialog progressDialog = null;

    @Override
    protected boolean wrapWithSlidingPane() {
        return false;
    }

    @Override
    protected String getTitleText() {

        return "个人资料";
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    @Override
    protected void initParams(Bundle params) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    /**
     * All screen setup happens here rather than in processLogic. With no stored user the activity
     * finishes and returns before any view is filled or any listener is set.
     */
    @Override
    protected void initListeners(Bundle savedInstanceState) {

        currentUser = UserDataHelper.getInstance().getUser();
        if (currentUser == null) {
            finish();
            return;
        }
        // Built once here so the upload callbacks in onActivityResult can reuse the same dialog.
        progressDialog = HaokanDlgUtil.showProgressDialog(this, getString(R.string.dialog_upload_waiting), null);
        ImageLoaderProxy.getInstance().loadAvatar(this, mUserInfoAvatar, currentUser.getIcon());
        DisplayUtils.setTextOrEmpty(mUserInfoName, currentUser.getNickName());
        DisplayUtils.setTextOrEmpty(mUserInfoPhone, currentUser.getPhone());
        // Sex code 1 shows the first label; any other value, including 0 or 2, shows the second.
        DisplayUtils.setTextOrEmpty(mUserInfoSex, currentUser.getSex() == 1 ? "男" : "女");
        DisplayUtils.setTextOrEmpty(mUserInfoBirthday, currentUser.getBirthday());
        mUserInfoBirthdayContainer.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                // The picker always opens on 1985-01-01, since DatePickerDialog counts month 0 as
                // January; the stored birthday is not used as the start date.
                new DatePickerDialog(UserInfoActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // monthOfYear is zero-based, so it is shifted up by one and padded to two
                        // digits. For example, year 1990, monthOfYear 2 and dayOfMonth 5 give
                        // 1990-03-05. The < 9 test pads exactly months 1 to 9.
                        String monthStr = monthOfYear < 9 ? "0" + (monthOfYear + 1) : "" + (monthOfYear + 1);
                        String dayStr = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
                        currentUser.setBirthday(year + "-" + monthStr + "-" + dayStr);
                        // currentUser is changed before the request is sent. If the request fails,
                        // the stored user keeps the old birthday while currentUser already holds
                        // the new one.
                        updateUserInfo(currentUser);

                    }
                }, 1985, 0, 1).show();
            }
        });
        mUserInfoSexContainer.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {

                // The confirm button stores sex 1 and the second button stores sex 2. The label is
                // set at once, and updateUserInfo sets it again on success.
                HaokanDlgUtil.showOperationDialog(UserInfoActivity.this, "请选择性别", "告诉我们你的性别吧，这样我可以更好地为您服务哦！",
                        "男神", "女神", false, new HaokanDlgUtil.onDialogButtonClickListener() {
                            @Override
                            public void onConfirm() {
                                currentUser.setSex(1);
                                updateUserInfo(currentUser);
                                DisplayUtils.setTextOrEmpty(mUserInfoSex, currentUser.getSex() == 1 ? "男" : "女");
                            }

                            @Override
                            public void onCancel2() {
                                currentUser.setSex(2);
                                updateUserInfo(currentUser);
                                DisplayUtils.setTextOrEmpty(mUserInfoSex, currentUser.getSex() == 1 ? "男" : "女");
                            }
                        }).show();

            }
        });
        mUserInfoAvatarContainer.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                showAvatarPicker();
            }
        });
        mUserInfoNameContainer.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {

                // Passes the shown nickname, trimmed, and edit mode 1001 to the edit screen. The
                // new name comes back under request 8196.
                Bundle data = new Bundle();
                data.putString("KEY_BUNDLE_CONTENT", mUserInfoName.getText().toString().trim());
                data.putInt("KEY_BUNDLE_MODIFY_WHAT", 1001);
                openActivityForResult(ModifyInfoActivity.class, 8196, data);
            }
        });

        // Without a phone number the password row is hidden and gets no listener. Otherwise the
        // click handler checks the phone again at click time, and shows a toast instead of opening
        // VerifyPhoneActivity if the phone has become empty.
        if (CommonUtils.isEmpty(UserDataHelper.getInstance().getUser().getPhone())) {
            mUserInfoModifyPasswdContainer.setVisibility(View.GONE);
        } else {
            mUserInfoModifyPasswdContainer.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View v) {
                    if (!CommonUtils.isEmpty(UserDataHelper.getInstance().getUser().getPhone())) {
                        Bundle data = new Bundle();
                        data.putString("title", getString(R.string.title_modify_pwd));
                        // Request code 200 has no case in onActivityResult, so this result is not
                        // handled here.
                        openActivityForResult(VerifyPhoneActivity.class, 200, data);
                    } else {
                        showToast(getString(R.string.tips_must_bind_phone_first));
                    }
                }
            });
        }

        mUserInfoModifyAddressContainer.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                Bundle bundle = new Bundle();
                // Opens the address list with type 4097; no result is awaited.
                bundle.putInt("KEY_BUNDLE_TYPE", 4097);
                openActivity(MineAddressActivity.class, bundle);
            }
        });
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onBackAction() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        // Turns on event delivery to onEventComing.
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Event code 100026 refreshes only the nickname label from the stored user. A null user
        // leaves the label as it is.
        if (eventCenter.getCode() == 100026) {
            UserEntity user = UserDataHelper.getInstance().getUser();
            if (user != null)
                DisplayUtils.setTextOrEmpty(mUserInfoName, user.getNickName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as a cancelled camera or picker, end the avatar chain
        // without any action.
        if (Activity.RESULT_OK == resultCode) {

            Bundle extras = new Bundle();
            // The crop aspect extras are built for every result, but only the 8193 and 8194
            // branches, which start the crop screen, use them.
            if (cropAspectSquare) {
                extras.putInt("BUNDLE_KEY_CROP_ASPECT_X", 1);
                extras.putInt("BUNDLE_KEY_CROP_ASPECT_Y", 1);
            } else {
                extras.putInt("BUNDLE_KEY_CROP_ASPECT_X", 4);
                extras.putInt("BUNDLE_KEY_CROP_ASPECT_Y", 3);
            }

            // 8193: camera, 8194: media picker, 8195: crop, 8196: nickname edit
            switch (requestCode) {
                case 8193:
                    // Camera result: the photo is already at cameraImagePath, so no intent data is
                    // read. A new crop output path is made and the crop screen starts with request
                    // 8195.
                    cropSavedImagePath = CommonUtils.generateFilePath(Constants.StorageDirConfig.imageDir);
                    extras.putString("BUNDLE_KEY_CROP_SAVED_IMAGE_PATH", cropSavedImagePath);
                    extras.putString("BUNDLE_KEY_CROP_IMAGE_PATH", cameraImagePath);
                    openActivityForResult(CommonImageCropActivity.class, 8195, extras);
                    break;
                case 8194:
                    // Gallery result: the chosen path comes in the result intent. Null data or an
                    // empty path stops the chain without cropping.
                    if (data != null) {
                        cropSavedImagePath = CommonUtils.generateFilePath(Constants.StorageDirConfig.imageDir);
                        String path = data.getStringExtra("BUNDLE_KEY_RESULT_IMAGE_PATH");
                        if (!CommonUtils.isEmpty(path)) {
                            extras.putString("BUNDLE_KEY_CROP_SAVED_IMAGE_PATH", cropSavedImagePath);
                            extras.putString("BUNDLE_KEY_CROP_IMAGE_PATH", path);
                            openActivityForResult(CommonImageCropActivity.class, 8195, extras);
                        }
                    }
                    break;
                case 8195:
                    // Crop result: the file is uploaded only if the crop screen wrote it and the
                    // aspect is square.
                    final File uploadImageFile = new File(cropSavedImagePath);
                    if (uploadImageFile.exists() && cropAspectSquare) {
                        getApiAction().uploadUserAvatar(activityTag, new Pair<String, File>("uploadFile", uploadImageFile), new ApiCallBackProgressListener<ApiResponse<ResLogin>>() {
                            @Override
                            public void onSuccess(ApiResponse<ResLogin> response) {
                                onUploadResponse(response);
                            }

                            @Override
                            public void onProgress(int progress) {
                            }

                            @Override
                            public void onFailure(int errno, String errmsg) {
                                showToast(getString(R.string.tips_upload_file_failed));
                            }

                            public void onUploadResponse(ApiResponse<ResLogin> response) {

                                currentUser = response.getData().getUser();
                                UserDataHelper.getInstance().saveUser(currentUser);
                                ImageLoaderProxy.getInstance().loadAvatar(UserInfoActivity.this, mUserInfoAvatar, "file://" + cropSavedImagePath);
                            }

                            @Override
                            public void onRequestStart() {
                                // Shows the dialog only when it exists and is not already showing;
                                // onRequestEnd dismisses it only when it exists and is showing.
                                if (!(progressDialog == null || progressDialog.isShowing()))
                                    progressDialog.show();
                            }

                            @Override
                            public void onRequestEnd() {
                                if (!(progressDialog == null || !progressDialog.isShowing()))
                                    progressDialog.dismiss();
                            }
                        });

                    }
                    break;
                case 8196:
                    // Nickname result: the label is set from the returned name, and currentUser is
                    // re-read from storage so that it matches what is now stored before any later
                    // sex or birthday update.
                    String name = data.getStringExtra("name");
                    DisplayUtils.setTextOrEmpty(mUserInfoName, name);
                    currentUser = UserDataHelper.getInstance().getUser();
                    break;
            }

        }
    }

    /**
     * With no stored user the login screen opens instead of the photo dialog.
     */
    private void showAvatarPicker() {
        if (UserDataHelper.getInstance().getUser() == null) {
            openActivity(YFWLoginActivity.class);
            return;
        }
        // Reset before each pick so the crop is 1:1 and case 8195 goes on to upload.
        cropAspectSquare = true;
        HaokanDlgUtil.showSelectPhotoDialog(this, new HaokanDlgUtil.onSelectPhotoListener() {
            @Override
            public void onAlbumSelected() {
                pickImageWithPermissionCheck();
            }

            @Override
            public void onTakePhotoSelected() {
                captureImageWithPermissionCheck();
            }

            @Override
            public void onSelectCancel() {

            }
        }).show();
    }

    private void pickImageWithPermissionCheck() {
        // Goes through the generated dispatcher, which asks for storage permission when needed and
        // may show the rationale dialog first.
        UserInfoActivityPermissionsDispatcher.pickPictureWithPermissionCheck(this);
    }

    /**
     * Runs only after READ_EXTERNAL_STORAGE is granted. It opens the media picker, whose result
     * returns under 8194; the select-mode and data-type values are passed through to the picker
     * unchanged.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE})
    void pickImageFromGallery() {
        Bundle extras = new Bundle();

        extras.putInt("BUNDLE_KEY_SELECT_MODE", 65537);
        extras.putInt("BUNDLE_KEY_MEDIA_DATA_TYPE", 131074);

        openActivityForResult(CommonMediaPickerListActivity.class, 8194, extras);
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE})
    void showStorageRationale(PermissionRequest request) {
        showPermissionRationale(R.string.permission_storage_rationale, request);
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE})
    void onStoragePermissionDenied() {
        // Storage was denied this time; only a toast is shown and nothing is retried.
        showToast(getString(R.string.permission_storage_denied));
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE})
    void onStoragePermissionNeverAskAgain() {
        // The system will no longer prompt for storage, so only a toast is shown.
        showToast(getString(R.string.permission_storage_never_askagain));
    }

    private void captureImageWithPermissionCheck() {
        UserInfoActivityPermissionsDispatcher.takePictureWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Must forward to the dispatcher. Without this call, granted permissions never reach the
        // @NeedsPermission methods and denials never reach their handlers.
        UserInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Needs both camera access and storage write. A new file is created at cameraImagePath and
     * passed as EXTRA_OUTPUT, so the camera writes the full image there, and case 8193 reads it
     * back from that path.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraImagePath = CommonUtils.generateFilePath(Constants.StorageDirConfig.imageDir);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(StorageUtils.createFile(cameraImagePath)));
        startActivityForResult(intent, 8193);
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showCameraRationale(PermissionRequest request) {
        // Same rationale flow as for storage, with the camera message.
        showPermissionRationale(R.string.permission_camera_rationale, request);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onCameraPermissionDenied() {
        // Camera or storage write was denied this time; only a toast is shown.
        showToast(getString(R.string.permission_camera_denied));
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onCameraPermissionNeverAskAgain() {
        showToast(getString(R.string.permission_camera_never_askagain));
    }

    private void showPermissionRationale(@StringRes int messageResId, final PermissionRequest request) {
        HaokanDlgUtil.showOperationDialog(this, getString(R.string.permission_title), getString(messageResId),
                getString(R.string.button_allow), getString(R.string.button_deny), false, new HaokanDlgUtil.onDialogButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        request.proceed();
                    }

                    @Override
                    public void onCancel2() {
                        request.cancel();
                    }
                }).show();
    }

    /**
     * Same picker launch as pickImageFromGallery, under the same permission and with the same
     * request code 8194.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    void pickImageFromGalleryChecked() {

        Bundle extras = new Bundle();
        extras.putInt("BUNDLE_KEY_SELECT_MODE", 65537);
        extras.putInt("BUNDLE_KEY_MEDIA_DATA_TYPE", 131074);

        openActivityForResult(CommonMediaPickerListActivity.class, 8194, extras);
    }

    /**
     * Same camera launch as captureImage, under the same permissions. It also replaces
     * cameraImagePath with a new file.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void captureImageChecked() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraImagePath = CommonUtils.generateFilePath(Constants.StorageDirConfig.imageDir);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(StorageUtils.createFile(cameraImagePath)));
        startActivityForResult(intent, 8193);
    }

    /**
     * Sends the whole entity to the server. On success the entity is saved as the stored user and
     * all four text fields are redrawn from it. On failure only the server's message is shown and
     * storage is left unchanged. The progress dialog is not used for this request.
     */
    private void updateUserInfo(final UserEntity entity) {
        getApiAction().updateUser(activityTag, entity, new ApiCallBackListener<ApiResponse<Object>>() {
            @Override
            public void onSuccess(ApiResponse<Object> response) {

                onUpdateResponse(response);
            }

            @Override
            public void onFailure(int errno, String errmsg) {
                showToast(errmsg);
            }

            public void onUpdateResponse(ApiResponse<Object> response) {
                showToast("更新成功");
                UserDataHelper.getInstance().saveUser(entity);
                DisplayUtils.setTextOrEmpty(mUserInfoName, entity.getNickName());
                DisplayUtils.setTextOrEmpty(mUserInfoPhone, entity.getPhone());
                DisplayUtils.setTextOrEmpty(mUserInfoSex, entity.getSex() == 1 ? "男" : "女");
                DisplayUtils.setTextOrEmpty(mUserInfoBirthday, entity.getBirthday());
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }
        });
    }
}
