package com.miletro.protect.mvp.model.remote.resp;

/***********************************
 * function 血氧获取
 ***********************************/
public class OxygenResp extends BaseResp<OxygenDataResp> {

}
