package errors;

/**
 * Texts of the error codes the RCSP layer reports.
 */
public class BleErrors {
    /** The result handler gave no result. */
    public static final int ERR_NO_RESULT = 12289;
    /** The device answered with a nonzero status. */
    public static final int ERR_COMMAND_STATUS = 12292;
    /** The result handler rejected the answer. */
    public static final int ERR_RESULT_CHECK = 12293;

    public static String getErrorDesc(int code) {
        switch (code) {
            case ERR_NO_RESULT:
                return "The response carries no result";
            case ERR_COMMAND_STATUS:
                return "The device answered with an error status";
            case ERR_RESULT_CHECK:
                return "The response failed the result check";
            default:
                return "Unknown error: " + code;
        }
    }
}
