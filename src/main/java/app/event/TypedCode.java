/*
 * Pairs a code with an int type; ofCodeType stores kind in type, and neither value is checked.
 */
package app.event;

public class TypedCode {
    public long code;
    public int type;

    public static TypedCode ofCodeType(long keyValue, int kind) {
        TypedCode msg = new TypedCode();
        msg.code = keyValue;
        msg.type = kind;
        return msg;
    }
}
