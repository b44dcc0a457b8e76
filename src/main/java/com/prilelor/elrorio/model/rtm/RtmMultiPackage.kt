package com.prilelor.elrorio.model.rtm

import android.util.SparseArray

import com.google.protobuf.i_2

/**
 * Groups i_2 entries under one id; SparseArray keys them by int.
 */
data class RtmMultiPackage(var id: String,
                           var data: SparseArray<i_2>,
                           var time: Long)
