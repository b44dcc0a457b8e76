/*
 * Gson target that CameraRecApiImpl.getTypeList parses into; its typeRecList field holds the
 * TypeRec entries.
 */
package com.norterix.amo.model.retrofit.camerarec;

import java.util.List;

public class TypeRecList {
	private List<TypeRec> typeRecList;

	public List<TypeRec> getTypeRecList() {
		return typeRecList;
	}

	public void setTypeRecList(List<TypeRec> typeRecList) {
		this.typeRecList = typeRecList;
	}
}
