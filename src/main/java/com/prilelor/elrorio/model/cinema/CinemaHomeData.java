package com.prilelor.elrorio.model.cinema;

import java.util.List;

/**
 * The cinema's home tab.
 */
public class CinemaHomeData {
    public List<Tab> tabs;

    /** One tab: its title and the page it shows. */
    public static class Tab {
        public String text;
        public String url;
    }
}
