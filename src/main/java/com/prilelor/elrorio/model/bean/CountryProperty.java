/*
 * Country entry with code, name and icon strings that plugs into a picker through IPickerViewData.
 * getPickerViewText hands back the name, so the picker lists countries by name while code and icon
 * stay readable on the chosen object.
 */
package com.prilelor.elrorio.model.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class CountryProperty implements IPickerViewData {

    private String countryCode;
    private String countryName;
    private String icon;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public String getPickerViewText() {
        return getCountryName();
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
