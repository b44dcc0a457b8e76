/*
 * Read-only view of a gift message between two parties. For the sender and the receiver it holds
 * both a voice-room user form and a plain user form, plus the gift, a background type, a creation
 * time and three close flags. Each nested part has its own has check, so the two forms of a party
 * can be set independently.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import java.util.List;
import java.util.Map;

public interface NtImGiftMessageOrBuilder extends
    MessageOrBuilder {

  boolean hasFrom();
  NtVoiceRoomUser getFrom();
  NtVoiceRoomUserOrBuilder getFromOrBuilder();

  boolean hasTo();
  NtVoiceRoomUser getTo();
  NtVoiceRoomUserOrBuilder getToOrBuilder();

  String getBgType();
  com.google.protobuf.ByteString
      getBgTypeBytes();

  long getCreateTime();

  /**
   * getNtGiftGive returns an empty default gift when none is set, so only hasNtGiftGive tells a
   * missing gift from one with all-default fields.
   */
  boolean hasNtGiftGive();
  NtGift getNtGiftGive();
  NtGiftOrBuilder getNtGiftGiveOrBuilder();

  boolean hasFromUser();
  NtUser getFromUser();
  NtUserOrBuilder getFromUserOrBuilder();

  boolean hasToUser();
  NtUser getToUser();
  NtUserOrBuilder getToUserOrBuilder();

  /**
   * The three close flags have no presence check, so an unset flag reads as false.
   */
  boolean getCloseEffects();

  boolean getCloseNotice();

  boolean getCloseClicks();

  @Override
  Map<Descriptors.FieldDescriptor, Object> getAllFields();

  @Override
  Descriptors.Descriptor getDescriptorForType();

  @Override
  Object getField(Descriptors.FieldDescriptor field);

  Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

  @Override
  UnknownFieldSet getUnknownFields();

  @Override
  Message getDefaultInstanceForType();

  Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

  List<String> findInitializationErrors();

  int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

  String getInitializationErrorString();

  @Override
  boolean isInitialized();

  @Override
  boolean hasField(Descriptors.FieldDescriptor field);

  boolean hasOneof(Descriptors.OneofDescriptor oneof);
}
