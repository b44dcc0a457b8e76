/*
 * Error code and text; unset, the code is 0 and the text is empty.
 */
package com.prilelor.rtm.model

class FunErrorInfo {
    var errorCode = 0
    var errorDesc = ""
}
