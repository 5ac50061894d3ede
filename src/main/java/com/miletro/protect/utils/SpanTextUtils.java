/*
 * Builds two-line styled text: a bold 28sp black number (or a start~end range), an optional 12sp
 * gray unit right after it, then a newline and an 18sp black label. Each method joins the pieces
 * into one string and works out each piece's character offsets from the piece lengths. It then
 * attaches size, weight and color spans over those ranges. Sizes are converted to pixels with the
 * display's scaledDensity, so the caller's Context must be non-null.
 */
package com.miletro.protect.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * 富文本构建工具类
 */
public class SpanTextUtils {

    /**
     * 构建大数字+小单位+标签文本
     * @param number 大数字
     * @param unit 单位
     * @param label 标签
     * @param context 上下文（用于单位转换）
     * @return 构建好的SpannableStringBuilder
     */
    public static SpannableStringBuilder buildNumberLabel(int number, String unit,
                                                          String label, Context context) {
        // The offsets below come from these lengths. For number 25, unit "km" and label
        // "Distance", the text is "25km\nDistance" (13 chars): the number covers 0–2, the unit
        // 2–4, and the label starts at 5 after the newline. A negative number keeps its minus sign
        // inside the bold range.
        String numberStr = String.valueOf(number);
        String unitStr = unit != null ? unit : "";
        String fullStr = numberStr + unitStr + "\n" + label;

        SpannableStringBuilder builder = new SpannableStringBuilder(fullStr);

        // SP转PX系数
        float densityStrp = context.getResources().getDisplayMetrics().scaledDensity;

        // 数字部分样式
        int numEnd = numberStr.length();
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, numEnd,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan((int)(28 * densityStrp)), 0, numEnd,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(0xFF000000), 0, numEnd,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // 单位部分样式
        int unitEnd = numEnd + (unit != null ? unit.length() : 0);
        // A null or empty unit gives a zero-length range, so no unit spans are added and the label
        // still starts right after the newline.
        if (unit != null && !unit.isEmpty()) {
            builder.setSpan(new AbsoluteSizeSpan((int)(12 * densityStrp)), numEnd, unitEnd,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(0xFF666666), numEnd, unitEnd,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // 标签部分样式
        int labelStart = unitEnd + 1; // +1跳过\n
        builder.setSpan(new AbsoluteSizeSpan((int)(18 * densityStrp)), labelStart,
                fullStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(0xFF000000), labelStart,
                fullStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return builder;
    }

    /**
     * 构建范围+标签文本
     */
    public static SpannableStringBuilder buildRangeLabel(int start, int end,
                                                         String unit, String label, Context context) {
        // 生成字符串：start~end+unit + "\n" + label
        String numberStr = String.valueOf(start) + "~" + String.valueOf(end); // 数字部分
        String unitStr = unit != null ? unit : ""; // 单位部分
        String fullStr = numberStr + unitStr + "\n" + label; // 完整字符串

        // 初始化可操作字符串，后续通过span标记不同部分样式
        SpannableStringBuilder builder = new SpannableStringBuilder(fullStr);

        // SP转PX系数
        float densityStrp = context.getResources().getDisplayMetrics().scaledDensity;
        // This base color covers the whole text, including the newline and the tilde, before the
        // part-specific spans are layered on it.
        builder.setSpan(new ForegroundColorSpan(0xFF000000), 0, fullStr.length(),
        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // 计算各部分起始结束位置
        int numEnd = numberStr.length();
        int unitEnd = numEnd + (unit != null ? unit.length() : 0);
        int labelStart = unitEnd + 1; // +1跳过\n

        // 数字部分：粗体+28sp+黑色字体
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, numEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE); // 粗体
        builder.setSpan(new AbsoluteSizeSpan((int)(28 * densityStrp)), 0,
        numEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE); // 字体大小28sp
        builder.setSpan(new ForegroundColorSpan(0xFF000000), 0, numEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE); // 黑色

        // 单位部分：小字体12sp+灰色字体
        if (unit != null && !unit.isEmpty()) {
            // 标记span作用范围：单位部分
            // 12sp
            builder.setSpan(new AbsoluteSizeSpan((int)(12 * densityStrp)), numEnd, unitEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // 灰色字体
            builder.setSpan(new ForegroundColorSpan(0xFF666666), numEnd, unitEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE); // 深灰色
        }

        // 标签部分：18sp+黑色字体
        builder.setSpan(new AbsoluteSizeSpan((int)(18 * densityStrp)), labelStart, fullStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE); // 大一点
        builder.setSpan(new ForegroundColorSpan(0xFF000000), labelStart, fullStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE); // 黑色

        return builder;
    }
}
