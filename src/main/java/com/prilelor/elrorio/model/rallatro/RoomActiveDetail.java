package com.prilelor.elrorio.model.rallatro;

import java.util.List;
import com.prilelor.elrorio.model.liveroom.roominfo.Banner;

/**
 * What a party tab shows: its banners and its categories.
 */
public class RoomActiveDetail {

    public List<Banner> banners;
    public List<RoomActiveCategory> categorys;
}
