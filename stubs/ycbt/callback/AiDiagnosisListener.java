// Stand-in for the YCBT watch SDK (not served): the ECG diagnosis of the SDK's AI engine.
package callback;

import com.yucheng.ycbtsdk.bean.AIDataBean;

public interface AiDiagnosisListener {
    void onAIDiagnosisResponse(AIDataBean aiDataBean);
}
