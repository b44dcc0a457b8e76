package com.prilelor.elrorio.net.message;

import com.google.protobuf.j0_2.c_2;
import com.google.protobuf.j0_2.d_2;
import com.google.protobuf.o_2.e_2;
import com.google.protobuf.o_2.f_2;

/**
 * Numbers are sparse: 4 is unused, so a wire value of 4 maps to no constant.
 */
public enum NtVoiceRoomGameType implements c_2 {
    NORMAL_ROOM(0),
    PK(1),
    CALCULATOR(2),
    LUDO(3),
    ROOM_CINEMA(5),
    UNRECOGNIZED(-1);
    
    public static final int CALCULATOR_VALUE = 2;
    public static final int LUDO_VALUE = 3;
    public static final int NORMAL_ROOM_VALUE = 0;
    public static final int PK_VALUE = 1;
    public static final int ROOM_CINEMA_VALUE = 5;
    private static final d_2 internalValueMap = new d_2() {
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
     * Returns null, not UNRECOGNIZED, for any unlisted number, including 4 and -1.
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

    public static final e_2 getDescriptor() {
        // Position 5 is hard-coded; if the outer list holds another type there, the cast fails.
        return (e_2) NtCommandOuterClass.getDescriptor().k().get(5);
    }

    public static d_2 internalGetValueMap() {
        return internalValueMap;
    }

    public final e_2 getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED's -1 is never a real number, so asking for it throws.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public final f_2 getValueDescriptor() {
        // Indexed by ordinal(), so the constant order must match the descriptor's value order.
        return (f_2) getDescriptor().m().get(ordinal());
    }

    @Deprecated
    public static NtVoiceRoomGameType valueOf(int number) {
        return forNumber(number);
    }

    public static NtVoiceRoomGameType valueOf(f_2 descriptor) {
        if (descriptor.j() == getDescriptor()) {
            // VALUES is indexed by position, so constants must not be reordered.
            return descriptor.i() == -1 ? UNRECOGNIZED : VALUES[descriptor.i()];
        }
        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
}
