/*
 * Parameter-only command with code 9 that carries a ScalarFieldParam and declares no response
 * type.
 */
package codec.node;

import params.ScalarFieldParam;

import rcsp.protocol.ParamCommand;

public class ScalarFieldNode extends ParamCommand<ScalarFieldParam> {

    public ScalarFieldNode(ScalarFieldParam param) {
        super(9, ScalarFieldNode.class.getSimpleName(), param);
    }
}
