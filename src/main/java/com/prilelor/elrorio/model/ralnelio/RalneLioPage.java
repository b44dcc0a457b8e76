/*
 * Describes a page's frame as parsed from the reply, read only through getters. Each NewTab in tab
 * carries its own list of Tab entries, so the page holds two levels of tabs.
 */
package com.prilelor.elrorio.model.ralnelio;

import java.util.List;
import com.prilelor.elrorio.model.liveroom.roominfo.Banner;

/**
 * The frame of an active-rank page: title, colours, banner, tips and its tabs.
 */
public class RalneLioPage {

    private String title;
    private int bgColor;
    private boolean showFirst;
    /**
     * A list, so one page may carry several banners.
     */
    private List<Banner> banner;
    private Tips tips;
    private List<NewTab> tab;
    private String sessionId;
    private int listType;

    public String getTitle() {
        return title;
    }

    public int getBgColor() {
        return bgColor;
    }

    public boolean isShowFirst() {
        return showFirst;
    }

    public List<Banner> getBanner() {
        return banner;
    }

    public Tips getTips() {
        return tips;
    }

    public List<NewTab> getTab() {
        return tab;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getListType() {
        return listType;
    }
}
