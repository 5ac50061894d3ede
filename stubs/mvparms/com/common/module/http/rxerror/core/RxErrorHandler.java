// Stand-in for the RxErrorHandler library (not served): one handler for the errors of every
// request; what to do with an error is left to the listener the app gives.
package com.common.module.http.rxerror.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class RxErrorHandler {

    public interface ResponseErrorListener {
        void handleResponseError(@NonNull Context context, @NonNull Throwable t);
    }

    private final Context mContext;
    private final ResponseErrorListener mListener;

    public RxErrorHandler(@NonNull Context context, @NonNull ResponseErrorListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    public void handleError(@NonNull Throwable t) {
        mListener.handleResponseError(mContext, t);
    }
}
