/*
 * Keeps the data array reference as given, without copying or checking it.
 */
package rcsp.protocol;

/**
 * 原始的 data 部分响应
 */
public class RawResponse {
    /**
     * 响应载荷
     */
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
