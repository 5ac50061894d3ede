/*
 * Holds one protocol packet's header fields and parameter bytes. Setters return this, so a packet
 * can be built in one chained expression; opCodeSn and xmOpCode read as -1 until set. toString
 * renders paramData as hex through HexUtil.
 */
package rcsp.protocol;

import util.HexUtil;

/**
 * 协议基础包
 *
 */
public class BasePacket {
    private int type;
    private int hasResponse;
    private int unused;
    private int opCode;
    /**
     * Stored separately: setParamData does not update it, so it can differ from paramData's
     * length.
     */
    private int paramLen;
    private int status;
    private byte[] paramData;
    private int opCodeSn = -1;
    private int xmOpCode = -1;

    public int getHasResponse() {
        return this.hasResponse;
    }

    public int getOpCode() {
        return this.opCode;
    }

    public int getOpCodeSn() {
        return this.opCodeSn;
    }

    public byte[] getParamData() {
        return this.paramData;
    }

    public int getParamLen() {
        return this.paramLen;
    }

    public int getStatus() {
        return this.status;
    }

    public int getXmOpCode() {
        return this.xmOpCode;
    }

    public int getType() {
        return this.type;
    }

    public BasePacket setHasResponse(int hasResponse) {
        this.hasResponse = hasResponse;
        return this;
    }

    public BasePacket setOpCode(int opCode) {
        this.opCode = opCode;
        return this;
    }

    public BasePacket setOpCodeSn(int opCodeSn) {
        this.opCodeSn = opCodeSn;
        return this;
    }

    /**
     * Stores the array reference itself, so later changes to the caller's array show up here.
     */
    public BasePacket setParamData(byte[] paramData) {
        this.paramData = paramData;
        return this;
    }

    public BasePacket setParamLen(int paramLen) {
        this.paramLen = paramLen;
        return this;
    }

    public BasePacket setStatus(int status) {
        this.status = status;
        return this;
    }

    public BasePacket setType(int type) {
        this.type = type;
        return this;
    }

    public BasePacket setXmOpCode(int xmOpCode) {
        this.xmOpCode = xmOpCode;
        return this;
    }

    @Override
    public String toString() {
        return "BasePacket{type=" + this.type + ", hasResponse=" + this.hasResponse + ", unused=" + this.unused + ", opCode=" + this.opCode + ", paramLen=" + this.paramLen + ", status=" + this.status + ", opCodeSn=" + this.opCodeSn + ", xmOpCode=" + this.xmOpCode + ", paramData=" + HexUtil.toHexString(this.paramData) + '}';
    }
}
