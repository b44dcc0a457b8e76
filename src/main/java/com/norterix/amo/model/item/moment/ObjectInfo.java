package com.norterix.amo.model.item.moment;

import java.io.Serializable;

/**
 * No explicit serialVersionUID, so adding or removing fields changes the derived one.
 */
public class ObjectInfo implements Serializable {

	public int width;	//	width: 图片宽度
	public int height;	//	height: 图片高度
	public int source;
}
