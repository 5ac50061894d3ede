/*
 * Serializes a request parameter as an optional one-byte extension opcode followed by the payload
 * bytes.
 */
package rcsp.protocol;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 基础请求参数
 */
public class BaseParameter {
    /**
     * 扩展操作码，-1 表示不写入
     */
    private int xmOpCode;
    /**
     * 请求载荷
     */
    private byte[] payload;

    public BaseParameter(){
        this.xmOpCode = -1;
    }

    /**
     * java io字节序列化
     */
    public byte[] toBytes(){
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // -1 means no opcode byte. ByteArrayOutputStream.write(int) keeps only the low 8 bits, so
        // 0x1A5 is written as 0xA5.
        if(xmOpCode != -1) {
            byteArrayOutputStream.write(xmOpCode);
        }
        if(payload != null && payload.length > 0){
            try {
                byteArrayOutputStream.write(payload);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // For example, xmOpCode 2 with payload {7, 8} gives {2, 7, 8}; the defaults give an empty
        // array.
        return byteArrayOutputStream.toByteArray();
    }

    public int getXmOpCode() {
        return xmOpCode;
    }

    public BaseParameter setPayload(byte[] payload) {
        this.payload = payload;
        return this;
    }

    public BaseParameter setXmOpCode(int xmOpCode) {
        this.xmOpCode = xmOpCode;
        return this;
    }


    @Override
    public String toString() {
        // The payload is left out of the text.
        return "BaseParameter{" + "xmOpCode=" + xmOpCode + '}';
    }
}
