/*
 * Read-only accessors for a gift definition. It holds an id, name, type, a price given both as a
 * float and as text, several icon, frame and media addresses, counters, effect codes, a
 * frozen-seconds value and a list of SVGA properties. Both the message and its builder implement
 * it, so display code can read a gift while it is still being assembled.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import java.util.List;
import java.util.Map;

public interface NtGiftOrBuilder extends
    MessageOrBuilder {

  String getId();
  com.google.protobuf.ByteString
      getIdBytes();

  int getType();

  String getName();
  com.google.protobuf.ByteString
      getNameBytes();

  /**
   * The float price and the text price are separate fields, so setting one leaves the other
   * unchanged and the two can disagree.
   */
  float getPrice();

  String getTextPrice();
  com.google.protobuf.ByteString
      getTextPriceBytes();

  String getIcon();
  com.google.protobuf.ByteString
      getIconBytes();

  String getUrl();
  com.google.protobuf.ByteString
      getUrlBytes();

  String getFrame();
  com.google.protobuf.ByteString
      getFrameBytes();

  String getDesc();
  com.google.protobuf.ByteString
      getDescBytes();

  int getCount();

  int getEffect();

  int getNewEffect();

  String getNewUrl();
  com.google.protobuf.ByteString
      getNewUrlBytes();

  int getMicGiftCounter();

  String getMicGiftUrl();
  com.google.protobuf.ByteString
      getMicGiftUrlBytes();

  String getFrameDecoration();
  com.google.protobuf.ByteString
      getFrameDecorationBytes();

  /**
   * The property list is indexed from zero. getSvgaProperty and getSvgaPropertyOrBuilder throw for
   * any index outside zero to getSvgaPropertyCount minus one, so with three entries index 2 is the
   * last and index 3 fails.
   */
  List<NtSvgaProperty> 
      getSvgaPropertyList();
  NtSvgaProperty getSvgaProperty(int index);
  int getSvgaPropertyCount();
  List<? extends NtSvgaPropertyOrBuilder> 
      getSvgaPropertyOrBuilderList();
  NtSvgaPropertyOrBuilder getSvgaPropertyOrBuilder(
      int index);

  int getFrozenSeconds();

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
