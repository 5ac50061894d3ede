// Stand-in for the JPush/JCore push SDK (not served): keeps the registration id, the alias and the
// collection consent on the device, and hands the app's JPushMessageReceiver the results that the
// push service would send, as a broadcast to this package.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push connection service that the app subclasses; the stand-in keeps no connection. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
