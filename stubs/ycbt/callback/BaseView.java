// Stand-in for the YCBT watch SDK (not served): receives each watch found by a scan.
package callback;

import bean.Device;

public interface BaseView {
    void onScanResult(int code, Device device);
}
