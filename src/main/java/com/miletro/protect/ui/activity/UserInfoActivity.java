/*
 * Shows and edits a user profile (avatar, name, gender, birthday, height, weight and a contact
 * name and number) and hands it to the presenter. On start, initData asks the presenter for the
 * user, and showUser fills the form from the reply. The submit button checks the form, writes it
 * into the shared user field and passes it to doUpdateMember, whose success returns through
 * onUserUpdateSuccess. An avatar goes from the picture selector to handleSelectedMedia, then to a
 * presenter upload, and comes back through onAvatarUploaded. The firstRegistration flag, read from
 * the launch intent, sets the button label, whether the medical-history row shows, what closing
 * does and where a successful save leads.
 */
package com.miletro.protect.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.contract.UserView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.protect.R;
import com.miletro.protect.di.component.DaggerUserInfoComponent;
import com.miletro.protect.dhl.activity.MedicalHistoryActivity;
import com.miletro.protect.dhl.dialog.CustomTipDialog;
import com.miletro.protect.mvp.model.entity.User;
import com.miletro.protect.mvp.presenter.UserInfoPresenter;
import com.miletro.protect.ui.dialog.BirthdayDialog;
import com.miletro.protect.utils.ImageLoader;
import com.miletro.protect.utils.ToastUtils;
import com.miletro.protect.widget.GlideImageLoader;
import com.miletro.protect.widget.ImageCompressor;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;
import com.common.module.okpermission.PermissionHelper;
import com.google.android.material.imageview.ShapeableImageView;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.MediaUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import utils.ComponentFactory;

/**
 * Implements UserView so the presenter can push the loaded user and the upload and update results
 * back here, and DateSelectListener so BirthdayDialog can return the chosen date text.
 */
