/*
 * A Gson type token that captures List<ItemLiveNotice> for generic deserialization.
 */
package com.prilelor.elrorio.ui.activity

import com.google.gson.reflect.TypeToken
import com.prilelor.elrorio.model.bean.ItemLiveNotice

class LiveNoticeListTypeToken : TypeToken<List<ItemLiveNotice>>()
