package com.prilelor.elrorio.model.ralnelio;

import java.io.Serializable;
import java.util.List;

/**
 * A top tab of an active-rank page, with the rank lists shown under it.
 */
public class NewTab implements Serializable {

    private String image;
    private String icon;
    private long count;
    private List<Tab> apiRankConfigDataList;

    public String getImage() {
        return image;
    }

    public String getIcon() {
        return icon;
    }

    public long getCount() {
        return count;
    }

    public List<Tab> getApiRankConfigDataList() {
        return apiRankConfigDataList;
    }
}
