/*
 * Carries a login reply: the user, a token, whether the user is registered, and the default device
 * id.
 */
package com.miletro.protect.mvp.model.entity;

import java.io.Serializable;

// 登录返回实体
public class LoginEntity implements Serializable {
    /**
     * The accessors are named getUser and setUser, but the field itself is userInfo, so anything
     * that maps fields by name sees userInfo.
     */
    private User userInfo;
    private String token;
    // true:已注册用户；false:未注册用户
    private boolean isRegister;
    // 默认设备ID
    private String defaultDeviceId;

    public User getUser() {
        return userInfo;
    }

    public String getToken() {
        return token;
    }

    public boolean isRegister() {
        return isRegister;
    }

    public String getDefaultDeviceId() {
        return defaultDeviceId;
    }

    public void setUser(User pUserEntity) {
        this.userInfo = pUserEntity;
    }

    public void setToken(String pToken) {
        this.token = pToken;
    }

    public void setRegister(boolean pRegister) {
        isRegister = pRegister;
    }

    public void setDefaultDeviceId(String pDefaultDeviceId) {
        this.defaultDeviceId = pDefaultDeviceId;
    }
}
