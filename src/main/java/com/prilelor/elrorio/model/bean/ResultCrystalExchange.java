package com.prilelor.elrorio.model.bean;

import java.util.List;

/**
 * Diamond amounts that can be exchanged for crystals, and the crystals given per diamond.
 */
public class ResultCrystalExchange {
    public int rate;
    public List<Long> list;
}
