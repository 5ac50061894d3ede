/*
 * Command with code 213 that takes no parameter and expects a DeviceInfoResponse.
 */
package app.command;

import response.DeviceInfoResponse;

import rcsp.protocol.EmptyCommand;

public class DeviceInfoCommand extends EmptyCommand<DeviceInfoResponse> {

    public DeviceInfoCommand() {
        super(213, DeviceInfoCommand.class.getSimpleName());
    }
}
