/*
 * Wraps the list of TagData entries held under datalist, which stays null until set.
 */
package com.norterix.amo.model.retrofit.searchtag;

import java.util.List;

public class SearchTagDataList {
    private List<TagData> datalist;

    public List<TagData> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<TagData> datalist) {
        this.datalist = datalist;
    }

}
