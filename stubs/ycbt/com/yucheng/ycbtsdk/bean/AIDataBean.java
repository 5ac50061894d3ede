// Stand-in for the YCBT watch SDK (not served): the ECG diagnosis of the SDK's AI engine. The field names
// are the ones the app reads.
package com.yucheng.ycbtsdk.bean;

public class AIDataBean {
    /** heart rate */
    public short n;
    /** QRS type */
    public int o;
    /** atrial fibrillation */
    public boolean p;

    public AIDataBean(short heart, int qrsType, boolean atrialFibrillation) {
        this.n = heart;
        this.o = qrsType;
        this.p = atrialFibrillation;
    }
}
