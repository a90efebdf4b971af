/*
 * Login reply payload pairing the user with a list of membership records; both getters return the
 * stored values, null when unset.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.MemberEntity;
import com.teltatra.princess.model.UserEntity;

import java.util.List;

/**
 * 登录返回: the user and his membership records
 */
public class ResLogin {
    private UserEntity user;
    private List<MemberEntity> members;

    public UserEntity getUser() {
        return user;
    }

    public List<MemberEntity> getMembers() {
        return members;
    }
}
