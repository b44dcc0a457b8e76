package com.prilelor.elrorio.model.cinema;

/**
 * The room cinema's play state, for syncing a player that joins: status, the item playing and
 * how far it has played.
 */
public class CinemaSyncInfo {

    private int status;
    private CinemaInfo info;
    private float currentSeconds;

    public int getStatus() {
        return status;
    }

    public CinemaInfo getInfo() {
        return info;
    }

    public float getCurrentSeconds() {
        return currentSeconds;
    }
}
