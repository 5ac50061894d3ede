/*
 * Loads fonts from the assets font folder and keeps them in a static map keyed by file name.
 */
package com.miletro.protect.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceCache {

    //保存字体
    private static HashMap<String, Typeface> typefaceCache = new HashMap<>();


    /**
     * 加载字体，加载失败返回 null
     */
    public static Typeface loadTypeface(String fontName, Context context) {
        Typeface typeface = typefaceCache.get(fontName);
        if (typeface == null) {
            try {
                // A failure returns null before the put, so it is not cached and a later call
                // tries the asset again.
                typeface = Typeface.createFromAsset(context.getAssets(), "font/" + fontName);
            } catch (Exception e) {
                return null;
            }
            //放入缓存中
            typefaceCache.put(fontName, typeface);
        }
        return typeface;
    }
}
