/*
 * List change event usable as an Api.ApiResult, where type selects which change happened and the
 * page number and affected posts travel with it.
 */
package com.norterix.amo.model.item.entity;

import com.norterix.amo.api.Api;
import com.norterix.amo.model.item.ItemPost;

import java.io.Serializable;
import java.util.List;

//列表数据变化事件
public class ListDataChangedResult implements Api.ApiResult, Serializable {
    private static final long serialVersionUID = -253049579257985334L;

    public int type;//0被删除、1被拉黑、2被取消拉黑、3 获取用户详情后更新总点赞数、粉丝数，关注数
    public int pageNum;//页数
    public List<ItemPost> listData;//数据集合
}
