// Stand-in for the YCBT watch SDK (not served): receives the heart values the SDK's parser decodes.
package callback;

import java.util.List;

public interface HeartDataListener {
    void onHeartData(List<Integer> values);
}
