/*
 * Holds a shared static array of eight animation name strings.
 */
package com.prilelor.elrorio.utils;

public abstract class EmojiNames {

    public static String[] animationNames = {"broken", "dead", "disdain", "laugh", "laughcry", "love", "scared", "sleep"};
}
