/*
 * Icon with a URL, an int level and ItemSvgaProperty entries.
 */
package com.prilelor.elrorio.model.bean;

import java.util.List;

public class ItemLevelUpIcon {
    public String url;
    public List<ItemSvgaProperty> properties;
    public int level;
}
