/*
 * Response type whose data holds a ChooseClassifyDataList, next to whatever BasicResponse carries.
 */
package com.norterix.amo.model.retrofit.chooseclassify;

import com.prilelor.elrorio.utils.retrofit.BasicResponse;

public class ChooseClassify extends BasicResponse {
    private ChooseClassifyDataList data;

    public ChooseClassifyDataList getData() {
        return data;
    }

    public void setData(ChooseClassifyDataList data) {
        this.data = data;
    }
}
