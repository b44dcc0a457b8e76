package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import java.util.List;
import java.util.Map;

/**
 * Read view of a floating window: texts, a cover, a theme, a room id, a countdown, actions and an
 * optional title color.
 */
public interface NtFloatingWindowOrBuilder extends i1_2 {
    List findInitializationErrors();

    String getAction();

    i_2 getActionBytes();

    Map getAllFields();

    String getBtnText();

    i_2 getBtnTextBytes();

    String getClickWindowAction();

    i_2 getClickWindowActionBytes();

    /**
     * A plain int, and no unit is stated here.
     */
    int getCountdown();

    String getCover();

    i_2 getCoverBytes();

    d1_2 getDefaultInstanceForType();

    com.google.protobuf.o_2.b_2 getDescriptorForType();

    Object getField(com.google.protobuf.o_2.g_2 field);

    String getInitializationErrorString();

    com.google.protobuf.o_2.g_2 getOneofFieldDescriptor(com.google.protobuf.o_2.l_2 oneof);

    Object getRepeatedField(com.google.protobuf.o_2.g_2 field, int index);

    int getRepeatedFieldCount(com.google.protobuf.o_2.g_2 field);

    String getRoomId();

    i_2 getRoomIdBytes();

    String getTheme();

    i_2 getThemeBytes();

    String getTitle();

    i_2 getTitleBytes();

    TextColorRange getTitleColor();

    TextColorRangeOrBuilder getTitleColorOrBuilder();

    n2_2 getUnknownFields();

    boolean hasField(com.google.protobuf.o_2.g_2 field);

    boolean hasOneof(com.google.protobuf.o_2.l_2 oneof);

    /**
     * The only presence check in this interface. Test it before relying on getTitleColor, since
     * the other fields cannot report being unset.
     */
    boolean hasTitleColor();

    boolean isInitialized();
}
