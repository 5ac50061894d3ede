// Stand-in for the JPush/JCore push SDK (not served): keeps the registration id, the alias and the
// collection consent on the device, and hands the app's JPushMessageReceiver the results that the
// push service would send, as a broadcast to this package.
package cn.jpush.android.api;

public class NotificationMessage {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId
                + ", notificationTitle='" + notificationTitle + "', notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}
