/*
 * Lets the user filter a list of phone area entries by typing text into an input. onCreate
 * inflates the layout and registers the activity on the event bus, then sets up the list and the
 * input watcher. onDestroy unregisters it from the bus. The list starts on the full-list adapter.
 * Once the input holds text, the watcher builds a filtered copy from that adapter's countries and
 * switches the list to the search adapter; clearing the input switches it back.
 */
package com.norterix.amo.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding2.RecyclerListBinding
import app.moment.payload.MomentPayload
import com.norterix.amo.R
import com.norterix.amo.model.retrofit.phonecodesearch.PhoneAreaData
import com.norterix.amo.ui.adatper.CountryCodeCardAdapter
import com.norterix.amo.ui.adatper.PhoneAreaAdapter
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.apisdk.rxbus.EventHandler
import com.prilelor.elrorio.ui.base.BaseFragmentActivity

class ActivityPhoneCodeSearch : BaseFragmentActivity(), EventHandler {
    private lateinit var binding: RecyclerListBinding
    private var areaAdapter: CountryCodeCardAdapter? = null
    private var searchAdapter: PhoneAreaAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registration is paired with the unregister in onDestroy, so the bus refers to this
        // activity only during its lifetime.
        EventBus.getEventBus().registerObserver(this)
        // init creates both adapters, which the watcher installed next reads on every text change.
        init()
        bindListeners()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        EventBus.getEventBus().unregisterObserver(this)
        super.onDestroy()
    }

    private fun init() {
        binding.icon?.setOnClickListener { onBackPressed() }
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.setHasFixedSize(true)

        areaAdapter = CountryCodeCardAdapter()
        binding.recyclerView.adapter = areaAdapter

        // The search adapter is created now but attached only while the input holds text; the
        // header bar's empty state starts hidden.
        searchAdapter = PhoneAreaAdapter()
        binding.headerBar.emptyState.visibility = View.GONE
        binding.headerBar.emptyImage.setImageResource(R.drawable.m)
        binding.headerBar.title.text = getString(R.string.Y1)
    }

    private fun bindListeners() {
        // Clearing the text fires afterTextChanged with length 0, which restores the full list and
        // hides this icon.
        binding.footerBar.icon?.setOnClickListener { binding.footerBar.input?.setText("") }
        binding.footerBar.input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as empty, so it takes the restore branch.
                val len = s?.length ?: 0
                if (len > 0) {
                    binding.footerBar.icon?.visibility = View.VISIBLE
                    binding.recyclerView.adapter = searchAdapter
                    val phoneAreaDatas = areaAdapter?.getCountries()
                    val searchPhoneAreaDatas = ArrayList<PhoneAreaData>()
                    for (data in phoneAreaDatas!!) {
                        // The match is a case-insensitive substring test on name or prefix: typing
                        // "ger" becomes "GER", which is found in "GERMANY", and "+4" is found in
                        // the prefix "+49".
                        if (data.countryName!!.uppercase().contains(s.toString().uppercase())
                                || data.phonePrefix!!.uppercase().contains(s.toString().uppercase())) {
                            // contains relies on equals, so an entry equal to one already
                            // collected is added only once.
                            if (!searchPhoneAreaDatas.contains(data)) {
                                searchPhoneAreaDatas.add(data)
                            }
                        }
                    }
                    // When nothing matches, the header bar is shown in place of the list;
                    // otherwise the list is shown and the header bar hidden.
                    if (searchPhoneAreaDatas.isEmpty()) {
                        binding.headerBar.root.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                    } else {
                        binding.headerBar.root.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                    }
                    // A new filtered list is handed over on each keystroke; the full-list
                    // adapter's data is only read and never changed.
                    searchAdapter?.setItems(searchPhoneAreaDatas)
                } else {
                    binding.footerBar.icon?.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.headerBar.root.visibility = View.GONE
                    // Switching back to the untouched full-list adapter shows the whole list again
                    // without rebuilding it.
                    binding.recyclerView.adapter = areaAdapter
                }
            }
        })

    }

    override fun asyncObserver(): Boolean {
        return false
    }

    // Event code 14 closes this screen
    override fun getSupportedEventTypes(type: Any?): Boolean {
        return type is MomentPayload && type.code == 14L
    }

    override fun handleEvent(event: Any?) {
        if (event is MomentPayload && event.code == 14L) {
            // finish is posted through runOnUiThread, so it runs on the main thread whichever
            // thread delivers the event.
            runOnUiThread { finish() }
        }
    }

    override fun handleError(t: Throwable?) {
        // do nothing
    }
}
