/*
 * Repeats a request until it gets a successful (2xx) response or has made three extra attempts,
 * pausing two seconds after each extra attempt. Exceptions from the chain become null responses.
 * It throws IOException only when the last attempt still produced no response at all. Worked
 * example: four failed responses mean four requests and 6 seconds of sleeping, and the last failed
 * response is returned, not thrown.
 */
package com.miletro.protect.mvp.model.remote;

import com.miletro.protect.utils.ThreadUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import logging.Logger;

public class RetryInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = proceedSafely(chain,  request);
        String url = request.url().toString();
        Logger.log("DomainManager", "--------------------------------------------------start--------------------------------------------------");
        final int maxRetry = 3;// 最大重试次数
        int retryNum = 0;
        // The previous response is closed before proceeding again, which releases its body and
        // connection.
        while ((response == null || !response.isSuccessful()) && retryNum < maxRetry) {
            if (response != null) response.close();
            response = proceedSafely(chain, request);
            //延迟重试
            retryNum++;
            // The sleep comes after the retry, so it also delays a retry that succeeded.
            ThreadUtils.sleepQuietly(2_000);
            Logger.log("DomainManager",url + "  ===>" + "正在重试第 " + retryNum + " 次");
        }
        if (response == null){
            throw new IOException();
        }
        Logger.log("DomainManager","接口 "+response.request().url() +"  " + "请求" + (response.isSuccessful() ? "成功" : "失败"));
        Logger.log("DomainManager", "--------------------------------------------------end--------------------------------------------------");
        return response;
    }

    /**
     * Prints the stack trace and returns null, so the loop treats a thrown failure like an
     * unsuccessful response.
     */
    private Response proceedSafely(Chain chain, Request request) {
        try {
            return chain.proceed(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
