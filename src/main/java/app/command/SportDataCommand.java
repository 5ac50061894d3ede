/*
 * Command with code 194 that sends a SportDataParam and, unlike the others here, declares no
 * response type.
 */
package app.command;

import param.SportDataParam;

import rcsp.protocol.ParamCommand;

public class SportDataCommand extends ParamCommand<SportDataParam> {
    public SportDataCommand(SportDataParam param) {
        super(194, SportDataCommand.class.getSimpleName(), param);
    }
}
