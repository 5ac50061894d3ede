package api;

import rcsp.protocol.BaseError;

/**
 * Result of an RCSP operation.
 */
public interface OperationCallback<T> {
    void onSuccess(T result);

    void onFailed(BaseError error);
}
