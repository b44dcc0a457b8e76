/*
 * Gson type token for List<String>, giving the full generic type at runtime.
 */
package com.norterix.amo.util.videotools;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class DraftUtils$3 extends TypeToken<List<String>> {
    DraftUtils$3() {
    }
}
