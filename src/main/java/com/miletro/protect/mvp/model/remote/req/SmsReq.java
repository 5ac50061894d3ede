/*
 * Request for SMS verification in two forms: one carries the phone number and phoneCode, the other
 * the received code. Each constructor leaves the other form's fields null, and both add the
 * session user id.
 */
package com.miletro.protect.mvp.model.remote.req;

public class SmsReq extends BaseReq {
    private String phoneNum;
    private String phoneCode;
    private String code;         //验证码

    public SmsReq(String phoneNum, String phoneCode) {
        super();
        this.phoneNum = phoneNum;
        this.phoneCode = phoneCode;
    }

    public SmsReq(String code) {
        super();
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

}
