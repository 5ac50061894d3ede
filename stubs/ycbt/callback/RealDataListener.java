// Stand-in for the YCBT watch SDK (not served): real-time readings the watch pushes (a null map = failed).
package callback;

import java.util.HashMap;

public interface RealDataListener {
    void onRealDataResponse(int dataType, HashMap resultMap);
}
