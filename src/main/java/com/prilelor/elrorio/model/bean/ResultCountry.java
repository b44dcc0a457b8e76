package com.prilelor.elrorio.model.bean;

import java.util.List;

/**
 * The countries a user can pick for recharge.
 */
public class ResultCountry {
    private List<CountryProperty> list;

    public List<CountryProperty> getList() {
        return list;
    }
}
