/*
 * Command with code 196 that sends an AlarmParam and expects a CommonResponse, named by its simple
 * class name.
 */
package app.command;

import param.AlarmParam;

import rcsp.protocol.CommonResponse;
import rcsp.protocol.ParamCommandWithResponse;

public class AlarmCommand extends ParamCommandWithResponse<AlarmParam, CommonResponse> {
    public AlarmCommand(AlarmParam param) {
        super(196, AlarmCommand.class.getSimpleName(), param);
    }
}
