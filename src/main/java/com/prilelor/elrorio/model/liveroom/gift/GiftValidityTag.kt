/*
 * Pairs a tag's text with its colour strings; unlike the other gift models it is not Serializable.
 */
package com.prilelor.elrorio.model.liveroom.gift

data class GiftValidityTag(
      val color: String,
      val text: String,
      val textColor: String
)
