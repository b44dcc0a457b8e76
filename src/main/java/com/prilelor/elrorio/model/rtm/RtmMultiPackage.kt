package com.prilelor.elrorio.model.rtm

import android.util.SparseArray

import com.google.protobuf.ByteString

/**
 * Groups ByteString chunks under one id; SparseArray keys them by int.
 */
data class RtmMultiPackage(var id: String,
                           var data: SparseArray<ByteString>,
                           var time: Long)
