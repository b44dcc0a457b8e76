package com.prilelor.elrorio.model.family;

/**
 * Reply of creating or updating a family.
 */
public class FamilyResult {

}
