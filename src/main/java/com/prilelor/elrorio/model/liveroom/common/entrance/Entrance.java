package com.prilelor.elrorio.model.liveroom.common.entrance;

import java.util.List;
import com.prilelor.elrorio.model.bean.ItemSvgaProperty;

/**
 * One game or feature entrance of the room. name is the game id; url is its icon (an .svga is
 * played with svgaPropertyList filled in); a click opens action, or the game named by gameType.
 */
public class Entrance implements Comparable<Entrance> {

    public String name;
    public String text;
    public String url;
    public List<ItemSvgaProperty> svgaPropertyList;
    public String param;
    public int gameType;
    public int gameGroup;
    public boolean newGame;
    public Action action;
    public Object ext;

    public String getName() {
        return name;
    }

    public int getGameType() {
        return gameType;
    }

    public int getGameGroup() {
        return gameGroup;
    }

    public boolean isNewGame() {
        return newGame;
    }

    /**
     * Entrances order by their group; within a group they keep the order they came in.
     */
    @Override
    public int compareTo(Entrance other) {
        return Integer.compare(gameGroup, other.gameGroup);
    }

    /**
     * Where a click on the entrance leads: action, or defaultAction where action cannot be opened.
     */
    public static class Action {
        public String action;
        public String defaultAction;
    }
}
