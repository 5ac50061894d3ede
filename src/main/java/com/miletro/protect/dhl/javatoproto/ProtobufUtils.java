/*
 * Decodes serialized DataMessage bytes back into a one-line JSON string. Empty input or a parse
 * failure is logged and returns null instead of throwing.
 */
package com.miletro.protect.dhl.javatoproto;

import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

public class ProtobufUtils {
    private static final String TAG = "ProtobufUtils";

    /**
     * 解析 DataMessage 的 byte[] 到 JSON
     *
     * @param bytes protobuf byte[]
     * @return JSON 格式字符串
     */
    public static String parseProtobufToJSON(byte[] bytes) {
        // Empty input is rejected before parsing because protobuf would decode zero bytes into a
        // default message instead of failing.
        if (bytes == null || bytes.length == 0) {
            Log.w(TAG, "Input byte array is null or empty");
            return null;
        }

        try {
            DataProto.DataMessage dataMessage = DataProto.DataMessage.parseFrom(bytes);

            // Default-valued fields such as 0 or "" are written out, names stay as declared in the
            // .proto file instead of lowerCamelCase, and whitespace is dropped so the JSON fits on
            // one line.
            JsonFormat.Printer printer = JsonFormat.printer()
                    .includingDefaultValueFields()
                    .preservingProtoFieldNames()
                    .omittingInsignificantWhitespace();

            String json = printer.print(dataMessage);
            Log.d(TAG, "Protobuf parsed successfully to JSON:\n" + json);
            return json;

        } catch (InvalidProtocolBufferException e) {
            Log.e(TAG, "Failed to parse Protobuf bytes", e);
        } catch (Exception e) {
            Log.e(TAG, "Unexpected error during Protobuf parsing", e);
        }

        return null;
    }

}
