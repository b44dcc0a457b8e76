/*
 * Declares the read accessors for a floating window. It has strings for action, button text, click
 * action, cover, room id, theme and title, each with a ByteString twin, plus an int countdown and
 * a nested TextColorRange for the title colour. It shares the action and countdown fields with
 * NtFloatingWindowButtonOrBuilder but does not extend that interface.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import java.util.List;
import java.util.Map;

public interface NtFloatingWindowOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    String getAction();

    ByteString getActionBytes();

    Map getAllFields();

    String getBtnText();

    ByteString getBtnTextBytes();

    /**
     * clickWindowAction is a field separate from action, so a window can carry two different
     * action strings.
     */
    String getClickWindowAction();

    ByteString getClickWindowActionBytes();

    int getCountdown();

    String getCover();

    ByteString getCoverBytes();

    Message getDefaultInstanceForType();

    com.google.protobuf.Descriptors.Descriptor getDescriptorForType();

    Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);

    String getInitializationErrorString();

    com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);

    String getRoomId();

    ByteString getRoomIdBytes();

    String getTheme();

    ByteString getThemeBytes();

    String getTitle();

    ByteString getTitleBytes();

    /**
     * titleColor is the only nested message here, so it alone has a has method; check
     * hasTitleColor before treating getTitleColor's value as set.
     */
    TextColorRange getTitleColor();

    TextColorRangeOrBuilder getTitleColorOrBuilder();

    UnknownFieldSet getUnknownFields();

    boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);

    boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    boolean hasTitleColor();

    boolean isInitialized();
}
