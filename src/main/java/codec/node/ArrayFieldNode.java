/*
 * Command with response that sends an ArrayFieldParam under command code 8, expects a
 * CommonResponse, and is named after the class.
 */
package codec.node;

import params.ArrayFieldParam;

import rcsp.protocol.CommonResponse;
import rcsp.protocol.ParamCommandWithResponse;

public class ArrayFieldNode extends ParamCommandWithResponse<ArrayFieldParam, CommonResponse> {

    public ArrayFieldNode(ArrayFieldParam param) {
        super(8, ArrayFieldNode.class.getSimpleName(), param);
    }
}
