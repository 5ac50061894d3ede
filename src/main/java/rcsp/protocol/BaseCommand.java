/*
 * Holds one protocol command as it travels between caller and device: op code, name and type are
 * fixed at construction, while sequence number, status, parameter and the device's response are
 * filled in later through setters. The type parameters tie each command class to its own parameter
 * and response classes.
 */
package rcsp.protocol;

/**
 * 协议命令：操作码、序号、参数与设备的回复
 */
public class BaseCommand<P extends BaseParameter, R extends CommonResponse> {
    private final int opCode;
    private final String name;
    /**
     * 1 = parameter without response, 2 = parameter with response, 3 = no parameter.
     */
    private final int type;
    /**
     * Stays -1 until setOpCodeSn is called with a real sequence number.
     */
    private int opCodeSn = -1;
    private int status;
    private P param;
    private R response;

    public BaseCommand(int opCode, String name, int type) {
        this.opCode = opCode;
        this.name = name;
        this.type = type;
    }

    public int getOpCode() {
        return opCode;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getOpCodeSn() {
        return opCodeSn;
    }

    public void setOpCodeSn(int opCodeSn) {
        this.opCodeSn = opCodeSn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public P getParam() {
        return param;
    }

    /**
     * Returns this so a command can be created and given its parameter in a single expression.
     */
    public BaseCommand<P, R> setParam(P param) {
        this.param = param;
        return this;
    }

    public R getResponse() {
        return response;
    }

    public void setResponse(R response) {
        this.response = response;
    }

    @Override
    public String toString() {
        // The response is left out of the text; only the fields up to the parameter are printed.
        return "BaseCommand{opCode=" + opCode + ", name='" + name + '\'' + ", type=" + type + ", opCodeSn=" + opCodeSn + ", status=" + status + ", param=" + param + '}';
    }
}
