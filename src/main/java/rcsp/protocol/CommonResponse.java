/*
 * Adds an extension opcode, -1 until set, to RawResponse; toString shows only that opcode, not the
 * data.
 */
package rcsp.protocol;

public class CommonResponse extends RawResponse {
    private int xmOpCode = -1;

    public int getXmOpCode() {
        return this.xmOpCode;
    }

    public void setXmOpCode(int xmOpCode) {
        this.xmOpCode = xmOpCode;
    }

    @Override
    public String toString() {
        return "CommonResponse{xmOpCode=" + this.xmOpCode + '}';
    }
}
