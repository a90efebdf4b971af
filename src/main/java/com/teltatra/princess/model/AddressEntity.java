/*
 * Plain mutable holder with a getter and setter for every field. Int fields read 0 and String
 * fields read null until they are set. No field is transient, so the whole state, including
 * selected, is written when the object is serialized. An object received through an Intent is a
 * separate copy, so edits to it do not reach the sender's object.
 */
package com.teltatra.princess.model;

import java.io.Serializable;

/**
 * 收货地址. isDefault is 1 for the default address; selected is UI state only.
 * Serializable because it travels in Bundles and Intents.
 */
public class AddressEntity implements Serializable {
    /**
     * Reads 0 when it is never set.
     */
    private int id;
    private String recvName;
    private String phone;
    /**
     * Kept as a String, so its characters are stored as given and never parsed as a number.
     */
    private String idNumber;
    private int provinceId;
    private String provinceName;
    private int cityId;
    private String cityName;
    /**
     * disctrictId and area are separate ints, and no code here keeps the two in step. Setting one
     * leaves the other unchanged.
     */
    private int disctrictId;
    private String disctictName;
    /**
     * District id, the one the server needs.
     */
    private int area;
    private String address;
    /**
     * Stored as an int, not a boolean. setIsDefault accepts any value, with no check.
     */
    private int isDefault;
    /**
     * Not marked transient, so a selection made on one screen is carried along with the serialized
     * object.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRecvName() {
        return recvName;
    }

    public void setRecvName(String recvName) {
        this.recvName = recvName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getDisctrictId() {
        return disctrictId;
    }

    public void setDisctrictId(int disctrictId) {
        this.disctrictId = disctrictId;
    }

    public String getDisctictName() {
        return disctictName;
    }

    public void setDisctictName(String disctictName) {
        this.disctictName = disctictName;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
