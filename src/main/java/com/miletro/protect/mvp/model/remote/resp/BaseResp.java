/*
 * Generic response envelope holding a numeric status code, a message and a payload whose type is
 * fixed by each subclass; the remote service interface decodes server replies into it or its
 * subclasses.
 */
package com.miletro.protect.mvp.model.remote.resp;

import java.io.Serializable;

public class BaseResp<T> implements Serializable {

    private int code;
    private String message;
    private T data;

    public BaseResp() {}

    public BaseResp(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Chains to the two-argument constructor with code 0, so the object starts out reporting
     * failure.
     */
    public BaseResp(String message) {
        this(0, message);
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return message;
    }

    /**
     * Success means exactly code 200; an object from either the no-argument or the message-only
     * constructor has code 0 and reports failure until setCode(200) is called.
     */
    public boolean isSuccess() {
        return code == 200;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "BaseResp{" +
                "code=" + code +
                ", msg='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
