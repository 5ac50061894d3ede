package com.miletro.protect.mvp.model.remote.resp;

import com.miletro.protect.mvp.model.entity.LoginEntity;

/***********************************
 * function 登录
 ***********************************/
public class LoginResp extends BaseResp<LoginEntity> {

}
