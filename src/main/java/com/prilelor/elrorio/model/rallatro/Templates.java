package com.prilelor.elrorio.model.rallatro;

import java.io.Serializable;

/**
 * A party cover picture to choose from: its image and the theme it names.
 */
public class Templates implements Serializable {

    public String cover;
    public String name;
}
