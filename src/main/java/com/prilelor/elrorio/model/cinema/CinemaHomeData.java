package com.prilelor.elrorio.model.cinema;

/**
 * The cinema's home tab.
 */
public class CinemaHomeData {

}
