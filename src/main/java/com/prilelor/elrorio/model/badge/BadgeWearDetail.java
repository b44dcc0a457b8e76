package com.prilelor.elrorio.model.badge;

import java.util.List;

/**
 * The user's badge seats: header.badges holds one entry per seat.
 */
public class BadgeWearDetail {
    public Header header;

    public static class Header {
        public List<BadgeWearing> badges;
    }
}
