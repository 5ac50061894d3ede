/*
 * Builds request signatures and wraps Gson for JSON conversion. buildSign reads an OkHttp request
 * body and parses it with MapDeserializer so number text survives. joinSortedParams then joins its
 * keys in sorted order, timestamp and uid are added, and Md5Utils.md5Hex hashes the result. toJson
 * and fromJson map null or empty input to empty results and log parse failures. A phone-number
 * check and a tokenizing pattern sit alongside.
 */
package com.miletro.protect.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import logging.Logger;

public class JsonUtils {

    private static String TAG = "k";
    private static String[] ignoredSymbols = new String[]{"“","《","…","……","－","~~~~","—","```","`````","??","．．．．．．．．．",};
    public static Pattern punctuationPattern = Pattern.compile("[\uff0c\u3002\uff1f\uff01\uff1a\uff1b\u00b7\u2026\uff0e\uff0e\uff0e\uff5e\uff06\uff20\uff03\uff0c\uff0e\uff1f\uff01\uff1a\uff1b\u3001\u2026\u2026\uff0e\uff0e\uff0e\uff0e\uff0e\uff0e\uff5e\uff06\uff20\uff03\u201c\u201d\u2018\u2019\u301d\u301e\u3000\uff02\uff07\uff02\uff07\u00b4\uff07\uff08\uff09\u3010\u3011\u300a\u300b\uff1c\uff1e\ufe5d\ufe5e\uff1c\uff1e\uff08\uff09\uff3c\uff3b\uff3c\uff3d\u00ab\u00bb\u2039\u203a\u3014\u3015\u3008\u3009\uff5b\uff5d\uff3b\uff3d\u300c\u300d\uff5b\uff5d\u3016\u3017\u300e\u300f\uff0f\uff5c\uff3c\uff5c\uff3f\u00af\uff3f\ufe4d\ufe4e\uff40\u00a6\u00a1\u00ad\u02ca\u00af]");

    /**
     * Tries, in order, a number with up to two decimal parts, a run of ASCII letters, one CJK
     * ideograph, then any single character; v1.2.3版 splits into v, 1.2.3 and 版.
     */
    static Pattern tokenPattern = Pattern.compile("(\\d+(\\.\\d+)?+(\\.\\d+)?)|[a-zA-Z]+|[\\u4e00-\\u9fa5]|.");


    /**
     * 对map进行排序并返回拼接keyValue顺序的字符串
     *
     * @param paramsMap 需要排序并拼接的字符串
     * @return 返回拼接keyValue顺序的字符串
     */
    public static String joinSortedParams(Map<String, Object> paramsMap) {
        // Keys sort by String natural order, so uppercase sorts before lowercase. {b=2, a=1,
        // c=null} becomes a=1&b=2&c=, an empty map gives an empty string, and nested maps or lists
        // are written via toString.
        Set<String> keySet = paramsMap.keySet();
        Object[] keyArr = keySet.toArray();
        Arrays.sort(keyArr);
        StringBuffer sb = new StringBuffer();
        boolean isFirst = true;
        for (Object key : keyArr) {
            if (isFirst) {
                isFirst = false;
            } else {
                sb.append("&");
            }
            sb.append(key);
            sb.append("=");
            Object value = paramsMap.get(key);
            String valueString = "";
            if (value != null) {
                valueString = String.valueOf(value);
            }
            sb.append(valueString);
        }
        return sb.toString();
    }

    /**
     * 获取签名数据
     */
    public static String buildSign(Request request, String timestamp, long userID) {
        String text = "";
        try {
            RequestBody body = request.body();
            Buffer requestBuffer = new Buffer();
            body.writeTo(requestBuffer);
            // The body's declared charset wins. UTF-8 applies only when the content type is
            // missing or names no charset.
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            text = requestBuffer.readString(charset);
            //获取sign签名
            Gson gson = new GsonBuilder().registerTypeAdapter(new TypeToken<Map<String, Object>>() {}
                    .getType(), new MapDeserializer()).create();
            // The registered adapter covers this exact Map type, so {"b":5,"a":"x"} joins to
            // a=x&b=5. Then &timestamp= and, for a nonzero user, &uid= are appended before
            // hashing.
            Map<String, Object> map = gson.fromJson(text, new TypeToken<Map<String, Object>>() {}.getType());
            text = joinSortedParams(map);
            StringBuilder builder = new StringBuilder();
            builder.append(text);
            builder.append("&timestamp=");
            builder.append(timestamp);
            if (userID != 0) {
                builder.append("&uid=");
                builder.append(userID);
            }
            text = builder.toString();
            text = Md5Utils.md5Hex(text);
            Logger.logDebug("App-Logger", TAG + " text： " + text);
        } catch (Exception e) {
            // On failure the value reached so far is returned. It is empty if the body could not
            // be written out, for example when it is null, and it is the raw body text if parsing
            // or joining threw.
            Logger.logError("App-Logger", TAG + " -> getSign", e);
        }
        return text;
    }

    /* 手机号格式：1开头，第二位3-9，共11位 */
    public static boolean isPhoneNumber(String phoneNumner) {
        String pattern = "^1[3-9]\\d{9}$";
        // The ^ and $ anchors turn find into a whole-string match, so a number whose second digit
        // is 2, or one with extra digits, fails.
        return Pattern.compile(pattern).matcher(phoneNumner).find();

    }

    public static String toJson(Object obj) {
        // Null gives an empty string rather than Gson's null text.
        if (obj == null) {
            return "";
        }
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    public static <T> T fromJson(String jsonString, Type type) {
        // Empty or null text returns null without calling Gson; malformed JSON is logged and also
        // gives null.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        T result = null;
        try {
            result = new Gson().fromJson(jsonString, type);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return result;
    }

    /**
     * Reads a JSON object into plain maps, lists, strings and booleans. Whole numbers stay long
     * (Gson's default would make 5 into 5.0, which changes the signed text); others are double.
     */
    public static class MapDeserializer implements JsonDeserializer<Map<String, Object>> {
        @Override
        @SuppressWarnings("unchecked")
        public Map<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return (Map<String, Object>) read(json);
        }

        /**
         * Recurses through the tree. Objects become a LinkedHashMap in document order and arrays
         * an ArrayList. JSON null becomes Java null, which joinSortedParams writes as an empty
         * value.
         */
        private static Object read(JsonElement element) {
            if (element == null || element.isJsonNull()) {
                return null;
            }
            if (element.isJsonObject()) {
                Map<String, Object> map = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                    map.put(entry.getKey(), read(entry.getValue()));
                }
                return map;
            }
            if (element.isJsonArray()) {
                List<Object> list = new ArrayList<>();
                for (JsonElement item : element.getAsJsonArray()) {
                    list.add(read(item));
                }
                return list;
            }
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isNumber()) {
                String text = primitive.getAsString();
                // Only plain integer text becomes a long: 5 stays 5, while 5.0 or 1e3 go through
                // getAsDouble and print as 5.0 and 1000.0.
                if (text.matches("-?\\d+")) {
                    try {
                        return Long.parseLong(text);
                    } catch (NumberFormatException ignored) {
                        // Too long for a long: falls back to double.
                    }
                }
                return primitive.getAsDouble();
            }
            return primitive.getAsString();
        }
    }
}
