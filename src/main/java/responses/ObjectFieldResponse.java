package responses;

import rcsp.protocol.CommonResponse;

/**
 * The watch's answer to the ObjectField node.
 */
public class ObjectFieldResponse extends CommonResponse {
}
