/*
 * Restricts free text in two ways: cleanStrictMedicalInput rewrites a finished string with a fixed
 * sequence of regex replacements, and getStrictMedicalTextFilter returns an InputFilter that drops
 * characters as they are typed or pasted. The two do not keep the same character set: the cleaner
 * strips only listed ranges, while the filter keeps only Chinese ideographs, ASCII letters and
 * digits and a few punctuation marks.
 */
package com.miletro.protect.dhl.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 说明：输入过滤工具
 *
 */

public class InputFilterUtils {

    /**
     * 输入过滤工具类，用于移除 HTML 标签、Emoji、特殊标记字符
     */
    public static String cleanStrictMedicalInput(String text) {
        if (text == null || text.trim().isEmpty()) {
            // Null, empty and whitespace-only text come back unchanged and untrimmed.
            return text;
        }

        // 步骤 1: 移除所有 HTML 标签
        text = text.replaceAll("<[^>]*>", "");

        // 步骤 2: 移除 emoji 及符号（含肤色等）
        text = text.replaceAll("[\\x{1F600}-\\x{1F64F}]", ""); // Emoticons
        text = text.replaceAll("[\\x{1F300}-\\x{1F5FF}]", ""); // Symbols
        text = text.replaceAll("[\\x{1F680}-\\x{1F6FF}]", ""); // Transport
        text = text.replaceAll("[\\x{1F1E0}-\\x{1F1FF}]", ""); // Flags
        text = text.replaceAll("[\\x{2600}-\\x{26FF}]", "");   // Misc
        text = text.replaceAll("[\\x{2700}-\\x{27BF}]", "");   // Dingbats
        text = text.replaceAll("[\\x{1F3FB}-\\x{1F3FF}]", ""); // Skin tone

        // 步骤 3: 移除邮箱敏感符号
        text = text.replaceAll("[@.]", "");

        // 步骤 4: 移除所有控制字符（保留 \t \n \r，但后续会清洗空白符）
        text = text.replaceAll("[\\p{Cntrl}&&[^\\t\\n\\r]]", "");

        // 步骤 5: 将换行等空白符替换为统一格式
        text = text.replaceAll("[\\n\\r]+", ", "); // 换行 → 逗号 + 空格
        // The newline rule runs before this one, so a run of line breaks becomes one comma and
        // space instead of a single space; the control-character class above covers only ASCII
        // control characters.
        text = text.replaceAll("\\s+", " ");        // 多个空白字符 → 单个空格（含 \t）

        // 步骤 6: 去除首尾空格
        text = text.trim();

        return text;
    }

    /**
     * 输入过滤工具：用于在用户输入时实时过滤非法字符
     *
     */
    public static InputFilter getStrictMedicalTextFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                StringBuilder filtered = new StringBuilder();

                // Each character in source from start to end is checked on its own; a deletion has
                // an empty range and returns "", so removing text is unaffected.
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    boolean isValidChar = false;

                    // 1. 过滤邮箱敏感符号
                    if (c == '@' || c == '.') {
                        isValidChar = false;
                    } else {
                        // 2. 允许的语言字符
                        if ((c >= 0x4E00 && c <= 0x9FA5) ||        // 中文
                                (c >= 'A' && c <= 'Z') ||                 // 大写字母
                                (c >= 'a' && c <= 'z') ||                 // 小写字母
                                (c >= '0' && c <= '9')) {                 // 数字
                            // 0x4E00–0x9FA5 is a block of CJK ideographs; characters outside it,
                            // including each half of a surrogate pair such as an emoji, are not
                            // kept.
                            isValidChar = true;
                        }
                        // 3. 允许部分安全语言符号
                        else if (" ,-/()（）".indexOf(c) != -1) {
                            isValidChar = true;
                        }
                        // 4. 其余字符一律不保留
                        else if (Character.getType(c) != Character.OTHER_SYMBOL) {
                            int type = Character.getType(c);
                            if (type != Character.NON_SPACING_MARK &&
                                    type != Character.COMBINING_SPACING_MARK &&
                                    type != Character.ENCLOSING_MARK &&
                                    Character.isISOControl(c) && c != '\t') {
                            }
                        }
                    }

                    if (isValidChar) {
                        filtered.append(c);
                    }
                    // 否则跳过（不添加该字符）
                }

                // 返回过滤后的字符串（空字符串表示拒绝输入）
                return filtered.length() > 0 ? filtered.toString() : "";
            }
        };
    }

}
