/*
 * Represents a playing card packed into one int and maps it to a card-face drawable id from
 * DrawableIds. getColor and getPoint split the int into a suit and a point. getPokerResource
 * dispatches on the suit to one of four private per-suit lookups, each of which switches on the
 * point. Suits are single-bit flags and points run from 1 to 13 for ace through king, with two
 * further point codes for jokers. Any combination without a matching case, including either joker
 * point, yields 0 instead of an id.
 */
package com.prilelor.elrorio.model.game;

import app.res.DrawableIds;

public class Poker {

    /**
     * The packed card value, protected so subclasses can read or set it directly. getColor and
     * getPoint read only its low 8 bits.
     */
    protected int card;

    /**
     * Each suit is a single bit, so a color nibble with two bits set, such as 0x3, matches no suit
     * and resolves to 0.
     */
    public static final int DIAMOND = 0x01;
    public static final int CLUB = 0x02;
    public static final int HEART = 0x04;
    public static final int SPADE = 0x08;

    /**
     * Points occupy the low nibble, with values 1 to 13. Point 0 has no constant and maps to no
     * drawable.
     */
    public static final int NUM_A = 0x01;
    public static final int NUM_2 = 0x02;
    public static final int NUM_3 = 0x03;
    public static final int NUM_4 = 0x04;

    public static final int NUM_5 = 0x05;
    public static final int NUM_6 = 0x06;
    public static final int NUM_7 = 0x07;
    public static final int NUM_8 = 0x08;

    public static final int NUM_9 = 0x09;
    public static final int NUM_10 = 0x0A;
    public static final int NUM_J = 0x0B;
    public static final int NUM_Q = 0x0C;
    public static final int NUM_K = 0x0D;

    /**
     * Joker points 14 and 15 have no case in any per-suit lookup, so a joker card resolves to 0
     * whatever its suit bits.
     */
    public static final int NUM_BLACK_JOKER = 0x0E;
    public static final int NUM_RED_JOKER = 0x0F;


    public Poker(int card) {
        this.card = card;
    }

    /**
     * For example, card 0x4C gives color 4 (HEART) and point 12 (NUM_Q), so the result is
     * DrawableIds.HEART_Q. A null card throws NullPointerException at getColor.
     */
    public static int getPokerResource(Poker card) {
        switch (card.getColor()) {
            case DIAMOND: {
                return getPokerDiamond(card.getPoint());
            }
            case CLUB: {
                return getPokerClub(card.getPoint());
            }
            case HEART: {
                return getPokerHeart(card.getPoint());
            }
            case SPADE: {
                return getPokerSpade(card.getPoint());
            }
        }
        // Reached when the color nibble is 0 or is not exactly one suit bit. Callers must treat 0
        // as no image.
        return 0;
    }

    /**
     * A per-suit table with one case for each point from ace to king. The other three lookups have
     * the same shape and differ only in which suit's ids they return.
     */
    private static int getPokerDiamond(int point) {
        switch (point) {
            case NUM_A: {
                return DrawableIds.DIAMOND_A;
            }
            case NUM_2: {
                return DrawableIds.DIAMOND_2;
            }
            case NUM_3: {
                return DrawableIds.DIAMOND_3;
            }
            case NUM_4: {
                return DrawableIds.DIAMOND_4;
            }
            case NUM_5: {
                return DrawableIds.DIAMOND_5;
            }
            case NUM_6: {
                return DrawableIds.DIAMOND_6;
            }
            case NUM_7: {
                return DrawableIds.DIAMOND_7;
            }
            case NUM_8: {
                return DrawableIds.DIAMOND_8;
            }
            case NUM_9: {
                return DrawableIds.DIAMOND_9;
            }
            case NUM_10: {
                return DrawableIds.DIAMOND_10;
            }
            case NUM_J: {
                return DrawableIds.DIAMOND_J;
            }
            case NUM_Q: {
                return DrawableIds.DIAMOND_Q;
            }
            case NUM_K: {
                return DrawableIds.DIAMOND_K;
            }
        }
        // Points with no case, such as 0 or the joker codes, fall through to 0.
        return 0;
    }