public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserView, BirthdayDialog.DateSelectListener {
    /**
     * The view fields below are assigned by UserInfoActivity_ViewBinding from the layout named in
     * initView, and that binding sets them back to null in unbind.
     */
    @BindView(R.id.et_name)
    @SuppressLint("NonConstantResourceId")
    EditText etName;
    @BindView(R.id.radio_boy)
    @SuppressLint("NonConstantResourceId")
    RadioButton radioBoy;
    /**
     * Bound but not read in this class: gender is taken from radioBoy alone, both when showing and
     * when submitting.
     */
    @BindView(R.id.radio_group_gender)
    @SuppressLint("NonConstantResourceId")
    RadioGroup radioGroupGender;
    @BindView(R.id.radio_girl)
    @SuppressLint("NonConstantResourceId")
    RadioButton radioGirl;
    @BindView(R.id.iv_cover)
    @SuppressLint("NonConstantResourceId")
    ShapeableImageView ivCover;
    @BindView(R.id.tv_birthday)
    @SuppressLint("NonConstantResourceId")
    TextView tvBirthday;
    @BindView(R.id.et_height)
    @SuppressLint("NonConstantResourceId")
    EditText etHeight;
    @BindView(R.id.et_weight)
    @SuppressLint("NonConstantResourceId")
    EditText etWeight;
    @BindView(R.id.et_contact_name)
    @SuppressLint("NonConstantResourceId")
    EditText etContactName;
    @BindView(R.id.et_phone)
    @SuppressLint("NonConstantResourceId")
    EditText etPhone;
    @BindView(R.id.btn_submit)
    @SuppressLint("NonConstantResourceId")
    Button btnSubmit;
    @BindView(R.id.ll_historical_diseases)
    @SuppressLint("NonConstantResourceId")
    LinearLayout llHistoricalDiseases;
    /**
     * Starts as an empty User so its getters work before the presenter replies. showUser swaps in
     * the loaded instance, and avatar upload and submit write into whichever instance is current,
     * which submit then sends.
     */
    private User user = new User();
    /**
     * initData overwrites this from the launch intent, using true as the default there too. When
     * true, the button reads save, the history row is visible, closing finishes at once, and a
     * successful update re-fetches the user.
     */
    boolean firstRegistration = true;

    /**
     * Starts the selector with a callback that passes the picked list to handleSelectedMedia; a
     * cancel leaves the avatar as it was.
     */
    private void setResultListener(PictureSelectionModel pictureSelectionModel) {
        pictureSelectionModel.forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                handleSelectedMedia(result);
            }

            @Override
            public void onCancel() {
                // 取消回调
            }
        });
    }

    /**
     * Builds the selector's look from fresh objects on every avatar tap: numbered selection marks,
     * a gallery strip in preview, send and preview labels, and a black list background.
     */
    private PictureSelectorStyle buildPictureStyle() {
        PictureSelectorStyle pictureSelectorStyle = new PictureSelectorStyle();
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        selectMainStyle.setSelectNumberStyle(true);
        selectMainStyle.setPreviewSelectNumberStyle(false);
        selectMainStyle.setPreviewDisplaySelectGallery(true);

        selectMainStyle.setSelectBackground(R.drawable.ps_default_num_selector);
        selectMainStyle.setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector);

        selectMainStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg);
        selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));
        selectMainStyle.setSelectNormalText(getString(R.string.ps_send));
        selectMainStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg);
        // dp values are turned into pixels here, so gallery items stay 52dp and the preview margin
        // 6dp on any screen density.
        selectMainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(this, 52.0F));
        selectMainStyle.setPreviewSelectText(getString(R.string.ps_select));
        selectMainStyle.setPreviewSelectTextSize(14);
        selectMainStyle.setPreviewSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_white));
        selectMainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(this, 6.0F));
        selectMainStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg);
        selectMainStyle.setSelectText(getString(R.string.ps_send_num));
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_white));
        selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(this, R.color.ps_color_black));
        selectMainStyle.setCompleteSelectRelativeTop(true);
        selectMainStyle.setPreviewSelectRelativeBottom(true);
        selectMainStyle.setAdapterItemIncludeEdge(false);

        // The title bar hides its cancel button and puts the album title on the left with an arrow
        // icon.
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setHideCancelButton(true);
        titleBarStyle.setAlbumTitleRelativeLeft(true);
        titleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
        titleBarStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_normal_back);

        // The bottom bar's preview label uses one text and colour with nothing selected and
        // another once items are picked; the count tip on the complete button is off.
        BottomNavBarStyle bottomBarStyle = new BottomNavBarStyle();
        bottomBarStyle.setBottomNarBarBackgroundColor(ContextCompat.getColor(this, R.color.ps_color_half_grey));
        bottomBarStyle.setBottomPreviewNormalText(getString(R.string.ps_preview));
        bottomBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_9b));
        bottomBarStyle.setBottomPreviewNormalTextSize(16);
        bottomBarStyle.setCompleteCountTips(false);
        bottomBarStyle.setBottomPreviewSelectText(getString(R.string.ps_preview_num));
        bottomBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_white));

        pictureSelectorStyle.setTitleBarStyle(titleBarStyle);
        pictureSelectorStyle.setBottomBarStyle(bottomBarStyle);
        pictureSelectorStyle.setSelectMainStyle(selectMainStyle);
        return pictureSelectorStyle;
    }

    /**
     * Opens an image-only gallery with a camera entry. At most one image is allowed and it is
     * returned directly, so handleSelectedMedia normally gets a single item. GIFs are not offered.
     */
    private void showAvatarPicker() {
        setResultListener(PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(buildPictureStyle())
                .setImageEngine(GlideImageLoader.getInstance())
                .setCompressEngine(new ImageCompressor())
                .isPageSyncAlbumCount(true)
                .setQueryFilterListener(media -> false)
                .setSelectionMode(2)
                .setLanguage(0)
                .isDisplayTimeAxis(true)
                .isOnlyObtainSandboxDir(false)
                .isPageStrategy(true)
                .isOriginalControl(true)
                .isDisplayCamera(true)
                .isOpenClickSound(false)
                .setSkipCropMimeType(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP())
                .isFastSlidingSelect(true)
                .isWithSelectVideoImage(false)
                .isPreviewFullScreenMode(true)
                .isVideoPauseResumePlay(true)
                .isPreviewZoomEffect(true)
                .isMaxSelectEnabledMask(true)
                .isDirectReturnSingle(true)
                .setMaxSelectNum(1)
                .setRecyclerAnimationMode(-1)
                .isGif(false)
                .setPermissionsInterceptListener(new OnPermissionsInterceptListener() {
                    // Sends the selector's permission request through PermissionHelper, along with
                    // texts that explain the storage and camera use. On grant the selector is told
                    // through onCall with true. A denial runs an empty handler, so the selector
                    // gets no callback.
                    @Override
                    public void requestPermission(Fragment fragment, String[] permissionDeniedList, OnRequestPermissionListener permissionDeniedListener) {
                        new PermissionHelper()
                                .with(fragment)
                                .onGranted(() -> permissionDeniedListener.onCall(permissionDeniedList, true))
                                .onDenied(list -> {
                                })
                                .request(permissionDeniedList, new String[]{"本地存储读写权限以及摄像头权限"}, new String[]{"本地读写权限：用于选择本地图片作为用户头像;相机权限：用以进行拍照用户头像"});
                    }

                    @Override
                    public boolean hasPermissions(Fragment fragment, String[] permissionArray) {
                        return false;
                    }
                }));
    }

    /**
     * The dialog reports the picked date to onDateSelected because this activity is passed as its
     * listener.
     */
    private void showBirthdayPicker() {
        BirthdayDialog dialog = new BirthdayDialog(this, this);
        dialog.show();
    }

    /**
     * The extra key must match the one read in initData. context is only used to build the intent,
     * and ComponentFactory does the actual start.
     */
    public static void launch(Context context, boolean firstRegistration) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("isFirstRegistration", firstRegistration);
        ComponentFactory.startActivity(intent);
    }

    /**
     * Asks whether to skip filling in the profile. Confirming opens MainActivity and finishes this
     * screen; the cancel callback does nothing here. It is reached only when firstRegistration is
     * false, from the close button or the back key.
     */
    private void showTipDialog() {
        CustomTipDialog customTipDialog = new CustomTipDialog(this);
        customTipDialog
                .setTitle("温馨提示")
                .setMessage("填写以下信息有助于为您提供更科学、合理的健康建议，避免不合适的计划对您造成健康风险。确定跳过吗？")
                .setCancelText("取消")
                .setConfirmText("确定");
        customTipDialog.setOnUpdateListener(new CustomTipDialog.OnUpdateListener() {
            @Override
            public void onLater() {
            }

            @Override
            public void onUpdateNow() {
                final Intent intent = new Intent(UserInfoActivity.this, MainActivity.class);
                launchActivity(intent);
                killMyself();
            }
        });
        customTipDialog.show();
    }

    /**
     * Fills in zero dimensions for each picked item and then uploads it. With the selector limited
     * to one image, that is one upload, and its URL comes back through onAvatarUploaded.
     */
    private void handleSelectedMedia(ArrayList<LocalMedia> selectList) {
        for (LocalMedia media : selectList) {
            // 图片宽高为0，则自动获取
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                // Both width and height are overwritten from the lookup that matches the mime-type
                // check. If neither check passes, the zeros stay.
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(this, media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(this, media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }

            // 上传图片
            if (mPresenter != null) {
                // The upload runs even when the size lookup matched neither image nor video and
                // the zeros stayed.
                mPresenter.uploadAvatar(media);
            }
        }
    }

    /**
     * The close button, the back key and the tip dialog all leave the screen through this.
     */
    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Stores the returned face URL on the current user so the next submit carries it, and shows it
     * in the cover view, drawn with loadImage here but with loadCircleImage in showUser.
     */
    @Override
    public void onAvatarUploaded(String userFace) {
        user.setUserFace(userFace);
        ImageLoader.loadImage(ivCover, userFace);
    }

    /**
     * On first registration it asks the presenter for the user again; otherwise it moves on to
     * MedicalHistoryActivity with false and the user's current history and allergens. The success
     * toast shows in both cases.
     */
    @Override
    public void onUserUpdateSuccess() {
        if (firstRegistration) {
            if (mPresenter != null) {
                mPresenter.getUserInfo();
            }
        } else {
            MedicalHistoryActivity.startActivity(UserInfoActivity.this, false, user.getMedicalHistory(), user.getAllergens());
        }
        ToastUtils.showCenterToast("更新用户信息成功");
    }

    /**
     * A null user is ignored and the form stays as it is. Sex 1 checks the boy button, and any
     * other value checks the girl button.
     */
    @Override
    public void showUser(User user) {
        if (user != null) {
            this.user = user;
            ImageLoader.loadCircleImage(ivCover,user.getUserFace());
            etName.setText(this.user.getUserName());
            if (this.user.getSex() == 1) {
                radioBoy.setChecked(true);
            } else {
                radioGirl.setChecked(true);
            }
            // A year-month-day text with one- or two-digit month and day is shown with the Chinese
            // year, month and day markers and zero-padded parts, so 1990-3-5 becomes 1990年03月05日.
            // Any other text is shown as it is, and an empty one clears the field.
            String birthdayStr = this.user.getBirthday();
            if (!TextUtils.isEmpty(birthdayStr)) {
                Pattern pattern = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})");
                Matcher matcher = pattern.matcher(birthdayStr);
                if (matcher.matches()) {
                    String year = matcher.group(1);
                    // parseInt cannot fail here, because the groups match only one or two digits.
                    String month = String.format("%02d", Integer.parseInt(matcher.group(2)));
                    String day = String.format("%02d", Integer.parseInt(matcher.group(3)));
                    String birthdayStr1 = year + "年" + month + "月" + day + "日";
                    tvBirthday.setText(birthdayStr1);
                } else {
                    tvBirthday.setText(birthdayStr);
                }
            } else {
                tvBirthday.setText("");
            }
            // A height or weight of zero counts as unset and leaves the field holding whatever it
            // already had.
            if (this.user.getHeight() != 0) {
                etHeight.setText(String.valueOf(this.user.getHeight()));
            }
            if (this.user.getWeight() != 0) {
                etWeight.setText(String.valueOf(this.user.getWeight()));
            }
            // Contact name and number are copied without any check, even when null or empty.
            etContactName.setText(this.user.getContactsName());
            etPhone.setText(this.user.getContactsNum());
        }
    }

    /**
     * The dialog's text is shown as given. Submit turns it into a hyphenated date only if it uses
     * the same year, month and day markers.
     */
    @Override
    public void onDateSelected(String date) {
        tvBirthday.setText(date);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_information;
    }

    /**
     * The user fetch starts before the flag is read. Here the flag changes only the history row's
     * visibility and the button label; the later callbacks and the close handling read it again.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (mPresenter != null) {
            mPresenter.getUserInfo();
        }
        firstRegistration = getIntent().getBooleanExtra("isFirstRegistration", true);
        if (firstRegistration) {
            llHistoricalDiseases.setVisibility(View.VISIBLE);
            btnSubmit.setText("保存");
        } else {
            llHistoricalDiseases.setVisibility(View.GONE);
            btnSubmit.setText("下一步");
        }
    }

    /**
     * One handler serves all five bound clicks and picks the action by view id.
     */
    @OnClick({R.id.iv_close, R.id.btn_submit, R.id.tv_birthday, R.id.iv_cover, R.id.ll_historical_diseases})
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cover:
                showAvatarPicker();
                break;
            // Passes the current user's history and allergens, which still come from the empty
            // starting User if showUser has not run yet.
            case R.id.ll_historical_diseases:
                MedicalHistoryActivity.startActivity(UserInfoActivity.this, true, user.getMedicalHistory(), user.getAllergens());
                break;
            // Checks name, birthday, height and weight in that order. The first empty one shows a
            // toast and returns without sending, though fields checked before it have already been
            // written into user.
            case R.id.btn_submit:
                String userName = etName.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.showCenterToast("请输入姓名");
                    return;
                } else {
                    user.setUserName(userName);
                }
                // Anything other than the boy button being checked, including neither button
                // checked, saves 0.
                int sex = radioBoy.isChecked() ? 1 : 0;
                user.setSex(sex);
                String birthdayStr = tvBirthday.getText().toString();
                if (TextUtils.isEmpty(birthdayStr)) {
                    ToastUtils.showCenterToast("请输入生日");
                    return;
                }else {
                    // Reverses showUser's format: 1990年03月05日 becomes 1990-03-05.
                    String birthdayStr1 = birthdayStr.replace("年", "-").replace("月", "-").replace("日", "");
                    user.setBirthday(birthdayStr1);
                }
                String height = etHeight.getText().toString();
                if (TextUtils.isEmpty(height)) {
                    ToastUtils.showCenterToast("请输入身高");
                    return;
                }else{
                    user.setHeight(Integer.parseInt(height));
                }
                String weight = etWeight.getText().toString();
                if (TextUtils.isEmpty(weight)) {
                    ToastUtils.showCenterToast("请输入体重");
                    return;
                }else{
                    user.setWeight(Integer.parseInt(weight));
                }
                String contactName  = etContactName.getText().toString();
                user.setContactsName(contactName);
                String contactNum  = etPhone.getText().toString();
                user.setContactsNum(contactNum);
                // The result of the update comes back through onUserUpdateSuccess.
                if (mPresenter != null) {
                    mPresenter.doUpdateMember(user);
                }
                break;
            // Close behaves the same as the back key in onKeyDown.
            case R.id.iv_close:
                if (firstRegistration) {
                    killMyself();
                } else {
                    showTipDialog();
                }
                break;
            case R.id.tv_birthday:
                showBirthdayPicker();
                break;
        }
    }

    /**
     * Builds the Dagger component from the app component and this view, then injects this
     * activity's dependencies.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUserInfoComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectUserInfoActivity(this);
    }

    /**
     * The back key is consumed by returning true, so the default back handling never runs. First
     * registration finishes at once, and otherwise the skip dialog appears. All other keys go to
     * the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (firstRegistration) {
                    killMyself();
                } else {
                    showTipDialog();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
