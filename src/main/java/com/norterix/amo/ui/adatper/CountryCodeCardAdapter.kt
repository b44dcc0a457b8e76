/*
 * Turns the area-code response for the device's MCC into one PhoneAreaCard per area, numbered by
 * its position in the response, and keeps a flat list of the countries across all areas for
 * getCountries.
 */
package com.norterix.amo.ui.adatper

import app.phonecode.cards.PhoneAreaCard
import com.norterix.amo.model.retrofit.phonecodesearch.PhoneArea
import com.norterix.amo.model.retrofit.phonecodesearch.PhoneAreaData
import com.norterix.amo.model.retrofit.phonecodesearch.PhoneCodeApiImpl
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import io.reactivex.Observable

/**
 * Starts fetching area codes as soon as it is constructed, keyed by the value of
 * LogUtils2.getMcc().
 */
class CountryCodeCardAdapter : BaseCardAdapter() {
    private val countries = ArrayList<PhoneAreaData>()

    fun getCountries(): List<PhoneAreaData> = this.countries

    init {
        loadCountryCodes()
    }

    fun loadCountryCodes() {
        val observable: Observable<List<PhoneArea>?> =
            PhoneCodeApiImpl.get().getCountryCodeList(LogUtils2.getMcc())
        observable.subscribe({ phoneAreaList: List<PhoneArea?>? ->
            this.onAreasLoaded(
                phoneAreaList
            )
        }, { throwable: kotlin.Throwable? -> this.onLoadError(throwable) })
    }

    private fun onAreasLoaded(phoneAreaList: List<PhoneArea?>?) {
        if (phoneAreaList != null) {
            // Section index given to each card; the first area gets 0.
            var sectionCounter = 0
            for (phoneArea in phoneAreaList) {
                // Each load appends to countries and adds cards without clearing earlier results.
                countries.addAll(phoneArea!!.countryList!!)
                this.addCard(PhoneAreaCard(phoneArea, sectionCounter))
                sectionCounter++
            }
            this.notifyDataSetChanged()
        }
    }

    private fun onLoadError(throwable: kotlin.Throwable?) {
        // Failures are only printed; countries and cards stay as they were.
        throwable!!.printStackTrace()
    }
}