    private static int getPokerClub(int point) {
        switch (point) {
            case NUM_A: {
                return DrawableIds.CLUB_A;
            }
            case NUM_2: {
                return DrawableIds.CLUB_2;
            }
            case NUM_3: {
                return DrawableIds.CLUB_3;
            }
            case NUM_4: {
                return DrawableIds.CLUB_4;
            }
            case NUM_5: {
                return DrawableIds.CLUB_5;
            }
            case NUM_6: {
                return DrawableIds.CLUB_6;
            }
            case NUM_7: {
                return DrawableIds.CLUB_7;
            }
            case NUM_8: {
                return DrawableIds.CLUB_8;
            }
            case NUM_9: {
                return DrawableIds.CLUB_9;
            }
            case NUM_10: {
                return DrawableIds.CLUB_10;
            }
            case NUM_J: {
                return DrawableIds.CLUB_J;
            }
            case NUM_Q: {
                return DrawableIds.CLUB_Q;
            }
            case NUM_K: {
                return DrawableIds.CLUB_K;
            }
        }
        return 0;
    }

    private static int getPokerHeart(int point) {
        switch (point) {
            case NUM_A: {
                return DrawableIds.HEART_A;
            }
            case NUM_2: {
                return DrawableIds.HEART_2;
            }
            case NUM_3: {
                return DrawableIds.HEART_3;
            }
            case NUM_4: {
                return DrawableIds.HEART_4;
            }
            case NUM_5: {
                return DrawableIds.HEART_5;
            }
            case NUM_6: {
                return DrawableIds.HEART_6;
            }
            case NUM_7: {
                return DrawableIds.HEART_7;
            }
            case NUM_8: {
                return DrawableIds.HEART_8;
            }
            case NUM_9: {
                return DrawableIds.HEART_9;
            }
            case NUM_10: {
                return DrawableIds.HEART_10;
            }
            case NUM_J: {
                return DrawableIds.HEART_J;
            }
            case NUM_Q: {
                return DrawableIds.HEART_Q;
            }
            case NUM_K: {
                return DrawableIds.HEART_K;
            }
        }
        return 0;
    }

    private static int getPokerSpade(int point) {
        switch (point) {
            case NUM_A: {
                return DrawableIds.SPADE_A;
            }
            case NUM_2: {
                return DrawableIds.SPADE_2;
            }
            case NUM_3: {
                return DrawableIds.SPADE_3;
            }
            case NUM_4: {
                return DrawableIds.SPADE_4;
            }
            case NUM_5: {
                return DrawableIds.SPADE_5;
            }
            case NUM_6: {
                return DrawableIds.SPADE_6;
            }
            case NUM_7: {
                return DrawableIds.SPADE_7;
            }
            case NUM_8: {
                return DrawableIds.SPADE_8;
            }
            case NUM_9: {
                return DrawableIds.SPADE_9;
            }
            case NUM_10: {
                return DrawableIds.SPADE_10;
            }
            case NUM_J: {
                return DrawableIds.SPADE_J;
            }
            case NUM_Q: {
                return DrawableIds.SPADE_Q;
            }
            case NUM_K: {
                return DrawableIds.SPADE_K;
            }
        }
        return 0;
    }


    // The suit is stored in the high nibble of the low byte, the point in the low nibble.
    public int getColor() {
        // >> binds tighter than &, so this is (card >> 4) & 0x0F. For 0x2A it yields 2 (CLUB), and
        // any bits above the low byte are discarded.
        return card >> 4 & 0x0F;
    }

    public int getPoint() {
        // For 0x2A this yields 0x0A (NUM_10), so that card maps to DrawableIds.CLUB_10.
        return card & 0x0F;
    }

    /**
     * Returns the packed value unchanged, including any bits above the low byte that getColor and
     * getPoint ignore.
     */
    public int getCard() {
        return card;
    }
}
