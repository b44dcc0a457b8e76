package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Read side of a request to take a locked position. None of its fields has a has-method.
 */
public interface NtApplyTakeLockPositionRequestOrBuilder extends i1_2 {
    List findInitializationErrors();

    @Override // com.google.protobuf.i1_2
    Map getAllFields();

    String getApplyTicket();

    i_2 getApplyTicketBytes();

    @Override // com.google.protobuf.i1_2
    d1_2 getDefaultInstanceForType();

    @Override // com.google.protobuf.i1_2
    o_2.b_2 getDescriptorForType();

    /**
     * A long, so keep it in a long. Narrowing to int wraps any value above 2,147,483,647.
     */
    long getExpire();

    @Override // com.google.protobuf.i1_2
    Object getField(o_2.g_2 field);

    String getFromUserName();

    i_2 getFromUserNameBytes();

    String getInitializationErrorString();

    o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);

    /**
     * An unset index reads the same as index 0.
     */
    int getPositionIndex();

    Object getRepeatedField(o_2.g_2 field, int index);

    int getRepeatedFieldCount(o_2.g_2 field);

    /**
     * An unset flag reads as false, the same as an explicit false.
     */
    boolean getSuccess();

    @Override // com.google.protobuf.i1_2
    n2_2 getUnknownFields();

    @Override // com.google.protobuf.i1_2
    boolean hasField(o_2.g_2 field);

    boolean hasOneof(o_2.l_2 oneof);

    @Override // com.google.protobuf.i1_2
    boolean isInitialized();
}
