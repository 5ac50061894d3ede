/*
 * Adds a timestamp t and a signature to every request's query string. JsonUtils.buildSign computes
 * the signature from the request as it arrives, the same t and the session user id. Anything that
 * later interceptors add is therefore not covered by the signature.
 */
package com.miletro.protect.mvp.model.remote;

import com.miletro.protect.app.AppSession;
import com.miletro.protect.utils.DateUtils;
import com.miletro.protect.utils.JsonUtils;

import java.io.IOException;
import java.util.Date;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 签名拦截器
 */
public class SignInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Seconds since the Unix epoch by the device clock, written as a decimal string.
        String t = String.valueOf(DateUtils.toUnixSeconds(new Date()));
        long userId = AppSession.getInstance().getUserId();
        Request request = chain.request();
        String sign = JsonUtils.buildSign(request, t, userId);
        HttpUrl newUrl = request.url().newBuilder()
                .addQueryParameter("t", t)
                .addQueryParameter("sign", sign)
                .build();
        // Method, headers and body are kept; only the URL changes.
        Request newRequest = request.newBuilder().url(newUrl.toString()).build();

        return chain.proceed(newRequest);
    }
}
