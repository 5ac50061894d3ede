package params;

import rcsp.protocol.BaseParameter;

/**
 * Parameter of the ObjectField node.
 */
public class ObjectFieldParam extends BaseParameter {
}
