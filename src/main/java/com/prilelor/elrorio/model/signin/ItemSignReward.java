package com.prilelor.elrorio.model.signin;

/**
 * One reward of a sign-in day.
 */
public class ItemSignReward {

}
