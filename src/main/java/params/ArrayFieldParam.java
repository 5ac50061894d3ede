package params;

import rcsp.protocol.BaseParameter;

/**
 * Parameter of the ArrayField node.
 */
public class ArrayFieldParam extends BaseParameter {
}
