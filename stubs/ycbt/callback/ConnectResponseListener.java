// Stand-in for the YCBT watch SDK (not served): the result of a connect, or a connection state change.
package callback;

public interface ConnectResponseListener {
    /** 0 = connected; otherwise the failure or the new connection state. */
    void onConnectResponse(int code);
}
