/*
 * Pairs a numeric code with one string; ofKeyedText assigns both public fields as given.
 */
package app.event;

public class KeyedText {
    public long code;
    public String text;

    public static KeyedText ofKeyedText(long keyValue, String value) {
        KeyedText msg = new KeyedText();
        msg.code = keyValue;
        msg.text = value;
        return msg;
    }
}
