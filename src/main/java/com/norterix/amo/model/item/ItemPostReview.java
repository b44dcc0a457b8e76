/*
 * ItemPost variant for review lists that adds a list of snapshot URLs.
 */
package com.norterix.amo.model.item;

import java.io.Serializable;
import java.util.List;

public class ItemPostReview extends ItemPost implements Serializable {

	//审核列表 需要返回多条信息
	public List<String> snapshotUrlList;
}
