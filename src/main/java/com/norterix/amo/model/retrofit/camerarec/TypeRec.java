package com.norterix.amo.model.retrofit.camerarec;

/**
 * One resource type of the camera; type 2 holds the filters.
 */
public class TypeRec {
	private int type;

	public int getType() {
		return type;
	}
}
