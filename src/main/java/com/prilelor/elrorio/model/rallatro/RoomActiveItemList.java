package com.prilelor.elrorio.model.rallatro;

/**
 * One page of parties of a category.
 */
public class RoomActiveItemList {

}
