package param;

import rcsp.protocol.BaseParameter;

/**
 * Parameter of the AdvInfo command.
 */
public class AdvInfoParam extends BaseParameter {
}
