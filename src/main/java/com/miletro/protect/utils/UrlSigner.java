/*
 * Appends signing query parameters to a URL; empty or null input is returned unchanged.
 */
package com.miletro.protect.utils;

import android.text.TextUtils;

public class UrlSigner {

    public static String appendSignParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        StringBuilder urlBuilder = new StringBuilder();
        // The timestamp is the current epoch milliseconds. apiKey and sign carry empty values, so
        // a URL without a query gains ?timestamp=<millis>&apiKey=&sign=.
        String timestamp = String.valueOf(System.currentTimeMillis());
        urlBuilder.append(url);

        // 已有查询参数时用 & 追加，否则用 ? 开始
        if (url.contains("?")) {
            urlBuilder.append("&timestamp=").append(timestamp).append("&apiKey=")
                    .append("").append("&sign=").append("");
        } else {
            urlBuilder.append("?timestamp=").append(timestamp).append("&apiKey=")
                    .append("").append("&sign=").append("");
        }

        return urlBuilder.toString();
    }

}
