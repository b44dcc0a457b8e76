/*
 * Response payload listing themes, where each Gson_Theme has an id, a name, a cover, a checksum, a
 * url, and a blend color with an int blend mode.
 */
package com.norterix.amo.model.gson;

import com.norterix.amo.api.Api;

import java.util.List;

public class Gson_Themes implements Api.ApiResult {
    public List<Gson_Theme> themeList;

    @Override
    public String toString() {
        // Prints only the list size, or null when the list is absent.
        return "Gson_Themes { size:" + (themeList == null ? "null" : themeList.size()) + " }";
    }

    public static class Gson_Theme {
        public int id;
        public String name;
        public String cover;
        public String checksum;
        public String url;
        public String blendColor;
        public int blendMode;
    }

}
