package com.miletro.protect.mvp.model.remote.resp;

/***********************************
 * function 睡眠获取
 ***********************************/
public class SleepResp extends BaseResp<SleepDataResp> {

}
