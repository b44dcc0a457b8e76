/*
 * Maps the integer codes of an invite result to enum constants and back, and links each constant
 * to its schema descriptor for reflective protobuf code. The value map and the deprecated
 * valueOf(int) both resolve wire numbers through forNumber. valueOf(EnumValueDescriptor) resolves
 * by descriptor index instead.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;

public enum NtPkIviteStatus implements EnumLite {
    SUCCESS(0),
    NOT_IN_ROOM(1),
    PLAYING(2),
    NOT_ACCEPT(3),
    BEING_INVITED(4),
    PLAYING_OTHER_GAME(5),
    /**
     * UNRECOGNIZED covers numbers outside 0 to 5 and carries no usable number of its own.
     */
    UNRECOGNIZED(-1);
    
    public static final int BEING_INVITED_VALUE = 4;
    public static final int NOT_ACCEPT_VALUE = 3;
    public static final int NOT_IN_ROOM_VALUE = 1;
    public static final int PLAYING_OTHER_GAME_VALUE = 5;
    public static final int PLAYING_VALUE = 2;
    public static final int SUCCESS_VALUE = 0;
    /**
     * Adapter the protobuf runtime uses to decode numbers; it yields null, not UNRECOGNIZED, for
     * an unknown code.
     */
    private static final EnumLiteMap internalValueMap = new EnumLiteMap() {
        public NtPkIviteStatus findValueByNumber(int number) {
            return NtPkIviteStatus.forNumber(number);
        }
    };
    /**
     * Cached result of values(), so valueOf by descriptor avoids cloning the array on each call.
     */
    private static final NtPkIviteStatus[] VALUES = values();
    private final int value;

    private NtPkIviteStatus(int value) {
        this.value = value;
    }

    /**
     * Tests codes in ascending order, so forNumber(3) fails the checks for 0, 1 and 2 and returns
     * NOT_ACCEPT. forNumber(6) or forNumber(-1) passes no test and returns null.
     */
    public static NtPkIviteStatus forNumber(int number) {
        if (number != 0) {
            if (number != 1) {
                if (number != 2) {
                    if (number != 3) {
                        if (number != 4) {
                            return number != 5 ? null : PLAYING_OTHER_GAME;
                        } else {
                            return BEING_INVITED;
                        }
                    }
                    return NOT_ACCEPT;
                }
                return PLAYING;
            }
            return NOT_IN_ROOM;
        }
        return SUCCESS;
    }

    public static final EnumDescriptor getDescriptor() {
        // Selects this enum by its position in the outer file's enum list, so this index must
        // track any reordering of enums in the schema.
        return (EnumDescriptor) NtCommandOuterClass.getDescriptor().getEnumTypes().get(10);
    }

    public static EnumLiteMap internalGetValueMap() {
        return internalValueMap;
    }

    public final EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }

    public final EnumValueDescriptor getValueDescriptor() {
        return (EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
    }

    @Deprecated
    public static NtPkIviteStatus valueOf(int number) {
        return forNumber(number);
    }

    public static NtPkIviteStatus valueOf(EnumValueDescriptor descriptor) {
        if (descriptor.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        } else if (descriptor.getIndex() == -1) {
            return UNRECOGNIZED;
        } else {
            // Indexing VALUES by descriptor index assumes the constants are declared in the same
            // order as the schema values.
            return VALUES[descriptor.getIndex()];
        }
    }
}
