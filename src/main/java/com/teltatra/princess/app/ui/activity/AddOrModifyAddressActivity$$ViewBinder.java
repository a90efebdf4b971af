/*
 * Connects AddOrModifyAddressActivity's eight view fields to the views in its layout and
 * disconnects them again. bind finds each view by id in source through the ButterKnife Finder,
 * casts it to the field's widget type and stores it on target. unbind sets the same eight fields
 * back to null so the activity no longer holds those views. The fields are package-private in the
 * activity, which lets this class in the same package assign them directly.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class AddOrModifyAddressActivity$$ViewBinder<T extends AddOrModifyAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If an id is missing from source, findRequiredView fails with an error that includes the
        // quoted field description. castView does the same when the view has a different type. So
        // a layout change that drops or retypes one of these ids breaks binding at once instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.add_or_modify_address_name_edit, "field 'mAddOrModifyAddressNameEdit'");
        target.mAddOrModifyAddressNameEdit = (EditText) finder.castView(view, R.id.add_or_modify_address_name_edit, "field 'mAddOrModifyAddressNameEdit'");
        view = finder.findRequiredView(source, R.id.add_or_modify_address_phone_edit, "field 'mAddOrModifyAddressPhoneEdit'");
        target.mAddOrModifyAddressPhoneEdit = (EditText) finder.castView(view, R.id.add_or_modify_address_phone_edit, "field 'mAddOrModifyAddressPhoneEdit'");
        view = finder.findRequiredView(source, R.id.add_or_modify_address_idnumber_edit, "field 'mAddOrModifyAddressIDEdit'");
        target.mAddOrModifyAddressIDEdit = (EditText) finder.castView(view, R.id.add_or_modify_address_idnumber_edit, "field 'mAddOrModifyAddressIDEdit'");
        view = finder.findRequiredView(source, R.id.add_or_modify_address_province_select, "field 'mAddOrModifyAddressProvinceSelect'");
        target.mAddOrModifyAddressProvinceSelect = (TextView) finder.castView(view, R.id.add_or_modify_address_province_select, "field 'mAddOrModifyAddressProvinceSelect'");
        view = finder.findRequiredView(source, R.id.add_or_modify_address_city_select, "field 'mAddOrModifyAddressCitySelect'");
        target.mAddOrModifyAddressCitySelect = (TextView) finder.castView(view, R.id.add_or_modify_address_city_select, "field 'mAddOrModifyAddressCitySelect'");
        view = finder.findRequiredView(source, R.id.add_or_modify_address_area_select, "field 'mAddOrModifyAddressAreaSelect'");
        target.mAddOrModifyAddressAreaSelect = (TextView) finder.castView(view, R.id.add_or_modify_address_area_select, "field 'mAddOrModifyAddressAreaSelect'");
        view = finder.findRequiredView(source, R.id.add_or_modify_address_detail_edit, "field 'mAddOrModifyAddressDetailEdit'");
        target.mAddOrModifyAddressDetailEdit = (EditText) finder.castView(view, R.id.add_or_modify_address_detail_edit, "field 'mAddOrModifyAddressDetailEdit'");
        view = finder.findRequiredView(source, R.id.add_or_modify_address_save_button, "field 'mAddOrModifyAddressSaveButton'");
        target.mAddOrModifyAddressSaveButton = (Button) finder.castView(view, R.id.add_or_modify_address_save_button, "field 'mAddOrModifyAddressSaveButton'");
    }

    @Override public void unbind(T target) {
        // Clears each field that bind assigns. A field added to bind must also be cleared here, or
        // its view stays referenced after unbind.
        target.mAddOrModifyAddressNameEdit = null;
        target.mAddOrModifyAddressPhoneEdit = null;
        target.mAddOrModifyAddressIDEdit = null;
        target.mAddOrModifyAddressProvinceSelect = null;
        target.mAddOrModifyAddressCitySelect = null;
        target.mAddOrModifyAddressAreaSelect = null;
        target.mAddOrModifyAddressDetailEdit = null;
        target.mAddOrModifyAddressSaveButton = null;
    }
}
