package param;

import rcsp.protocol.BaseParameter;

/**
 * Parameter of the UserProfile command.
 */
public class UserProfileParam extends BaseParameter {
}
