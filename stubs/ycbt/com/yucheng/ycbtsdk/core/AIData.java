// Stand-in for the YCBT watch SDK's AI engine (not served; an engine): it runs no model. The diagnosis is
// the one set on the connected simulated watch, and RRI/HRV are the values pushed with WatchClient.putAiValue.
package com.yucheng.ycbtsdk.core;

import com.yucheng.ycbtsdk.bean.AIDataBean;
import com.yucheng.ycbtsdk.sim.SimulatedWatch;

import java.util.HashMap;
import java.util.Map;

public class AIData {
    public static final int KEY_RRI = 3;
    public static final int KEY_HRV = 4;

    private static final AIData INSTANCE = new AIData();

    private final Map<Integer, Float> values = new HashMap<>();

    public static AIData getInstance() {
        return INSTANCE;
    }

    public synchronized AIDataBean getAIResult() {
        SimulatedWatch watch = WatchClient.getInstance().getConnectedWatch();
        return watch == null ? null : watch.getAiResult();
    }

    public synchronized void initAIData() {
        values.clear();
    }

    /**
     * No model runs here, so the window length and the record flag are not used; 0 = ready.
     */
    public int initHeart(int length, boolean record) {
        return 0;
    }

    synchronized void put(int key, float value) {
        values.put(key, value);
    }

    public synchronized float getHrv() {
        Float v = values.get(KEY_HRV);
        return v == null ? 0F : v;
    }

    public synchronized float getRri() {
        Float v = values.get(KEY_RRI);
        return v == null ? 0F : v;
    }

    /** The value pushed under the key, truncated (0 when none was). */
    public synchronized int makeValue(int key) {
        Float v = values.get(key);
        return v == null ? 0 : (int) (float) v;
    }

    /** How many values have been pushed since the last initAIData. */
    public synchronized int parsonAIData(int mode) {
        return values.size();
    }
}
