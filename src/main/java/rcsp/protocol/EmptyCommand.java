/*
 * BaseCommand with no parameter set, passing 3 as the third constructor argument.
 */
package rcsp.protocol;

public class EmptyCommand<R extends CommonResponse> extends BaseCommand<BaseParameter, R> {
    public EmptyCommand(int opCode, String tag) {
        super(opCode, tag, 3);
    }
}
