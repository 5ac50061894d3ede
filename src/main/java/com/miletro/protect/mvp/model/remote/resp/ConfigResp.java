package com.miletro.protect.mvp.model.remote.resp;

import com.miletro.protect.mvp.model.entity.Config;

import java.util.List;

/***********************************
 * function 设备配置
 ***********************************/
public class ConfigResp extends BaseResp<List<Config>> {

}
