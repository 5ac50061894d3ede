package param;

import rcsp.protocol.BaseParameter;

/**
 * Parameter of the SportData command.
 */
public class SportDataParam extends BaseParameter {
}
