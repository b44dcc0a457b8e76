package app.util;

public abstract class StringUtils {
    /**
     * Null, empty and whitespace-only strings all count as blank; " \t" gives true.
     */
    public static boolean isBlank(String src) {
        return src == null || src.trim().length() == 0;
    }
}
