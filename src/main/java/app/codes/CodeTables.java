/*
 * Holds fixed integer code tables as public static final arrays, from two to thirty-eight entries
 * long; final fixes only each array reference, not its elements, and the class has no other
 * members.
 */
package app.codes;

/**
 * 整数编码表
 */
public abstract class CodeTables {

    /**
     * Entries are not in sorted order, so a lookup has to scan the array rather than binary-search
     * it.
     */
    public static final int[] codes = {
            11, 1, 2, 0, 4, 103, 5, 6, 7, 8,
            9, 10, 12, 13, 118, 127, 128, 130,
            131, 132, 133, 134, 135, 136, 137, 138,
            139, 140, 141, 3, 146, 145, 147, 149,
            151, 153, 154, 156
    };

    public static final int[] pairCodes = {
            2, 1100
    };

    public static final int[] tripleCodes = {
            2, 1100, 1000
    };

    public static final int[] nineCodes = {
            101, 100, 102, 1100, 103, 104, 105, 106, 107
    };

    public static final int[] fourCodes = {
            200, 201, 202, 1100
    };

    public static final int[] threeCodes = {
            310, 311, 315
    };

    public static final int[] twoCodes = {
            313, 314
    };
}
