/*
 * Declares an abstract class with no members, usable only as a type or base class.
 */
package com.prilelor.elrorio.utils;

public abstract class EmptyMarker {
}
