package com.prilelor.elrorio.model.rallatro;

import java.util.List;

/**
 * The party cover pictures to choose from.
 */
public class RoomActiveIcons {

    public List<Templates> templates;
}
