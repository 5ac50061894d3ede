package param;

import rcsp.protocol.BaseParameter;

/**
 * Parameter of the Alarm command.
 */
public class AlarmParam extends BaseParameter {
}
