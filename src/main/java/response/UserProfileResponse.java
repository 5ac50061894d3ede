package response;

import rcsp.protocol.CommonResponse;

/**
 * The watch's answer to the UserProfile command.
 */
public class UserProfileResponse extends CommonResponse {
}
