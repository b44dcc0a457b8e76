/*
 * Shows whether the account meets the conditions for deletion and, once verified, leads to the
 * final deletion screen. initView wires the back and subtitle taps to finish and starts
 * loadCondition. loadCondition fetches the condition result and sets one met or not-met icon per
 * check. It then styles the label by verification status and only after that attaches the label's
 * click handler.
 */
package com.prilelor.elrorio.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import app.res.DrawableIds
import app.res.ResourceIds
import app.res.StringRes

import app.ui.binding.ItemSummaryBinding

import com.norterix.amo.model.gson.Gson_Result
import com.prilelor.elrorio.model.bean.ResultAccountDelete
import com.prilelor.elrorio.model.common.CommonLiveApiImpl
import com.prilelor.elrorio.ui.base.BaseActivity
import com.prilelor.elrorio.utils.ToastUtils

class ActivityAccountDeleteCondition: BaseActivity() {
    private lateinit var binding:ItemSummaryBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =  ItemSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView(){
        binding.root.findViewById<TextView>(ResourceIds.titleText).text = getString(StringRes.accountDeleteTitle)
        binding.root.findViewById<View>(ResourceIds.backButton).setOnClickListener {
            finish()
        }
        binding.subtitleText.setOnClickListener {
            finish()
        }
        loadCondition()
    }


    private fun loadCondition(){
        val single = CommonLiveApiImpl.getAccountDeleteCondition()
        single.subscribe({
            val result = it as Gson_Result<*>
            // The response is discarded if the activity is already finishing when it arrives.
            if (isFinishing)return@subscribe
            // The cast expects data to be a ResultAccountDelete; null or any other type throws
            // inside the success callback.
            val resultAccountDelete:ResultAccountDelete = result.data as ResultAccountDelete
            if (resultAccountDelete.userAssetValidated){
                binding.iconOne.setImageResource(DrawableIds.conditionMet)
            }else{
                binding.iconOne.setImageResource(DrawableIds.conditionNotMet)
            }
            if (resultAccountDelete.officialRoleValidated){
                binding.iconTwo.setImageResource(DrawableIds.conditionMet)
            }else{
                binding.iconTwo.setImageResource(DrawableIds.conditionNotMet)
            }
            if (resultAccountDelete.familyLeaderValidated){
                binding.iconThree.setImageResource(DrawableIds.conditionMet)
            }else{
                binding.iconThree.setImageResource(DrawableIds.conditionNotMet)
            }
            // When verified, the label gets an orange verified style; when unverified, titleText
            // is revealed instead and the label keeps its layout look.
            if (resultAccountDelete.verifyStatus){
                binding.labelText.setBackgroundResource(DrawableIds.verifiedButtonBackground)
                binding.labelText.setTextColor(Color.parseColor("#ffa200"))
            }else{
                binding.titleText.visibility = View.VISIBLE
            }

            // The label gets no click handler here until the response arrives; afterwards a tap
            // either opens the final step or shows the verify-required toast.
            binding.labelText.setOnClickListener {
                if (resultAccountDelete.verifyStatus){
                    startActivity(Intent(this,ActivityAccountDeleteFinal::class.java))
                }else{
                    ToastUtils.showLong(this,getString(StringRes.verifyRequiredTip))
                }
            }

        },{
            it.printStackTrace()
        })
    }
}
