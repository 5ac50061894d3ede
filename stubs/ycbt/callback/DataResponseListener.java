// Stand-in for the YCBT watch SDK (not served): the answer to a command sent to the watch.
package callback;

import java.util.HashMap;

public interface DataResponseListener {
    /** code 0 = done; the map holds the watch's answer (null when there is none). */
    void onDataResponse(int code, float ratio, HashMap resultMap);
}
