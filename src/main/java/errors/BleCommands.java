package errors;

import rcsp.protocol.BaseError;

/**
 * Builds the errors of a command.
 */
public class BleCommands {
    /**
     * A null message takes the text of the code from BleErrors.
     */
    public static BaseError createError(int opCode, int code, int subCode, String message) {
        return new BaseError(code, subCode, message != null ? message : BleErrors.getErrorDesc(code)).setOpCode(opCode);
    }

    public static String getErrorDesc(int code) {
        return BleErrors.getErrorDesc(code);
    }
}
