package result;

import rcsp.protocol.BaseError;

/**
 * Result of a device command: the value, or the error.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(BaseError error);
}
