package com.miletro.protect.mvp.model.remote.resp;

/***********************************
 * function 心率获取
 ***********************************/
public class HeartResp extends BaseResp<HeartDataResp> {

}
