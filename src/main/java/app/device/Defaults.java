/*
 * Holds shared default values: an empty text and an unset index.
 */
package app.device;

public abstract class Defaults {
    //      空白文本
    public static String emptyText = "";
    public static int unsetIndex =
            -1;
}
