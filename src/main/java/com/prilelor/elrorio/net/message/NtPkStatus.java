/*
 * Enumerates the stages of a PK session, from before matching through matching, the game, its end
 * and closing, as protobuf enum constants. forNumber turns wire integers into constants, and the
 * static value map hands that same lookup to the protobuf runtime. The descriptor methods link
 * each constant to its schema entry, and valueOf(EnumValueDescriptor) goes the other way by
 * descriptor index.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;

public enum NtPkStatus implements EnumLite {
    BEFORE_MATCH(0),
    MATCHING(1),
    GAME(2),
    END(3),
    CLOSED(4),
    SELECT_MATING(5),
    BEFORE_START_COUNT_DOWN(6),
    BEFORE_SELECT_MATCH(7),
    /**
     * UNRECOGNIZED takes -1 so it cannot collide with any real code from 0 to 7.
     */
    UNRECOGNIZED(-1);
    
    public static final int BEFORE_MATCH_VALUE = 0;
    public static final int BEFORE_SELECT_MATCH_VALUE = 7;
    public static final int BEFORE_START_COUNT_DOWN_VALUE = 6;
    public static final int CLOSED_VALUE = 4;
    public static final int END_VALUE = 3;
    public static final int GAME_VALUE = 2;
    public static final int MATCHING_VALUE = 1;
    public static final int SELECT_MATING_VALUE = 5;
    private static final EnumLiteMap internalValueMap = new EnumLiteMap() {
        public NtPkStatus findValueByNumber(int number) {
            return NtPkStatus.forNumber(number);
        }
    };
    /**
     * Kept so valueOf by descriptor can index constants without calling values() again; this
     * relies on the declaration order matching the schema.
     */
    private static final NtPkStatus[] VALUES = values();
    private final int value;

    private NtPkStatus(int value) {
        this.value = value;
    }

    /**
     * Only codes 0 to 7 map to constants: forNumber(5) returns SELECT_MATING, while forNumber(8)
     * reaches default and returns null rather than UNRECOGNIZED.
     */
    public static NtPkStatus forNumber(int number) {
        switch (number) {
            case 0:
                return BEFORE_MATCH;
            case 1:
                return MATCHING;
            case 2:
                return GAME;
            case 3:
                return END;
            case 4:
                return CLOSED;
            case 5:
                return SELECT_MATING;
            case 6:
                return BEFORE_START_COUNT_DOWN;
            case 7:
                return BEFORE_SELECT_MATCH;
            default:
                return null;
        }
    }

    public static final EnumDescriptor getDescriptor() {
        // Uses index 6 of the outer file's enum types, so reordering enums in the schema must be
        // mirrored here.
        return (EnumDescriptor) NtCommandOuterClass.getDescriptor().getEnumTypes().get(6);
    }

    public static EnumLiteMap internalGetValueMap() {
        return internalValueMap;
    }

    public final EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    public final int getNumber() {
        // Refuses UNRECOGNIZED because its -1 is not a valid code to write back onto the wire.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }

    public final EnumValueDescriptor getValueDescriptor() {
        return (EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
    }

    @Deprecated
    public static NtPkStatus valueOf(int number) {
        return forNumber(number);
    }

    public static NtPkStatus valueOf(EnumValueDescriptor descriptor) {
        if (descriptor.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        } else if (descriptor.getIndex() == -1) {
            return UNRECOGNIZED;
        } else {
            return VALUES[descriptor.getIndex()];
        }
    }
}
