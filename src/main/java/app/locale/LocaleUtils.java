/*
 * Switches the locale of a context's Resources. setAppLanguage takes a language index, falls back
 * to a default index, and otherwise uses the JVM default locale. A chosen index is turned into a
 * Locale by LocaleTransform and stored through SpUtils under KEY_LOCALE as language$country. It is
 * then applied to the Resources configuration only when its language or country differs from the
 * current one. The system fallback saves nothing and always rewrites the configuration.
 */
package app.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.luck.picture.lib.language.LocaleTransform;
import com.luck.picture.lib.utils.SpUtils;

import java.util.Locale;

public class LocaleUtils {

    /**
     * Saves the locale as an explicit choice rather than as follow-system, then applies it if it
     * changed.
     */
    private static void applyLocale(@NonNull Context context, @NonNull Locale newLocale) {
        saveLocale(context, newLocale, false);
    }

    /**
     * 保存用户选择的语言
     */
    private static void saveLocale(@NonNull Context context, @NonNull Locale newLocale,
                                   boolean follow) {
        if (follow) {
            SpUtils.putString(context, "KEY_LOCALE",
                    "VALUE_FOLLOW_SYSTEM");
        } else {
            // Example: a Locale with language zh and country CN is stored as zh$CN; a locale with
            // no country is stored as zh$.
            String language = newLocale.getLanguage() + "$" + newLocale.getCountry();
            SpUtils.putString(context, "KEY_LOCALE", language);
        }

        //如果语言更改了，更新当前配置
        updateLocaleIfChanged(context, newLocale);
    }

    /**
     * Compares only language and country, so a change that keeps both, for example a different
     * variant, leaves the configuration untouched.
     */
    private static void updateLocaleIfChanged(@NonNull Context context, Locale newLocale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = configuration.locale;
        //判断语言是否发生变化，有的时候我们配置信息变化了，但是语言还是没有发生变化，这时候就不需要更新配置文件信息
        if (isSameText(locale.getLanguage(), newLocale.getLanguage()) &&
                isSameText(locale.getCountry(), newLocale.getCountry())) {
            return;
        }
        DisplayMetrics dm = resources.getDisplayMetrics();
        // setLocale changes the Configuration object returned by getResources in place;
        // updateConfiguration then pushes it, with the current display metrics, into those
        // Resources.
        configuration.setLocale(newLocale);
        // The context returned here is discarded, so only the updateConfiguration call below
        // changes this context's resources.
        context.createConfigurationContext(configuration);
        resources.updateConfiguration(configuration, dm);
    }

    /**
     * Null-tolerant text equality: the same reference, including two nulls, is equal; a single
     * null is not.
     */
    private static boolean isSameText(CharSequence s1, CharSequence s2) {
        if (s1 == s2) {
            return true;
        }
        if (s1 == null || s2 == null) {
            return false;
        }
        int length = s1.length();
        if (length == s2.length()) {
            // Two Strings are compared with String.equals; other CharSequence types are compared
            // char by char after the length check.
            if ((s1 instanceof String) && (s2 instanceof String)) {
                return s1.equals(s2);
            } else {
                for (int i = 0; i < length; i++) {
                    if (s1.charAt(i) != s2.charAt(i)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * language wins whenever it is zero or more; def is used only when language is negative; if
     * both are negative the system locale is restored. Example: (-1, 2) applies index 2, and (-1,
     * -1) resets.
     */
    public static void setAppLanguage(Context context, int language, int def) {
        if (language >= 0) {
            LocaleUtils.applyLocale(context, LocaleTransform.getLanguage(language));
        } else if (def >= 0) {
            LocaleUtils.applyLocale(context, LocaleTransform.getLanguage(def));
        } else {
            resetToSystemLocale(context);
        }
    }

    /**
     * Unlike updateLocaleIfChanged, this applies Locale.getDefault() with no comparison and saves
     * nothing, so any stored KEY_LOCALE value stays as it was.
     */
    private static void resetToSystemLocale(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Locale systemLocale = Locale.getDefault();
        configuration.setLocale(systemLocale);
        context.createConfigurationContext(configuration);
        resources.updateConfiguration(configuration, dm);
    }
}
