/*
 * Command with code 193 that sends an AdvInfoParam and expects an ADVInfoResponse, named by its
 * simple class name.
 */
package app.command;

import com.jieli.jl_rcsp.model.response.ADVInfoResponse;

import param.AdvInfoParam;

import rcsp.protocol.ParamCommandWithResponse;

public class AdvInfoCommand extends ParamCommandWithResponse<AdvInfoParam, ADVInfoResponse> {
    public AdvInfoCommand(AdvInfoParam param) {
        super(193, AdvInfoCommand.class.getSimpleName(), param);
    }
}
