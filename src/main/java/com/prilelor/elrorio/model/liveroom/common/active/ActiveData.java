package com.prilelor.elrorio.model.liveroom.common.active;

import java.util.List;

/**
 * The activity list, as the server wraps it: data.jsonData.list.
 */
public class ActiveData {

    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public static class JsonData {
        private List<Active> list;

        public List<Active> getList() {
            return list;
        }
    }
}
