/*
 * Lists the preload resources reported by CommonSettingsApiImpl. onCreate binds the layout, and
 * initView then wires the back icon and an empty CacheListAdapter. The adapter is filled only when
 * the response holds a non-empty list.
 */
package com.prilelor.elrorio.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.common.util.CollectionUtils
import com.prilelor.elrorio.model.bean.ResultPreloadRes
import com.prilelor.elrorio.model.liveroom.common.CommonSettingsApiImpl
import com.prilelor.elrorio.ui.base.BaseActivity
import app.ui.binding.ListHeaderBinding2
import app.ui.adapter.CacheListAdapter

class ActivityTestPage : BaseActivity() {
    private lateinit var binding: ListHeaderBinding2

    private fun initView() {
        binding.icon.setOnClickListener { finish() }
        val rv = binding.list
        val adapter = CacheListAdapter()
        rv.adapter = adapter
        rv.layoutManager = LinearLayoutManager(this@ActivityTestPage)
        val commonSettingsService = CommonSettingsApiImpl.get()
        // The response data is cast to ResultPreloadRes. A null or empty preloadResource list
        // leaves the adapter empty, and errors are only printed.
        commonSettingsService.preloadRes.subscribe({ listBaseResponse ->
            if (!CollectionUtils.isEmpty((listBaseResponse.data as ResultPreloadRes).preloadResource)) {
                val preloadResources =
                    (listBaseResponse.data as ResultPreloadRes).preloadResource
                adapter.setData(preloadResources)
            }
        }) { throwable ->
            throwable.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ListHeaderBinding2.inflate(
                layoutInflater
            )
        setContentView(binding.root)
        // initView needs binding, so it must run after the inflate above.
        initView()
    }
}
