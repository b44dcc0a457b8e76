/*
 * A TypeToken that keeps the List<TagData> element type so Gson can parse a JSON array into
 * TagData objects.
 */
package com.norterix.amo.util;

import com.google.gson.reflect.TypeToken;
import com.norterix.amo.model.retrofit.searchtag.TagData;

import java.util.List;

class TagDataUtils$1 extends TypeToken<List<TagData>> {}
