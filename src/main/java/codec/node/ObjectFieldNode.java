/*
 * Command with response for code 7 that sends an ObjectFieldParam, is typed to an
 * ObjectFieldResponse, and takes the class's simple name.
 */
package codec.node;

import params.ObjectFieldParam;

import responses.ObjectFieldResponse;

import rcsp.protocol.ParamCommandWithResponse;

public class ObjectFieldNode extends ParamCommandWithResponse<ObjectFieldParam, ObjectFieldResponse> {

    public ObjectFieldNode(ObjectFieldParam param) {
        super(7, ObjectFieldNode.class.getSimpleName(), param);
    }
}
