/*
 * Carries a numeric code plus seven strings in fixed order; ofRecord copies s1 through s7 into
 * first through seventh as given, with no checks, so any of them may be null.
 */
package app.event;

public class RecordRow {
    public long code;
    public String first;
    public String second;
    public String third;
    public String fourth;
    public String fifth;
    public String sixth;
    public String seventh;

    public static RecordRow ofRecord(long keyValue, String s1, String s2, String s3, String s4, String s5, String s6, String s7) {
        RecordRow msg = new RecordRow();
        msg.code = keyValue;
        msg.first = s1;
        msg.second = s2;
        msg.third = s3;
        msg.fourth = s4;
        msg.fifth = s5;
        msg.sixth = s6;
        msg.seventh = s7;
        return msg;
    }
}
