/*
 * Holds limits and texts for a custom frame input; maxLength defaults to 0.
 */
package com.prilelor.elrorio.model.bean

class ResultCustomFrameConfig {

    /**
     * 输入框最大可输入字数
     */
    var maxLength = 0

    /**
     * 规则文本
     */
    var rule: String? = null

    /**
     * 点击提交给出提示
     */
    var submitTips: String? = null

}
