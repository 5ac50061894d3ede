/*
 * A process-wide singleton turns raw heart-rate packets into rate values and passes RR-interval
 * and HRV readings to the watch SDK's AI engine. analyze(byte[]) decodes each three-byte group
 * through HeartDataParser, then reads the current RRI and HRV from AIData and buffers each new RR
 * interval with the BPM derived from it. reset() reinitialises AIData and HeartDataParser and
 * empties both buffers; the constructor runs it once, and restartBind in YcbtClientApi runs it
 * again. The remaining methods hand straight through to AIData.
 */
package app.sdk;

import com.yucheng.ycbtsdk.bean.AIDataBean;
import com.yucheng.ycbtsdk.core.AIData;
import com.yucheng.ycbtsdk.core.WatchClient;

import callback.AiDiagnosisListener;
import callback.HeartDataListener;

import util.HeartDataParser;

import java.util.ArrayList;
import java.util.List;

public class HeartRateAnalyzer {

    private static HeartRateAnalyzer instance;
    private int heartMode;
    private int lastRate;

    /**
     * Holds one BPM value for each accepted RR interval and keeps growing until reset() clears it.
     */
    private List<Integer> bpmList = new ArrayList<>();
    /**
     * Holds the accepted RR intervals; no two entries in a row are equal.
     */
    private List<Float> rriList = new ArrayList<>();

    private HeartRateAnalyzer() {
        reset();
    }

    /**
     * Synchronized so that two threads calling for the first time cannot each build an instance.
     */
    public static synchronized HeartRateAnalyzer getInstance() {
        if (instance == null) {
            instance = new HeartRateAnalyzer();
        }
        return instance;
    }

    /**
     * This method is used to parse heart rate packet
     *
     * @param packet the received heart rate packet
     * @return the processed heart rate values
     */
    public List<Integer> analyze(byte[] packet) {
        byte[] copy = new byte[packet.length];
        System.arraycopy(packet, 0, copy, 0, packet.length);

        // The packet is consumed three bytes at a time
        int index = 0;
        List<Integer> rateList = new ArrayList<>();
        // Bytes left over that do not fill a group are ignored. For example, with 7 bytes the
        // groups start at 0 and 3, and byte 6 is skipped because 6 + 2 < 7 fails.
        while (index + 2 < copy.length) {
            byte data1 = copy[index++];
            byte data2 = copy[index++];
            byte data3 = copy[index++];
            // The & 0xFF turns each signed byte into a value from 0 to 255, so 0x90 arrives as 144
            // rather than -112.
            HeartDataParser.decode(data1 & 0xFF, data2 & 0xFF, data3 & 0xFF, rateList);

            float rri = getRri();
            float hrv = getHrv();
            // An RRI is kept only when it is non-zero and differs from the last one stored, so a
            // reading that repeats across groups is buffered once. For example, an RRI of 800 adds
            // a BPM of 75 (60000 / 800).
            if (rri != 0F && (rriList.size() == 0 || rri != rriList.get(rriList.size() - 1))) {
                bpmList.add((int) (60000 / rri));
                rriList.add(rri);
                WatchClient.getInstance().putAiValue(3, rri);
                WatchClient.getInstance().putAiValue(4, hrv);
            }

            if (hrv != 0) {
                lastRate = (int) hrv;
            }
        }
        // heartMode is passed on as it stands, together with every rate decoded from this packet.
        return HeartDataParser.process(heartMode, rateList);
    }

    /**
     * set data listener
     *
     * @param dataListener data listener
     */
    public void setDataListener(HeartDataListener dataListener) {
        HeartDataParser.setListener(dataListener);
    }

    public void analyze(AiDiagnosisListener listener) {
        listener.onAIDiagnosisResponse(getAiResult());
    }

    public AIDataBean getAiResult() {
        return AIData.getInstance().getAIResult();
    }

    public float getHrv() {
        return AIData.getInstance().getHrv();
    }

    public float getRri() {
        return AIData.getInstance().getRri();
    }

    public HeartRateAnalyzer reset() {
        initHeart(250, false);
        initAiData();
        HeartDataParser.reset();

        bpmList.clear();
        rriList.clear();
        return instance;
    }

    public void initAiData() {
        AIData.getInstance().initAIData();
    }

    public int initHeart(int dataLength, boolean needRecord) {
        return AIData.getInstance().initHeart(dataLength, needRecord);
    }

    public int makeValue(int packetIndex) {
        return AIData.getInstance().makeValue(packetIndex);
    }

    public int parseAiData(int mode) {
        return AIData.getInstance().parsonAIData(mode);
    }
}
