/*
 * Serializable moment entry holding comment id, image list, text with an expand flag, and online
 * status, plus two nested reply shapes.
 */
package com.norterix.amo.model.item.moment;

import java.io.Serializable;
import java.util.List;

public class ItemMoment implements Serializable {

    private static final long serialVersionUID = -4897666226341880696L;
    public String commentId;

    public List<ItemMomentImage> momentResourceVOList;
    public String content;
    public boolean contentExpand;

    public boolean online;
    public String onlineDesc;

    /**
     * A non-static inner class, so each instance holds a hidden reference to an enclosing
     * ItemMoment, and serializing it also serializes that moment.
     */
    public class ApiPostAt implements Serializable{

		private static final long serialVersionUID = -2096249696215853491L;
		/**
         * 返回参数：uid、funid、name
         */
        public String uid;
        public long funid;
        public String name;
    }
    /**
     * Also a non-static inner class, so it too needs and carries an enclosing ItemMoment instance.
     */
    public class ApiFunTeam implements Serializable{

		private static final long serialVersionUID = -2063492681357251221L;
		/**
         * 返回参数：desc、action
         */
        public String action;
        public String desc;
    }



}
