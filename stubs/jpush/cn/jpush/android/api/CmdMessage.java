// Stand-in for the JPush/JCore push SDK (not served): keeps the registration id, the alias and the
// collection consent on the device, and hands the app's JPushMessageReceiver the results that the
// push service would send, as a broadcast to this package.
package cn.jpush.android.api;

public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
