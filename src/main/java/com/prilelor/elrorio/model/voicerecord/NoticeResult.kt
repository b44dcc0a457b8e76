package com.prilelor.elrorio.model.voicerecord

/**
 * Reply of reporting an upload's result to the server.
 */
class NoticeResult
