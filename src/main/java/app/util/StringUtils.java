package app.util;

public abstract class StringUtils {
    /**
     * Null, empty and whitespace-only strings all count as blank; " \t" gives true.
     */
    public static boolean isBlank(String src) {
        return src == null || src.trim().length() == 0;
    }

    /**
     * Only null and "" are empty; " " is not.
     */
    public static boolean isEmpty(CharSequence src) {
        return src == null || src.length() == 0;
    }
}
