package com.prilelor.rtm.base

/** The echo channel's listener: only messages and stream errors reach it. */
interface FunRtmEchoClientListener : FunRtmClientListener
