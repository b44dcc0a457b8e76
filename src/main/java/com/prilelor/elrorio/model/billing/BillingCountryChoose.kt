/*
 * Shows a bottom-anchored picker dialog for choosing a billing country, then fills it with a
 * country list fetched after the dialog is already on screen. One shared instance keeps the latest
 * fetched list, and both the picker's selection callback and getCountryList read it.
 * popCountryChooseDialog builds the picker through initDialog, shows it empty, and sets its items
 * only when the fetch succeeds; a failed fetch is only printed.
 */
package com.prilelor.elrorio.model.billing

import android.app.Activity
import android.app.Dialog
import android.widget.FrameLayout
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.prilelor.elrorio.model.bean.CountryProperty
import com.bigkoo.pickerview.view.OptionsPickerView
import app.res.ResourceIds
import app.res.StringRes
import app.res.StyleIds

class BillingCountryChoose {

    private var mCountryList: List<CountryProperty>? = null

    companion object {

        var mInstance: BillingCountryChoose? = null

        /**
         * Creates the instance on the first call and returns that same instance on every later
         * call.
         */
        fun get(): BillingCountryChoose {
            if (mInstance == null) {
                mInstance = BillingCountryChoose()
            }

            return mInstance!!
        }
    }

    private fun initDialog(activity: Activity, listener: CountrySelectedListener?): OptionsPickerView<CountryProperty> {
        val pickerView = OptionsPickerBuilder(activity, { position, _, _, _ ->
            mCountryList?.get(position)?.let {
                listener?.selected(it)
            }
        })
                .setCancelText(activity.getString(StringRes.cancel))
                .setSubmitText(activity.getString(StringRes.confirm))
                .setSubCalSize(18).setTitleSize(20).setTitleText("")
                .setOutSideCancelable(false)
                .setSubmitColor(0xffffc000.toInt())
                .setCancelColor(0xff000000.toInt())
                .setTitleBgColor(0xfff5f5f5.toInt())
                .setTitleColor(0xff303133.toInt())
                .isDialog(true)
                .build<CountryProperty>()
        // Clears the backgrounds of the submit and cancel buttons.
        pickerView.findViewById(ResourceIds.btnSubmit)
                .setBackground(null)
        pickerView.findViewById(ResourceIds.btnCancel)
                .setBackground(null)
        val dialog: Dialog = pickerView.dialog
        // The container spans the full width, sits at the bottom and has zero side margins.
        val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM
        ).apply {
            leftMargin = 0
            rightMargin = 0
        }
        pickerView.dialogContainerLayout?.layoutParams = params
        // The window spans the full width, wraps its content's height, is anchored at the bottom
        // and uses bottomAnimation; attributes is assigned back so the changed width and height
        // are applied.
        dialog.window?.apply {
            val layoutAttributes = attributes
            layoutAttributes?.width = FrameLayout.LayoutParams.MATCH_PARENT
            layoutAttributes?.height = FrameLayout.LayoutParams.WRAP_CONTENT
            setWindowAnimations(StyleIds.bottomAnimation)
            setGravity(android.view.Gravity.BOTTOM)
            attributes = layoutAttributes
        }
        return pickerView
    }

    fun popCountryChooseDialog(activity: Activity, listener: CountrySelectedListener) {
        val dialog = initDialog(activity, listener)
        dialog.show()
        BillingApiImpl.getCountry()
                .subscribe({ result ->
                    result?.data?.apply {
                        // Overwrites the shared list, which every open picker's callback reads.
                        mCountryList = list
                        dialog.setItems(list)
                    }
                }, { t ->
                    t.printStackTrace()
                })
    }

    /**
     * Returns null until a fetch has succeeded.
     */
    fun getCountryList() = mCountryList

    interface CountrySelectedListener {

        /**
         * Called with the chosen country when the picker is submitted.
         */
        fun selected(country: CountryProperty)
    }
}
