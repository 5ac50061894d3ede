package response;

import rcsp.protocol.CommonResponse;

/**
 * The watch's answer to the DeviceStatus command.
 */
public class DeviceStatusResponse extends CommonResponse {
}
