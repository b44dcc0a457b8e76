package com.prilelor.elrorio.model.bean

/**
 * 检查钻石是否能够充值
 */
class ResultCheckDiamond {

    /**
     *  "isOk":"",//是否可以购买 true/false
     */
    var isOk: Boolean? = null
    /**
     * "needAmount ":"",//如果可以购买 传0，不是可以购买的话返回需要多少个钻石 整数类型
     */
    var needAmount = 0
    /**
     * Defaults to 0, like needAmount, when it is never assigned.
     */
    var gap = 0
}
