/*
 * Small string helpers for joining strings and reading the trimmed text of a view.
 */
package app.strings;

import android.widget.TextView;

/**
 * 字符串工具
 */
public class StringUtils {

    public static StringBuilder startBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String getText(TextView view) {
        // Trims surrounding whitespace; view must be non-null.
        return view.getText().toString().trim();
    }
}
