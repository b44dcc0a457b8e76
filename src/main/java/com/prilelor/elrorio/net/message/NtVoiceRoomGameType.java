/*
 * Maps the room game type numbers used on the wire to enum constants and back, and links each
 * constant to its protobuf descriptor. forNumber is the single lookup that internalValueMap and
 * the deprecated valueOf(int) both delegate to. valueOf(EnumValueDescriptor) goes through the
 * descriptor index instead.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;

public enum NtVoiceRoomGameType implements EnumLite {
    NORMAL_ROOM(0),
    PK(1),
    CALCULATOR(2),
    LUDO(3),
    ROOM_CINEMA(5),
    /**
     * Stands for a number outside the declared set; it has no number of its own, so getNumber
     * refuses it with an IllegalArgumentException.
     */
    UNRECOGNIZED(-1);
    
    public static final int CALCULATOR_VALUE = 2;
    public static final int LUDO_VALUE = 3;
    public static final int NORMAL_ROOM_VALUE = 0;
    public static final int PK_VALUE = 1;
    public static final int ROOM_CINEMA_VALUE = 5;
    private static final EnumLiteMap internalValueMap = new EnumLiteMap() {
        @Override
        public NtVoiceRoomGameType findValueByNumber(int number) {
            return NtVoiceRoomGameType.forNumber(number);
        }
    };
    private static final NtVoiceRoomGameType[] VALUES = values();
    private final int value;

    private NtVoiceRoomGameType(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number without a constant, for example 4 (the gap between LUDO and
     * ROOM_CINEMA) or -1, so callers must handle null rather than expect UNRECOGNIZED.
     */
    public static NtVoiceRoomGameType forNumber(int number) {
        if (number == 0) {
            return NORMAL_ROOM;
        }
        if (number == 1) {
            return PK;
        }
        if (number == 2) {
            return CALCULATOR;
        }
        if (number == 3) {
            return LUDO;
        }
        if (number != 5) {
            return null;
        }
        return ROOM_CINEMA;
    }

    public static final EnumDescriptor getDescriptor() {
        // Reads the sixth enum type declared in the NtCommandOuterClass file descriptor; the index
        // is fixed, so reordering enums there changes what this returns.
        return (EnumDescriptor) NtCommandOuterClass.getDescriptor().getEnumTypes().get(5);
    }

    public static EnumLiteMap internalGetValueMap() {
        return internalValueMap;
    }

    public final EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public final EnumValueDescriptor getValueDescriptor() {
        return (EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
    }

    @Deprecated
    public static NtVoiceRoomGameType valueOf(int number) {
        return forNumber(number);
    }

    public static NtVoiceRoomGameType valueOf(EnumValueDescriptor descriptor) {
        if (descriptor.getType() == getDescriptor()) {
            // Index -1 is treated as UNRECOGNIZED; any other index picks from VALUES, which is in
            // declaration order, so constants must be declared in descriptor order.
            return descriptor.getIndex() == -1 ? UNRECOGNIZED : VALUES[descriptor.getIndex()];
        }
        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
}
