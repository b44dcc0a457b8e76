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

    /** The parts with separator between them; "" for none. */
    public static String join(java.util.List<String> parts, String separator) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(parts.get(i));
        }
        return builder.toString();
    }
}
