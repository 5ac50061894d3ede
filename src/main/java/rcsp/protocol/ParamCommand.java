/*
 * BaseCommand answered by CommonResponse, carrying the given parameter and passing 1 as the third
 * argument.
 */
package rcsp.protocol;

public class ParamCommand<P extends BaseParameter> extends BaseCommand<P, CommonResponse> {
    public ParamCommand(int opCode, String tag, P param) {
        super(opCode, tag, 1);
        setParam(param);
    }
}
