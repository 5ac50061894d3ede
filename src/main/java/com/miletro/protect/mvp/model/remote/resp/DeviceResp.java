/*
 * Response envelope whose payload is a single bound device record.
 */
package com.miletro.protect.mvp.model.remote.resp;

import com.miletro.protect.mvp.model.entity.BindDevice;

public class DeviceResp extends BaseResp<BindDevice> {
}
