/*
 * Response payload holding a list of dub types, each an int type code with a display name.
 */
package com.norterix.amo.model.gson;

import com.norterix.amo.api.Api;

import java.util.List;

public class Gson_DubTypes implements Api.ApiResult {
    public List<Gson_DubType> dubsTypeList;

    @Override
    public String toString() {
        // Prints only the list size, or the word null when the list is absent, never the entries
        // themselves.
        return "Gson_DubTypes { size:" + (dubsTypeList == null ? "null" : dubsTypeList.size()) + " }";
    }

    public static class Gson_DubType {
        public int type;
        public String name;
    }

}
