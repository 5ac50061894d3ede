package api;

import connection.RcspConnection;

/**
 * An operation on a watch over an RCSP connection.
 */
public interface IRcspOperation {
    boolean isPaused();

    void destroy();

    IWatchManager getWatchManager();

    void jumpToUpdateResource(boolean isFatFs, OperationCallback<Boolean> callback);

    RcspConnection getRcspOp();
}
