/*
 * Declares an empty abstract base type with no members.
 */
package com.prilelor.elrorio.ui.activity.brilatia;

public abstract class BrilaTiaBase {

}
