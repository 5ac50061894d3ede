/*
 * Command with code 195 that sends a UserProfileParam and expects a UserProfileResponse; its
 * simple class name serves as its name.
 */
package app.command;

import param.UserProfileParam;

import response.UserProfileResponse;

import rcsp.protocol.ParamCommandWithResponse;

/**
 * 用户信息
 */
public class UserProfileCommand extends ParamCommandWithResponse<UserProfileParam, UserProfileResponse> {
    public UserProfileCommand(UserProfileParam param) {
        super(195, UserProfileCommand.class.getSimpleName(), param);
    }
}
