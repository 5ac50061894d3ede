/*
 * Command with code 192 that sends a DeviceStatusParam and expects a DeviceStatusResponse; its
 * simple class name serves as its name.
 */
package app.command;

import param.DeviceStatusParam;

import response.DeviceStatusResponse;

import rcsp.protocol.ParamCommandWithResponse;

/**
 * 设备状态指令
 */
public class DeviceStatusCommand extends ParamCommandWithResponse<DeviceStatusParam, DeviceStatusResponse> {

    public DeviceStatusCommand(DeviceStatusParam param) {
        super(192, DeviceStatusCommand.class.getSimpleName(), param);
    }
}
