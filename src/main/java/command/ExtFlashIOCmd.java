package command;

import rcsp.protocol.BaseCommand;
import rcsp.protocol.BaseParameter;
import rcsp.protocol.CommonResponse;

/**
 * A file operation on the watch's external flash; the parameter's extended op code names the
 * operation (see CommandBuilder).
 */
public class ExtFlashIOCmd extends BaseCommand<BaseParameter, ExtFlashIOCmd.Response> {
    public static final int OP_CODE = 6;

    public ExtFlashIOCmd(BaseParameter param) {
        super(OP_CODE, ExtFlashIOCmd.class.getSimpleName(), 2);
        setParam(param);
    }

    /**
     * The watch's answer: result 0 = done, and the file data it sent back.
     */
    public static class Response extends CommonResponse {
        private int result;
        private byte[] fileData;

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public byte[] getFileData() {
            return fileData;
        }

        public void setFileData(byte[] fileData) {
            this.fileData = fileData;
        }
    }
}
