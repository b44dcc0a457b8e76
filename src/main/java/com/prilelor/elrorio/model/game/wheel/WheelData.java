package com.prilelor.elrorio.model.game.wheel;

import java.util.List;

/**
 * The lucky wheel as the server sets it up: the user's balances, free chances, and the wheel's
 * version, rewards, draw buttons and rules link.
 */
public class WheelData {

    private Info info;
    private int myDiamonds;
    private long myBeans;

    public Info getInfo() {
        return info;
    }

    public int getMyDiamonds() {
        return myDiamonds;
    }

    public long getMyBeans() {
        return myBeans;
    }

    public static class Info {
        private int chances;
        private String version;
        private Config config;

        public int getChances() {
            return chances;
        }

        public String getVersion() {
            return version;
        }

        public Config getConfig() {
            return config;
        }
    }

    public static class Config {
        private List<Wheel> rewards;
        private List<WheelButton> buttons;
        private WheelAction ruleAction;

        public List<Wheel> getRewards() {
            return rewards;
        }

        public List<WheelButton> getButtons() {
            return buttons;
        }

        public WheelAction getRuleAction() {
            return ruleAction;
        }
    }
}
