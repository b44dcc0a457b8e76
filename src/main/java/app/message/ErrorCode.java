/*
 * Enumerates the result codes 0 through 12, plus UNRECOGNIZED, each bound to a fixed int.
 * getNumber maps a constant to its int, and forNumber (or its alias fromNumber) maps an int back
 * to a constant.
 */
package app.message;

import com.google.protobuf.j0_2;

public enum ErrorCode implements j0_2.c_2 {
    OK(0),
    FAIL(1),
    ILLEGAL_ARGUMENT(2),
    OPERATION_FORBIDDEN(3),
    SERVER_ERROR(4),
    SERVER_BUSY(5),
    OPERATION_FREQUENTLY(6),
    LOGIN_FAIL(7),
    UNAUTHORIZED(8),
    TOKEN_EXPIRED(9),
    LOGIN_KICKED(10),
    COMMAND_UNSUPPORTED(11),
    ILLEGAL_REQUEST(12),
    UNRECOGNIZED(-1),
    ;

    @Override
    public final int getNumber() {
        // UNRECOGNIZED has no real number, so getNumber throws for it rather than returning its
        // -1.
        if (this != UNRECOGNIZED) {return this.value;}
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");

    }
    private static final j0_2.d_2 internalValueMap =
      new j0_2.d_2() {};

    /**
     * A number outside 0 to 12, including -1, yields null rather than UNRECOGNIZED, so callers
     * must check for null.
     */
    public static ErrorCode forNumber(int value) {
        switch (value) {
          case 0: return OK;
          case 1: return FAIL;
          case 2: return ILLEGAL_ARGUMENT;
          case 3: return OPERATION_FORBIDDEN;
          case 4: return SERVER_ERROR;
          case 5: return SERVER_BUSY;
          case 6: return OPERATION_FREQUENTLY;
          case 7: return LOGIN_FAIL;
          case 8: return UNAUTHORIZED;
          case 9: return TOKEN_EXPIRED;
          case 10: return LOGIN_KICKED;
          case 11: return COMMAND_UNSUPPORTED;
          case 12: return ILLEGAL_REQUEST;
          default: return null;
        }
      }

      public static ErrorCode fromNumber(int value) {
            return forNumber(value);
      }

    private final int value;
    ErrorCode(int value) {this.value = value;}
    private static final ErrorCode[] VALUES = values();

}
