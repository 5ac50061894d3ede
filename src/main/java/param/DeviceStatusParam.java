package param;

import rcsp.protocol.BaseParameter;

/**
 * Parameter of the DeviceStatus command.
 */
public class DeviceStatusParam extends BaseParameter {
}
