package com.norterix.amo.model.retrofit.searchtag;

import com.prilelor.elrorio.utils.retrofit.BasicResponse;

/**
 * Reply with the search result, its data still encrypted (ChooseClassifyApiImpl decodes it).
 */
public class SearchTag extends BasicResponse<String> {

    public String getData() {
        return data;
    }
}
