package com.prilelor.elrorio.model.privilege;

/**
 * A privilege unlocked at a user level; state is "Unlocked" once the user has it. itemType picks
 * the row: 0 a privilege, 1 the row closing the list.
 */
public class Privilege {
    private String icon;
    private String name;
    private int level;
    private String state;
    private int itemType;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public String getState() {
        return state;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
