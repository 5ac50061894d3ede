/*
 * Static helpers that build external-flash commands: each creates a BaseParameter, sets the
 * extended op code from the constants below, adds a payload where needed, and wraps it in a query
 * or IO command. The query has no payload; the other four carry a UTF-8 file name, a single flag
 * byte, or both.
 */
package util;

import command.ExtFlashIOCmd;
import command.QueryExtFlashMsgCmd;
import rcsp.protocol.BaseParameter;

import java.nio.charset.StandardCharsets;

/**
 * Builds the external-flash commands. The extended op code of the parameter names the operation.
 */
public class CommandBuilder {
    /**
     * Values of the extended op code; each builder below uses exactly one of them.
     */
    public static final int OP_QUERY = 0;
    public static final int OP_CREATE_FILE = 1;
    public static final int OP_DELETE_FILE = 2;
    public static final int OP_JUMP_TO_UPDATE_RESOURCE = 3;
    public static final int OP_WRITE_RESOURCE_OTA_FLAG = 4;

    public static QueryExtFlashMsgCmd buildQueryExtFlashMsgCmd() {
        return new QueryExtFlashMsgCmd(new BaseParameter().setXmOpCode(OP_QUERY));
    }

    /**
     * Payload: the operate byte, then the file name in UTF-8.
     */
    public static ExtFlashIOCmd buildCreateFileCmd(String fileName, int operate) {
        byte[] name = fileName.getBytes(StandardCharsets.UTF_8);
        // One extra byte at the front holds the operate value; for example operate 1 and the
        // 5-byte name "a.bin" give a 6-byte payload starting with 0x01.
        byte[] payload = new byte[name.length + 1];
        // The cast keeps only the low 8 bits, so operate 257 is sent as 1.
        payload[0] = (byte) operate;
        System.arraycopy(name, 0, payload, 1, name.length);
        return new ExtFlashIOCmd(new BaseParameter().setXmOpCode(OP_CREATE_FILE).setPayload(payload));
    }

    public static ExtFlashIOCmd buildDeleteFileCmd(String fileName) {
        return new ExtFlashIOCmd(new BaseParameter().setXmOpCode(OP_DELETE_FILE).setPayload(fileName.getBytes(StandardCharsets.UTF_8)));
    }

    public static ExtFlashIOCmd buildJumpToUpdateResourceCmd(boolean isFatFs) {
        // The flag byte is 1 for true and 0 for false; buildWriteResourceOtaFlagCmd encodes its
        // flag the same way.
        return new ExtFlashIOCmd(new BaseParameter().setXmOpCode(OP_JUMP_TO_UPDATE_RESOURCE).setPayload(new byte[]{(byte) (isFatFs ? 1 : 0)}));
    }

    public static ExtFlashIOCmd buildWriteResourceOtaFlagCmd(boolean isEnter) {
        return new ExtFlashIOCmd(new BaseParameter().setXmOpCode(OP_WRITE_RESOURCE_OTA_FLAG).setPayload(new byte[]{(byte) (isEnter ? 1 : 0)}));
    }
}
