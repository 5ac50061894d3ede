package com.miletro.protect.mvp.model.remote.resp;

import com.miletro.protect.mvp.model.entity.BindDevice;

import java.util.List;

/***********************************
 * function 查询当前用户绑定的所有设备列表
 ***********************************/
public class DeviceListResp extends BaseResp<List<BindDevice>> {
}
