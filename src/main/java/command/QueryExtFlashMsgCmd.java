/*
 * Models a query about the watch's external flash as a command sent under ExtFlashIOCmd's op code,
 * whose answer is read into an ExtFlashMsgResponse.
 */
package command;

import model.ExtFlashMsgResponse;
import rcsp.protocol.BaseCommand;
import rcsp.protocol.BaseParameter;

/**
 * Asks the watch about its external flash.
 */
public class QueryExtFlashMsgCmd extends BaseCommand<BaseParameter, ExtFlashMsgResponse> {
    public QueryExtFlashMsgCmd(BaseParameter param) {
        super(ExtFlashIOCmd.OP_CODE, QueryExtFlashMsgCmd.class.getSimpleName(), 2);
        setParam(param);
    }
}
