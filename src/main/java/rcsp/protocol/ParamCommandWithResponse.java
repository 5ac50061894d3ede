/*
 * Like ParamCommand but with a chosen response type, passing 2 as BaseCommand's third argument.
 */
package rcsp.protocol;

public class ParamCommandWithResponse<P extends BaseParameter, R extends CommonResponse> extends BaseCommand<P, R> {
    public ParamCommandWithResponse(int opCode, String tag, P param) {
        super(opCode, tag, 2);
        setParam(param);
    }
}
