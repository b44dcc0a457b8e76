/*
 * Holds the list of TagData items carried as the data of a ChooseClassify response.
 */
package com.norterix.amo.model.retrofit.chooseclassify;

import com.norterix.amo.model.retrofit.searchtag.TagData;

import java.util.List;

public class ChooseClassifyDataList {
    private List<TagData> datalist;

    public List<TagData> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<TagData> datalist) {
        this.datalist = datalist;
    }
}
