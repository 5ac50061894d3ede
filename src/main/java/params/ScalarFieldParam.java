package params;

import rcsp.protocol.BaseParameter;

/**
 * Parameter of the ScalarField node.
 */
public class ScalarFieldParam extends BaseParameter {
}
