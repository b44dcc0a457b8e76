package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import java.util.List;
import java.util.Map;

/**
 * Read view of the game-info response. Most fields are scalars or strings, and each string comes
 * with a matching ...Bytes accessor.
 */
public interface NtExtGameInfoResponseOrBuilder extends i1_2 {
    List findInitializationErrors();

    Map getAllFields();

    /**
     * Only BaiShunGameConfig and LoadingConfig have has-methods. For every other field, an unset
     * value cannot be told apart from its default through this interface.
     */
    BaiShunGameConfig getBaiShunGameConfig();

    BaiShunGameConfigOrBuilder getBaiShunGameConfigOrBuilder();

    /**
     * Colors are plain ints, and no format for them is fixed here.
     */
    int getBgColor();

    int getBroadcastMode();

    d1_2 getDefaultInstanceForType();

    com.google.protobuf.o_2.b_2 getDescriptorForType();

    int getDisplayCloseDelayTime();

    String getDivider();

    i_2 getDividerBytes();

    String getExtCallChannel();

    i_2 getExtCallChannelBytes();

    String getExtCallUser();

    i_2 getExtCallUserBytes();

    String getExtraAssetNumberCodes();

    i_2 getExtraAssetNumberCodesBytes();

    String getExtraAssetProjectNames();

    i_2 getExtraAssetProjectNamesBytes();

    String getExtraAssetVersionCodes();

    i_2 getExtraAssetVersionCodesBytes();

    Object getField(com.google.protobuf.o_2.g_2 field);

    boolean getFrontLoading();

    boolean getFullScreen();

    String getGameChannel();

    i_2 getGameChannelBytes();

    int getGameId();

    String getGameUrl();

    i_2 getGameUrlBytes();

    String getInitializationErrorString();

    String getJsFuncName();

    i_2 getJsFuncNameBytes();

    int getLoadingBgColor();

    String getLoadingBgUrl();

    i_2 getLoadingBgUrlBytes();

    LoadingConfig getLoadingConfig();

    LoadingConfigOrBuilder getLoadingConfigOrBuilder();

    int getLoadingHeight();

    String getLoadingLogo();

    i_2 getLoadingLogoBytes();

    int getMinLoadingTime();

    int getNumberCode();

    com.google.protobuf.o_2.g_2 getOneofFieldDescriptor(com.google.protobuf.o_2.l_2 oneof);

    String getProjectName();

    i_2 getProjectNameBytes();

    Object getRepeatedField(com.google.protobuf.o_2.g_2 field, int index);

    int getRepeatedFieldCount(com.google.protobuf.o_2.g_2 field);

    String getResourceTarget();

    i_2 getResourceTargetBytes();

    String getRoomId();

    i_2 getRoomIdBytes();

    n2_2 getUnknownFields();

    String getVersionCode();

    i_2 getVersionCodeBytes();

    int getViewPortWidth();

    int getWebHeight();

    /**
     * Check this before relying on getBaiShunGameConfig; the OrBuilder variant reads the same
     * field.
     */
    boolean hasBaiShunGameConfig();

    boolean hasField(com.google.protobuf.o_2.g_2 field);

    /**
     * Same rule as hasBaiShunGameConfig, but for getLoadingConfig.
     */
    boolean hasLoadingConfig();

    boolean hasOneof(com.google.protobuf.o_2.l_2 oneof);

    boolean isInitialized();
}
