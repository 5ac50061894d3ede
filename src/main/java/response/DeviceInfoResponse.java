package response;

import rcsp.protocol.CommonResponse;

/**
 * The watch's answer to the DeviceInfo command.
 */
public class DeviceInfoResponse extends CommonResponse {
}
