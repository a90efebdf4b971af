/*
 * Binds the twelve profile-screen views of a UserInfoActivity to its fields for ButterKnife, and
 * clears them again. bind looks up each view id in source through the finder and casts the view to
 * the field's declared type. unbind nulls the same fields so the activity no longer holds view
 * references. The description string passed with each id names the target field in any error the
 * finder reports.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

/**
 * Generic in T so one binder serves UserInfoActivity and any subclass of it. The fields are
 * assigned directly, so they must stay non-private in the activity.
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the object the views are searched in, and finder decides how that search is done.
     * Every lookup here is required: a missing id makes findRequiredView throw before the later
     * fields are set, so a layout that drops one of these ids fails on the first bind.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two steps. The view is found first, then castView checks it against the
        // field type and reports the id and field name if the two do not match.
        view = (View) finder.findRequiredView(source, R.id.user_info_avatar, "field 'mUserInfoAvatar'");
        target.mUserInfoAvatar = (ImageView) finder.castView(view, R.id.user_info_avatar, "field 'mUserInfoAvatar'");
        view = (View) finder.findRequiredView(source, R.id.user_info_avatar_container, "field 'mUserInfoAvatarContainer'");
        target.mUserInfoAvatarContainer = (LinearLayout) finder.castView(view, R.id.user_info_avatar_container, "field 'mUserInfoAvatarContainer'");
        view = (View) finder.findRequiredView(source, R.id.user_info_phone, "field 'mUserInfoPhone'");
        target.mUserInfoPhone = (TextView) finder.castView(view, R.id.user_info_phone, "field 'mUserInfoPhone'");
        view = (View) finder.findRequiredView(source, R.id.user_info_phone_container, "field 'mUserInfoPhoneContainer'");
        target.mUserInfoPhoneContainer = (LinearLayout) finder.castView(view, R.id.user_info_phone_container, "field 'mUserInfoPhoneContainer'");
        view = (View) finder.findRequiredView(source, R.id.user_info_name, "field 'mUserInfoName'");
        target.mUserInfoName = (TextView) finder.castView(view, R.id.user_info_name, "field 'mUserInfoName'");
        view = (View) finder.findRequiredView(source, R.id.user_info_name_container, "field 'mUserInfoNameContainer'");
        target.mUserInfoNameContainer = (LinearLayout) finder.castView(view, R.id.user_info_name_container, "field 'mUserInfoNameContainer'");
        view = (View) finder.findRequiredView(source, R.id.user_info_sex, "field 'mUserInfoSex'");
        target.mUserInfoSex = (TextView) finder.castView(view, R.id.user_info_sex, "field 'mUserInfoSex'");
        view = (View) finder.findRequiredView(source, R.id.user_info_sex_container, "field 'mUserInfoSexContainer'");
        target.mUserInfoSexContainer = (LinearLayout) finder.castView(view, R.id.user_info_sex_container, "field 'mUserInfoSexContainer'");
        view = (View) finder.findRequiredView(source, R.id.user_info_birthday, "field 'mUserInfoBirthday'");
        target.mUserInfoBirthday = (TextView) finder.castView(view, R.id.user_info_birthday, "field 'mUserInfoBirthday'");
        view = (View) finder.findRequiredView(source, R.id.user_info_birthday_container, "field 'mUserInfoBirthdayContainer'");
        target.mUserInfoBirthdayContainer = (LinearLayout) finder.castView(view, R.id.user_info_birthday_container, "field 'mUserInfoBirthdayContainer'");
        view = (View) finder.findRequiredView(source, R.id.user_info_modify_passwd_container, "field 'mUserInfoModifyPasswdContainer'");
        target.mUserInfoModifyPasswdContainer = (LinearLayout) finder.castView(view, R.id.user_info_modify_passwd_container, "field 'mUserInfoModifyPasswdContainer'");
        view = (View) finder.findRequiredView(source, R.id.user_info_modify_address_container, "field 'mUserInfoModifyAddressContainer'");
        target.mUserInfoModifyAddressContainer = (LinearLayout) finder.castView(view, R.id.user_info_modify_address_container, "field 'mUserInfoModifyAddressContainer'");
    }

    /**
     * Must list the same fields as bind. A field left out here keeps its view reference after
     * unbind.
     */
    @Override
    public void unbind(T target) {
        target.mUserInfoAvatar = null;
        target.mUserInfoAvatarContainer = null;
        target.mUserInfoPhone = null;
        target.mUserInfoPhoneContainer = null;
        target.mUserInfoName = null;
        target.mUserInfoNameContainer = null;
        target.mUserInfoSex = null;
        target.mUserInfoSexContainer = null;
        target.mUserInfoBirthday = null;
        target.mUserInfoBirthdayContainer = null;
        target.mUserInfoModifyPasswdContainer = null;
        target.mUserInfoModifyAddressContainer = null;
    }
}
