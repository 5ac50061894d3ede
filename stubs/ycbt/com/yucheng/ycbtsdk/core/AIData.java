// Stand-in for the YCBT watch SDK's AI engine (not served; an engine): a plain computation, not a model.
// From initAIData on it takes what the SDK receives: the ECG samples it delivers (real-time 1541, 250 a
// second) and the values pushed with WatchClient.putAiValue (RRI in ms, HRV). The diagnosis: the R-R
// intervals are the pushed RRIs, else the distances between the R peaks found in the samples; the heart
// rate is 60000 / their mean, atrial fibrillation is their irregularity (successive intervals differ by
// more than 10% of the mean, root mean square), and the QRS type is 1 narrow or 2 wide (120 ms or more)
// from the R peaks' width in the trace, 0 with no R peak. Fewer than two intervals give no diagnosis.
package com.yucheng.ycbtsdk.core;

import com.yucheng.ycbtsdk.bean.AIDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AIData {
    public static final int KEY_RRI = 3;
    public static final int KEY_HRV = 4;

    private static final int SAMPLES_PER_SECOND = 250;
    /** No second R peak within 200 ms of one. */
    private static final int REFRACTORY_SAMPLES = SAMPLES_PER_SECOND / 5;

    private static final AIData INSTANCE = new AIData();

    private final Map<Integer, Float> values = new HashMap<>();
    private final List<Float> rris = new ArrayList<>();
    private final List<Integer> samples = new ArrayList<>();

    public static AIData getInstance() {
        return INSTANCE;
    }

    public synchronized AIDataBean getAIResult() {
        List<Integer> peaks = rPeaks();
        List<Float> intervals = new ArrayList<>(rris);
        if (intervals.isEmpty()) {
            for (int i = 1; i < peaks.size(); i++) {
                intervals.add((peaks.get(i) - peaks.get(i - 1)) * 1000F / SAMPLES_PER_SECOND);
            }
        }
        if (intervals.size() < 2) {
            return null;
        }
        float mean = 0;
        for (float rr : intervals) {
            mean += rr / intervals.size();
        }
        float squares = 0;
        for (int i = 1; i < intervals.size(); i++) {
            float d = intervals.get(i) - intervals.get(i - 1);
            squares += d * d / (intervals.size() - 1);
        }
        boolean atrialFibrillation = Math.sqrt(squares) > 0.1 * mean;
        return new AIDataBean((short) Math.round(60000 / mean), qrsType(peaks), atrialFibrillation);
    }

    /** The R peaks: the top of each run of samples above half-way from the mean to the highest sample. */
    private List<Integer> rPeaks() {
        List<Integer> peaks = new ArrayList<>();
        if (samples.isEmpty()) {
            return peaks;
        }
        float threshold = (baseline() + max()) / 2;
        int i = 0;
        while (i < samples.size()) {
            if (samples.get(i) <= threshold) {
                i++;
                continue;
            }
            int top = i;
            for (; i < samples.size() && samples.get(i) > threshold; i++) {
                if (samples.get(i) > samples.get(top)) {
                    top = i;
                }
            }
            if (peaks.isEmpty() || top - peaks.get(peaks.size() - 1) >= REFRACTORY_SAMPLES) {
                peaks.add(top);
            }
        }
        return peaks;
    }

    /** 1 narrow, 2 wide: the mean time around the R peaks above a fifth of their height over the mean. */
    private int qrsType(List<Integer> peaks) {
        if (peaks.isEmpty()) {
            return 0;
        }
        float baseline = baseline();
        float width = 0;
        for (int top : peaks) {
            float level = baseline + (samples.get(top) - baseline) / 5;
            int from = top;
            while (from > 0 && samples.get(from - 1) > level) {
                from--;
            }
            int to = top;
            while (to < samples.size() - 1 && samples.get(to + 1) > level) {
                to++;
            }
            width += (to - from + 1) * 1000F / SAMPLES_PER_SECOND / peaks.size();
        }
        return width < 120 ? 1 : 2;
    }

    private float baseline() {
        float sum = 0;
        for (int s : samples) {
            sum += s;
        }
        return sum / samples.size();
    }

    private int max() {
        int max = Integer.MIN_VALUE;
        for (int s : samples) {
            max = Math.max(max, s);
        }
        return max;
    }

    public synchronized void initAIData() {
        values.clear();
        rris.clear();
        samples.clear();
    }

    /**
     * No model runs here, so the window length and the record flag are not used; 0 = ready.
     */
    public int initHeart(int length, boolean record) {
        return 0;
    }

    synchronized void put(int key, float value) {
        values.put(key, value);
        if (key == KEY_RRI) {
            rris.add(value);
        }
    }

    /** The ECG samples the SDK delivered to the app. */
    synchronized void addSamples(List<Integer> delivered) {
        samples.addAll(delivered);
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
