/*
 * Wraps the list of Official entries held under apiOfficials; it stays null until set and the
 * getter hands out the stored list itself.
 */
package com.norterix.amo.model.retrofit.notifymessage.OfficialList;

import java.util.List;

public class OfficialList {

	private List<Official> apiOfficials;

	public List<Official> getApiOfficials() {
		return apiOfficials;
	}

	public void setApiOfficials(List<Official> apiOfficials) {
		this.apiOfficials = apiOfficials;
	}
}
