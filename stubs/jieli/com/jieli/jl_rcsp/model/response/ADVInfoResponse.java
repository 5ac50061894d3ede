// Stand-in for the JieLi RCSP SDK (not served): a device's answer to the advertisement-info command.
package com.jieli.jl_rcsp.model.response;

import rcsp.protocol.CommonResponse;

public class ADVInfoResponse extends CommonResponse {
}
