/*
 * Banner list whose elements extend ItemBaseBanner with a type, web URL and tag id; ItemBanner is
 * a non-static inner class.
 */
package com.norterix.amo.model.item.entity;

import com.prilelor.elrorio.model.bean.ItemBaseBanner;

import java.io.Serializable;
import java.util.List;

public class ResultPostTopBannerList implements Serializable {
    private static final long serialVersionUID = 5814352491763543132L;

    public List<ItemBanner> bannerList;

    public class ItemBanner extends ItemBaseBanner {
        public int type;
        public String webUrl;
        public long tagId;
    }
}
