/*
 * Profile of the logged-in user. Getters expose identity, contact and profile fields. Setters
 * change nickname, sex, birthday, membership end time, points and the third-party flag in place,
 * with no checks. Phone, icon, desc and invite code can only be read.
 */
package com.teltatra.princess.model;

/**
 * 登录用户. sex 1 男, 2 女; birthday yyyy-MM-dd; endTime (unix seconds) > 0 means a member;
 * interduceCode is the user's own invite code; third is set on a third-party login.
 */
public class UserEntity {
    private int id;
    private String phone;
    private String nickName;
    private String icon;
    /**
     * A plain int, so values other than 1 and 2 are stored as given.
     */
    private int sex;
    /**
     * Kept as text and never parsed here, so a value not in yyyy-MM-dd form is stored unchanged.
     */
    private String birthday;
    private String desc;
    /**
     * Compared against zero only, so a past end time that is still positive counts the same as a
     * future one.
     */
    private long endTime;
    private int integration;
    private String interduceCode;
    private boolean third;

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIcon() {
        return icon;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getDesc() {
        return desc;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getInterduceCode() {
        return interduceCode;
    }

    public void setIntegration(int integration) {
        this.integration = integration;
    }

    public void setThird(boolean third) {
        this.third = third;
    }
}
