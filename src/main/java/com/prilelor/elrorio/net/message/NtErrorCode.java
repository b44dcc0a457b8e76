/*
 * Maps the numeric error codes of the wire protocol to named constants and back, in the form
 * protobuf's Java runtime expects for an enum. Each constant stores its number through the
 * constructor. getNumber reads that number back, while forNumber and the deprecated valueOf(int)
 * go the other way, and internalValueMap hands forNumber to generic protobuf code. The descriptor
 * methods pair each constant with a value of the second enum type in NtCommandOuterClass's file
 * descriptor by position, so declaration order and that schema must stay aligned. UNRECOGNIZED
 * stands for a number no constant matches and has no usable number of its own.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Internal.EnumLiteMap;

public enum NtErrorCode implements com.google.protobuf.Internal.EnumLite {
    /**
     * Constants are grouped by name prefix and number band: 0 to 6, the 1000s, 2000 to 2018, the
     * 2100s, the 4000s, the 6000s, the 7000s and 10001. forNumber's nested switches follow these
     * same bands, so a new code belongs in the switch for its band.
     */
    OK(0),
    FAIL(1),
    ILLEGAL_ARGUMENT(2),
    OPERATION_FORBIDDEN(3),
    SERVER_ERROR(4),
    SERVER_BUSY(5),
    OPERATION_FREQUENTLY(6),
    USER_TOKEN_ERROR(1000),
    USER_NOT_EXIST(1001),
    USER_ASSET_NOT_ENOUGH(1002),
    USER_CAN_NOT_CHANGE_ROOM_PROFILE(1003),
    USER_NOT_LOGIN(1004),
    ROOM_USER_AREADY_IN(2000),
    ROOM_NOT_EXISTS(2001),
    ROOM_CREATE_POSITION_FAIL(2002),
    ROOM_CREATE_FAIL(2003),
    ROOM_PASSWORD_ERROR(2004),
    ROOM_MAX_USER_LIMIT(2005),
    ROOM_REQUIRE_PASSWORD(2006),
    ROOM_FORBIDDEN(2007),
    ROOM_USER_NOT_IN(2008),
    ROOM_POSITION_USER_NOT_IN(2009),
    ROOM_POSITION_HAS_USER(2010),
    ROOM_POSITION_LOCK(2011),
    ROOM_USER_IS_ADMIN(2012),
    ROOM_BLOCK_BY_KICK(2013),
    ROOM_BLOCK_BY_BLACK_LIST(2014),
    ROOM_EXISTS(2015),
    ROOM_NOT_MATCH(2016),
    ROOM_POSITION_USER_DOWN(2017),
    ROOM_POSITION_USER_UP(2018),
    GIFT_NOT_FOUND(2100),
    GIFT_FROZEN(2101),
    CREATE_ORDER_FAIL(4001),
    ACQUIRE_ORDER_FAIL(4002),
    GROUP_NOT_EXISTS(6001),
    GROUP_ALREADY_MEMBER(6002),
    GROUP_USER_JOIN_EXCEED(6003),
    GROUP_MEMBER_EXCEED(6004),
    GAME_SHUTDOWN(7001),
    GAME_BET_FAIL(7002),
    AGENCY_CODE_ERROR(10001),
    /**
     * UNRECOGNIZED is declared last so that the ordinals of the real codes line up with the
     * descriptor indexes used by VALUES and getValueDescriptor. forNumber never returns it, and
     * its -1 is never exposed because getNumber throws for it.
     */
    UNRECOGNIZED(-1);

    /**
     * These are compile-time copies of each constant's number, usable as switch case labels
     * (forNumber uses them) and by code that holds a raw int. Each must equal the argument given
     * to its constant above, or forNumber and getNumber would disagree.
     */
    public static final int ACQUIRE_ORDER_FAIL_VALUE = 4002;
    public static final int AGENCY_CODE_ERROR_VALUE = 10001;
    public static final int CREATE_ORDER_FAIL_VALUE = 4001;
    public static final int FAIL_VALUE = 1;
    public static final int GAME_BET_FAIL_VALUE = 7002;
    public static final int GAME_SHUTDOWN_VALUE = 7001;
    public static final int GIFT_FROZEN_VALUE = 2101;
    public static final int GIFT_NOT_FOUND_VALUE = 2100;
    public static final int GROUP_ALREADY_MEMBER_VALUE = 6002;
    public static final int GROUP_MEMBER_EXCEED_VALUE = 6004;
    public static final int GROUP_NOT_EXISTS_VALUE = 6001;
    public static final int GROUP_USER_JOIN_EXCEED_VALUE = 6003;
    public static final int ILLEGAL_ARGUMENT_VALUE = 2;
    public static final int OK_VALUE = 0;
    public static final int OPERATION_FORBIDDEN_VALUE = 3;
    public static final int OPERATION_FREQUENTLY_VALUE = 6;
    public static final int ROOM_BLOCK_BY_BLACK_LIST_VALUE = 2014;
    public static final int ROOM_BLOCK_BY_KICK_VALUE = 2013;
    public static final int ROOM_CREATE_FAIL_VALUE = 2003;
    public static final int ROOM_CREATE_POSITION_FAIL_VALUE = 2002;
    public static final int ROOM_EXISTS_VALUE = 2015;
    public static final int ROOM_FORBIDDEN_VALUE = 2007;
    public static final int ROOM_MAX_USER_LIMIT_VALUE = 2005;
    public static final int ROOM_NOT_EXISTS_VALUE = 2001;
    public static final int ROOM_NOT_MATCH_VALUE = 2016;
    public static final int ROOM_PASSWORD_ERROR_VALUE = 2004;
    public static final int ROOM_POSITION_HAS_USER_VALUE = 2010;
    public static final int ROOM_POSITION_LOCK_VALUE = 2011;
    public static final int ROOM_POSITION_USER_DOWN_VALUE = 2017;
    public static final int ROOM_POSITION_USER_NOT_IN_VALUE = 2009;
    public static final int ROOM_POSITION_USER_UP_VALUE = 2018;
    public static final int ROOM_REQUIRE_PASSWORD_VALUE = 2006;
    public static final int ROOM_USER_AREADY_IN_VALUE = 2000;
    public static final int ROOM_USER_IS_ADMIN_VALUE = 2012;
    public static final int ROOM_USER_NOT_IN_VALUE = 2008;
    public static final int SERVER_BUSY_VALUE = 5;
    public static final int SERVER_ERROR_VALUE = 4;
    public static final int USER_ASSET_NOT_ENOUGH_VALUE = 1002;
    public static final int USER_CAN_NOT_CHANGE_ROOM_PROFILE_VALUE = 1003;
    public static final int USER_NOT_EXIST_VALUE = 1001;
    public static final int USER_NOT_LOGIN_VALUE = 1004;
    public static final int USER_TOKEN_ERROR_VALUE = 1000;
    /**
     * This is the wire number given to the constructor, and it is read only through getNumber.
     */
    private final int value;
    /**
     * Number-to-constant lookup for generic protobuf code; it delegates to forNumber, so an
     * unknown number comes back as null rather than UNRECOGNIZED.
     */
    private static final EnumLiteMap internalValueMap = new EnumLiteMap() {
        public NtErrorCode findValueByNumber(int i) {
            return NtErrorCode.forNumber(i);
        }
    };
    /**
     * Cached once because values() builds a new array copy on every call;
     * valueOf(EnumValueDescriptor) indexes it by descriptor index.
     */
    private static final NtErrorCode[] VALUES = values();

    /**
     * Returns the stored number, for example 2005 for ROOM_MAX_USER_LIMIT, but throws
     * IllegalArgumentException for UNRECOGNIZED, so callers holding a possibly unrecognized value
     * must check for it first.
     */
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Behaves exactly like forNumber, including returning null for unknown numbers.
     */
    @Deprecated
    public static NtErrorCode valueOf(int i) {
        return forNumber(i);
    }

    /**
     * Tries one band of codes per nested switch and falls into the next band through default. For
     * example, 2005 misses the 0 to 6 switch and the 1000s switch, then matches
     * ROOM_MAX_USER_LIMIT_VALUE in the third. 3000 misses all eight switches and returns null.
     * Negative numbers, -1 included, also give null and never UNRECOGNIZED, so callers must handle
     * null.
     */
    public static NtErrorCode forNumber(int i) {
        switch (i) {
            case 0:
                return OK;
            case 1:
                return FAIL;
            case 2:
                return ILLEGAL_ARGUMENT;
            case 3:
                return OPERATION_FORBIDDEN;
            case 4:
                return SERVER_ERROR;
            case 5:
                return SERVER_BUSY;
            case 6:
                return OPERATION_FREQUENTLY;
            default:
                switch (i) {
                    case 1000:
                        return USER_TOKEN_ERROR;
                    case 1001:
                        return USER_NOT_EXIST;
                    case 1002:
                        return USER_ASSET_NOT_ENOUGH;
                    case 1003:
                        return USER_CAN_NOT_CHANGE_ROOM_PROFILE;
                    case 1004:
                        return USER_NOT_LOGIN;
                    default:
                        switch (i) {
                            case 2000:
                                return ROOM_USER_AREADY_IN;
                            // This switch mixes literal and named labels (2000 and 2015 are
                            // literals); both compile to the same int, but a value may not appear
                            // twice in one switch.
                            case ROOM_NOT_EXISTS_VALUE:
                                return ROOM_NOT_EXISTS;
                            case ROOM_CREATE_POSITION_FAIL_VALUE:
                                return ROOM_CREATE_POSITION_FAIL;
                            case ROOM_CREATE_FAIL_VALUE:
                                return ROOM_CREATE_FAIL;
                            case ROOM_PASSWORD_ERROR_VALUE:
                                return ROOM_PASSWORD_ERROR;
                            case ROOM_MAX_USER_LIMIT_VALUE:
                                return ROOM_MAX_USER_LIMIT;
                            case ROOM_REQUIRE_PASSWORD_VALUE:
                                return ROOM_REQUIRE_PASSWORD;
                            case ROOM_FORBIDDEN_VALUE:
                                return ROOM_FORBIDDEN;
                            case ROOM_USER_NOT_IN_VALUE:
                                return ROOM_USER_NOT_IN;
                            case ROOM_POSITION_USER_NOT_IN_VALUE:
                                return ROOM_POSITION_USER_NOT_IN;
                            case ROOM_POSITION_HAS_USER_VALUE:
                                return ROOM_POSITION_HAS_USER;
                            case ROOM_POSITION_LOCK_VALUE:
                                return ROOM_POSITION_LOCK;
                            case ROOM_USER_IS_ADMIN_VALUE:
                                return ROOM_USER_IS_ADMIN;
                            case ROOM_BLOCK_BY_KICK_VALUE:
                                return ROOM_BLOCK_BY_KICK;
                            case ROOM_BLOCK_BY_BLACK_LIST_VALUE:
                                return ROOM_BLOCK_BY_BLACK_LIST;
                            case 2015:
                                return ROOM_EXISTS;
                            case ROOM_NOT_MATCH_VALUE:
                                return ROOM_NOT_MATCH;
                            case ROOM_POSITION_USER_DOWN_VALUE:
                                return ROOM_POSITION_USER_DOWN;
                            case ROOM_POSITION_USER_UP_VALUE:
                                return ROOM_POSITION_USER_UP;
                            default:
                                switch (i) {
                                    case GIFT_NOT_FOUND_VALUE:
                                        return GIFT_NOT_FOUND;
                                    case GIFT_FROZEN_VALUE:
                                        return GIFT_FROZEN;
                                    default:
                                        switch (i) {
                                            case CREATE_ORDER_FAIL_VALUE:
                                                return CREATE_ORDER_FAIL;
                                            case ACQUIRE_ORDER_FAIL_VALUE:
                                                return ACQUIRE_ORDER_FAIL;
                                            default:
                                                switch (i) {
                                                    case GROUP_NOT_EXISTS_VALUE:
                                                        return GROUP_NOT_EXISTS;
                                                    case GROUP_ALREADY_MEMBER_VALUE:
                                                        return GROUP_ALREADY_MEMBER;
                                                    case GROUP_USER_JOIN_EXCEED_VALUE:
                                                        return GROUP_USER_JOIN_EXCEED;
                                                    case GROUP_MEMBER_EXCEED_VALUE:
                                                        return GROUP_MEMBER_EXCEED;
                                                    default:
                                                        switch (i) {
                                                            case GAME_SHUTDOWN_VALUE:
                                                                return GAME_SHUTDOWN;
                                                            case GAME_BET_FAIL_VALUE:
                                                                return GAME_BET_FAIL;
                                                            default:
                                                                switch (i) {
                                                                    case AGENCY_CODE_ERROR_VALUE:
                                                                        return AGENCY_CODE_ERROR;
                                                                    default:
                                                                        // Any number not listed above ends here, so adding a
                                                                        // code means adding both a constant and a case in
                                                                        // the matching band.
                                                                        return null;
                                                                }
                                                        }
                                                }
                                        }
                                }
                        }
                }
        }
    }

    /**
     * Static accessor through which generic protobuf code reaches internalValueMap.
     */
    public static EnumLiteMap internalGetValueMap() {
        return internalValueMap;
    }

    public final com.google.protobuf.Descriptors.EnumValueDescriptor getValueDescriptor() {
        // Picks the descriptor value by ordinal, so the Nth declared constant gets the Nth value
        // of the enum descriptor; reordering constants without the schema would pair names with
        // the wrong values.
        return (com.google.protobuf.Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
    }

    /**
     * Instance form of getDescriptor; every constant returns the same enum descriptor.
     */
    public final com.google.protobuf.Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final com.google.protobuf.Descriptors.EnumDescriptor getDescriptor() {
        // Takes the enum type at index 1, the second enum in NtCommandOuterClass's file
        // descriptor; adding or reordering enums before it in the schema would point this at
        // another type.
        return (com.google.protobuf.Descriptors.EnumDescriptor) NtCommandOuterClass.getDescriptor().getEnumTypes().get(1);
    }

    /**
     * Works as the reverse of getValueDescriptor. A descriptor of another enum type is rejected
     * with IllegalArgumentException. Index -1 gives UNRECOGNIZED, and any other index selects
     * VALUES at that position, for example index 0 gives OK.
     */
    public static NtErrorCode valueOf(com.google.protobuf.Descriptors.EnumValueDescriptor descriptor) {
        if (descriptor.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        } else if (descriptor.getIndex() == -1) {
            return UNRECOGNIZED;
        } else {
            return VALUES[descriptor.getIndex()];
        }
    }

    /**
     * Only records the wire number; enum constructors are implicitly private, so the constants
     * above are the only instances.
     */
    private NtErrorCode(int i) {
        this.value = i;
    }
}
