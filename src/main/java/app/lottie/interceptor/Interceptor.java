/*
 * Declares one hook that takes a Request with its ResponseInfo and returns a ResponseInfo.
 */
package app.lottie.interceptor;

import app.request.Request;
import app.request.ResponseInfo;

public interface Interceptor {

    ResponseInfo intercept(Request request, ResponseInfo responseInfo);
}
