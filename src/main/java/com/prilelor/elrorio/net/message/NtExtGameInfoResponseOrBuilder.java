/*
 * Declares the read accessors for a game-info response: the game and room ids, the game URL and
 * channel, loading and display settings given as ints, booleans and strings, and two nested
 * configuration messages. Each string field has a String getter and a ByteString getter for the
 * same data. Only the two nested messages come with a has method, because protobuf tracks whether
 * a message field is set while plain scalars read as zero, false or empty when unset.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import java.util.List;
import java.util.Map;

public interface NtExtGameInfoResponseOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    Map getAllFields();

    /**
     * getBaiShunGameConfig and getBaiShunGameConfigOrBuilder read the same nested field, the
     * second typed as its read-only OrBuilder view; hasBaiShunGameConfig tells whether the field
     * is set.
     */
    BaiShunGameConfig getBaiShunGameConfig();

    BaiShunGameConfigOrBuilder getBaiShunGameConfigOrBuilder();

    int getBgColor();

    int getBroadcastMode();

    Message getDefaultInstanceForType();

    com.google.protobuf.Descriptors.Descriptor getDescriptorForType();

    int getDisplayCloseDelayTime();

    String getDivider();

    ByteString getDividerBytes();

    String getExtCallChannel();

    ByteString getExtCallChannelBytes();

    String getExtCallUser();

    ByteString getExtCallUserBytes();

    String getExtraAssetNumberCodes();

    ByteString getExtraAssetNumberCodesBytes();

    String getExtraAssetProjectNames();

    ByteString getExtraAssetProjectNamesBytes();

    String getExtraAssetVersionCodes();

    ByteString getExtraAssetVersionCodesBytes();

    Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);

    /**
     * getFrontLoading and getFullScreen are plain booleans, so an unset flag reads as false and
     * cannot be told apart from an explicit false.
     */
    boolean getFrontLoading();

    boolean getFullScreen();

    String getGameChannel();

    ByteString getGameChannelBytes();

    int getGameId();

    String getGameUrl();

    ByteString getGameUrlBytes();

    String getInitializationErrorString();

    String getJsFuncName();

    ByteString getJsFuncNameBytes();

    int getLoadingBgColor();

    String getLoadingBgUrl();

    ByteString getLoadingBgUrlBytes();

    /**
     * LoadingConfig follows the same pattern as BaiShunGameConfig: getLoadingConfig, its OrBuilder
     * form, and hasLoadingConfig to test whether it is set.
     */
    LoadingConfig getLoadingConfig();

    LoadingConfigOrBuilder getLoadingConfigOrBuilder();

    int getLoadingHeight();

    String getLoadingLogo();

    ByteString getLoadingLogoBytes();

    int getMinLoadingTime();

    int getNumberCode();

    com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    String getProjectName();

    ByteString getProjectNameBytes();

    Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);

    String getResourceTarget();

    ByteString getResourceTargetBytes();

    String getRoomId();

    ByteString getRoomIdBytes();

    UnknownFieldSet getUnknownFields();

    String getVersionCode();

    ByteString getVersionCodeBytes();

    int getViewPortWidth();

    int getWebHeight();

    boolean hasBaiShunGameConfig();

    boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);

    boolean hasLoadingConfig();

    boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    boolean isInitialized();
}
