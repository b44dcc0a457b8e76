package com.prilelor.elrorio.model.liveroom.common.active;

import java.util.List;

/**
 * The activity banners of a room; the room shows those whose roomBannerType it takes.
 */
public class ResultActiveBanner {

    public List<ItemActive> apiBannerList;
}
