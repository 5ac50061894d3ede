/*
 * Carries an interaction error: the three constructors chain down to one, with code defaulting to
 * 0 and, in the one-argument form, the message looked up from BleCommands.getErrorDesc. setOpCode
 * returns this for chaining, and toString prints all four fields.
 */
package rcsp.protocol;

import errors.BleCommands;

/**
 * 数据交互错误类
 *
 */
public class BaseError {
    /**
     * 错误码
     */
    private int code;
    /**
     * 错误状态码
     */
    private int subCode;
    /**
     * 操作ID
     */
    private int opCode;
    /**
     * 错误描述
     */
    private String message;

    public BaseError(int subCode) {
        this(subCode, BleCommands.getErrorDesc(subCode));
    }

    public BaseError(int subCode, String message) {
        this(0, subCode, message);
    }

    public BaseError(int code, int subCode, String message) {
        this.code = code;
        this.subCode = subCode;
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }

    public int getSubCode() {
        return this.subCode;
    }

    public BaseError setOpCode(int opCode) {
        this.opCode = opCode;
        return this;
    }

    @Override
    public String toString() {
        return "BaseError{code=" + this.code + ", subCode=" + this.subCode + ", opCode=" + this.opCode + ", message='" + this.message + '\'' + '}';
    }
}
