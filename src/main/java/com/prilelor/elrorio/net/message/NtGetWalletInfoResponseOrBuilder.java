/*
 * Read-only view of a wallet info reply: a repeated NtAsset list, read whole, by index or as a
 * count.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.MessageOrBuilder;

public interface NtGetWalletInfoResponseOrBuilder extends
    MessageOrBuilder {

  java.util.List<NtAsset> 
      getAssetsList();
  NtAsset getAssets(int index);
  int getAssetsCount();
  java.util.List<? extends NtAssetOrBuilder> 
      getAssetsOrBuilderList();
  NtAssetOrBuilder getAssetsOrBuilder(
      int index);
}
