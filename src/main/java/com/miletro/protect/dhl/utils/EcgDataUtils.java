/*
 * Converts ECG samples between raw bytes, integer lists and JSON. Bytes are read and written as
 * little-endian 32-bit ints, so listIntToByteArray and byteArrayToIntList undo each other for
 * lists without nulls; downsampleWithAveragingAndScaling shrinks an int stream to a third of its
 * length, and parseEcgData reads a JSON number array as floats. Null or empty input gives an empty
 * result, not null.
 */
package com.miletro.protect.dhl.utils;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class EcgDataUtils {
    private static final String TAG = "EcgDataUtils";

    private EcgDataUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
    public static List<Integer> byteArrayToIntList(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return Collections.emptyList();
        }

        if (bytes.length % 4 != 0) {
            // A 10-byte array keeps its first 8 bytes and yields 2 ints; the recursive call runs
            // once, since the truncated length is a multiple of 4.
            int validLength = (bytes.length / 4) * 4;
            Log.w("ECG", "字节数组长度不是4的倍数，截断处理");
            byte[] truncated = new byte[validLength];
            System.arraycopy(bytes, 0, truncated, 0, validLength);
            return byteArrayToIntList(truncated);
        }

        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        List<Integer> result = new ArrayList<>(bytes.length / 4);

        for (int i = 0; i < bytes.length / 4; i++) {
            result.add(buffer.getInt());
        }
        return result;
    }

    public static List<Integer> downsampleWithAveragingAndScaling(List<Integer> inputData) {
        if (inputData == null || inputData.isEmpty()) {
            return Collections.emptyList();
        }

        List<Integer> result = new ArrayList<>();
        int sum = 0;
        int count = 0;

        for (Integer value : inputData) {
            if (value == null) continue;

            sum += value;
            count++;

            if (count % 3 == 0) {
                // Each group of three is averaged with integer division, divided by 40 and clamped
                // to [-500, 500]: 3000, 3300 and 3600 sum to 9900, average 3300 and scale to 82.
                // Null entries are skipped without counting, and a final group of one or two
                // values is dropped.
                int average = sum / 3;
                average = average / 40; // 缩放
                average = average > 500 ? 500 : (average < -500 ? -500 : average);
                result.add(average);

                // 重置累加器
                sum = 0;
                count = 0;
            }
        }

        return result;
    }

    public static byte[] listIntToByteArray(List<Integer> intList) {
        if (intList == null || intList.isEmpty()) {
            return new byte[0];
        }

        // 分配合适大小的ByteBuffer
        ByteBuffer buffer = ByteBuffer.allocate(intList.size() * Integer.BYTES)
                .order(ByteOrder.LITTLE_ENDIAN);

        // 写入所有整数
        for (Integer value : intList) {
            if (value != null) {
                buffer.putInt(value);
            }
        }

        // 返回字节数组
        return buffer.array();
    }

    public static List<Float> parseEcgData(String jsonStr) {
        if (jsonStr == null || jsonStr.trim().isEmpty()) {
            return Collections.emptyList();
        }

        try {
            // A non-numeric element or text that is not a JSON array throws JSONException, and the
            // call then returns an empty list rather than the points parsed so far; values are
            // narrowed from double to float.
            JSONArray jsonArray = new JSONArray(jsonStr.trim());
            List<Float> result = new ArrayList<>(jsonArray.length());

            for (int i = 0; i < jsonArray.length(); i++) {
                result.add((float) jsonArray.getDouble(i));
            }

            Log.d(TAG, "✅ JSON 解析成功，共 " + result.size() + " 个点");
            return result;
        } catch (JSONException e) {
            Log.e(TAG, "JSON 解析失败: " + e.getClass().getSimpleName() + " - " + e.getMessage());
            e.printStackTrace();
            return Collections.emptyList();
        }
    }
}
