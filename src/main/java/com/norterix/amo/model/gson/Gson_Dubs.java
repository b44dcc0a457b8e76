/*
 * Response payload listing dubs, where each Gson_Dub carries a type, an id, a user name, cover and
 * file URLs, a file name and a checksum.
 */
package com.norterix.amo.model.gson;

import com.norterix.amo.api.Api;

import java.util.List;

public class Gson_Dubs implements Api.ApiResult {
    public List<Gson_Dub> dubsList;

    @Override
    public String toString() {
        // Prints only the list size, or null when the list is absent, so large lists do not flood
        // the output.
        return "Gson_Dubs { size:" + (dubsList == null ? "null" : dubsList.size()) + " }";
    }

    public static class Gson_Dub {
        public int type;
        public int id;
        public String userName;
        public String coverUrl;
        public String fileName;
        public String checksum;
        public String url;
    }

}
