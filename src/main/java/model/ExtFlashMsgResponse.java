package model;

import rcsp.protocol.CommonResponse;

/**
 * The watch's answer about its external flash; kept per device as its profile.
 */
public class ExtFlashMsgResponse extends CommonResponse {
}
