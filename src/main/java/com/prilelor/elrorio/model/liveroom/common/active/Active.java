package com.prilelor.elrorio.model.liveroom.common.active;

/**
 * One activity of the activity list.
 */
public class Active {

}
