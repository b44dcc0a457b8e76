/*
 * Read access to a call-up message, implemented by the message and its builder alike. It holds
 * several text fields (avatar, background image, context, from, icon, title, reward icon),
 * new-variant counterparts of some of them, two countdowns, an id, a type and a repeated list of
 * TextColorRange entries. Each String getter has a paired Bytes getter that returns the same field
 * as UTF-8 bytes.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public interface NtAnchorCallUpOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    @Override // com.google.protobuf.MessageOrBuilder
    Map getAllFields();

    String getAvatar();

    ByteString getAvatarBytes();

    String getBgImg();

    ByteString getBgImgBytes();

    String getContext();

    ByteString getContextBytes();

    /**
     * getCountdown and getNewCountDown are separate int fields, so reading one tells nothing about
     * the other. Neither has a has-method, so an unset value reads as 0.
     */
    int getCountdown();

    @Override // com.google.protobuf.MessageOrBuilder
    Message getDefaultInstanceForType();

    @Override // com.google.protobuf.MessageOrBuilder
    Descriptors.Descriptor getDescriptorForType();

    @Override // com.google.protobuf.MessageOrBuilder
    Object getField(Descriptors.FieldDescriptor field);

    String getFrom();

    ByteString getFromBytes();

    String getIcon();

    ByteString getIconBytes();

    int getId();

    String getInitializationErrorString();

    String getNewBgImg();

    ByteString getNewBgImgBytes();

    int getNewCountDown();

    String getNewIcon();

    ByteString getNewIconBytes();

    String getNewRewardIcon();

    ByteString getNewRewardIconBytes();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    /**
     * Valid indexes run from 0 to getRangeListCount() minus 1. getRangeListList returns the whole
     * sequence in the same order.
     */
    TextColorRange getRangeList(int index);

    int getRangeListCount();

    List<TextColorRange> getRangeListList();

    /**
     * The OrBuilder forms give the same elements through the read-only TextColorRangeOrBuilder
     * view.
     */
    TextColorRangeOrBuilder getRangeListOrBuilder(int index);

    List<? extends TextColorRangeOrBuilder> getRangeListOrBuilderList();

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    String getRewardIcon();

    ByteString getRewardIconBytes();

    String getRoomId();

    ByteString getRoomIdBytes();

    String getTitle();

    ByteString getTitleBytes();

    int getType();

    @Override // com.google.protobuf.MessageOrBuilder
    UnknownFieldSet getUnknownFields();

    @Override // com.google.protobuf.MessageOrBuilder
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override // com.google.protobuf.MessageOrBuilder
    boolean isInitialized();
}
