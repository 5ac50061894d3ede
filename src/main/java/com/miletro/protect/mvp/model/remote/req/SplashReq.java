/*
 * Adds nothing to BaseReq, so it carries only the session user id.
 */
package com.miletro.protect.mvp.model.remote.req;

public class SplashReq extends BaseReq {
}
