// Stand-in for the YCBT watch SDK (not served): events the watch sends on its own to the app.
package callback;

import java.util.HashMap;

public interface DeviceDataListener {
    void onDataResponse(int dataType, HashMap dataMap);
}
