package com.prilelor.elrorio.model.family;

import com.prilelor.elrorio.model.bean.ItemLiveNotice;
import java.util.List;

/**
 * Reply of creating or updating a family.
 */
public class FamilyResult {
    /** Notices to show after the change. */
    public List<ItemLiveNotice> result;
}
