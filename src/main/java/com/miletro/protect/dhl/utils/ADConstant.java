/*
 * Collects fixed ad settings as static constants: scenario and custom-extension keys for banner,
 * interstitial, native, reward-video and splash ads, application and ad-slot identifiers, and
 * aspect ratios for ad views. Nothing here is computed, and every value is a compile-time
 * constant.
 */
package com.miletro.protect.dhl.utils;

public class ADConstant {

    // ----------------- 默认常量定义 -----------------
    public static final String BANNER_AD_SCENARIO = "banner_ad_show_1"; // 默认Banner广告场景
    public static final String BANNER_AD_SHOW_CUSTOM_EXT = "banner_ad_show_custom_ext"; // 默认Banner广告自定义扩展字段
    public static final boolean DEFAULT_ = true;
    public static final String DEFAULT_APP_ID = "YOUR_APP_ID"; // 默认应用ID
    public static final String DEFAULT_APP_KEY = "YOUR_APP_KEY"; // 默认应用KEY
    public static final String INTERSTITIAL_AD_SCENARIO = "interstitial_ad_show_1"; // 默认插屏广告场景
    public static final String INTERSTITIAL_AD_SHOW_CUSTOM_EXT = "interstitial_ad_show_custom_ext"; // 默认插屏广告自定义扩展字段
    public static final String KEY_AD_150_ID = "YOUR_AD_150_ID"; // 广告位ID
    public static final String KEY_AD_50_ID = "YOUR_AD_50_ID"; // 广告位ID
    public static final String NATIVE_AD_SCENARIO = "native_ad_show_1"; // 默认原生广告场景
    public static final String NATIVE_AD_SHOW_CUSTOM_EXT = "native_ad_show_custom_ext"; // 默认原生广告自定义扩展字段
    public static final String REWARD_VIDEO_AD_SCENARIO = "reward_video_ad_show_1"; // 默认激励视频广告场景
    public static final String REWARD_VIDEO_AD_SHOW_CUSTOM_EXT = "reward_video_ad_show_custom_ext"; // 默认激励视频广告自定义扩展字段
    public static final String SPLASH_AD_ID = "YOUR_SPLASH_AD_ID"; // 默认应用开屏广告ID
    public static final String SPLASH_AD_SCENARIO = "splash_ad_show_1"; // 默认应用开屏广告场景
    public static final String SPLASH_AD_SHOW_CUSTOM_EXT = "splash_ad_show_custom_ext"; // 默认应用开屏广告自定义扩展字段

    // 广告宽高比例
    public static final float AD_RATIO_300_150 = 2.0F;
    /**
     * Each ratio is the width divided by the height in its name: 300/150 = 2.0, 300/50 = 6.0,
     * 300/75 = 4.0. A 600-pixel-wide view at AD_RATIO_300_50 is therefore 100 pixels tall.
     */
    public static final float AD_RATIO_300_50 = 6.0F;
    public static final float AD_RATIO_300_75 = 4.0F;

}
