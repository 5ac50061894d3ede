package com.miletro.protect.mvp.model.entity;

import java.io.Serializable;

/**
 * Payload of GET /user/userInfo: the user's profile.
 */
public class UserInfo implements Serializable {
    private User userInfo;

    public User getUserInfo() {
        return userInfo;
    }
}
