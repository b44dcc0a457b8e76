/*
 * Lets the user confirm their identity with one of the methods bound to the account (phone,
 * Google, Facebook, Twitter), as listed in a ResultBindInfo passed in the intent, before moving on
 * to ActivityAccountDeleteCondition. initView picks the first enabled method as the header choice,
 * stored in mType, and offers the other enabled methods as tappable items; the click listener
 * swaps the header with the tapped item. The action button either opens the code entry screen and
 * sends a code for phone, or starts a sign-in through the VerifyLogin view model and shows a
 * progress dialog. Sign-in results come back through onActivityResult into the view model, whose
 * result and errorEvents LiveData hide the dialog, show a toast and, on success, open the next
 * screen.
 */
package com.prilelor.elrorio.ui.activity

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import app.ui.binding.InfoPanelBinding
import app.login.VerifyLogin
import res.R

import com.facebook.FacebookSdk
import com.norterix.amo.model.gson.Gson_Result
import com.prilelor.elrorio.model.bean.ResultBindInfo
import com.prilelor.elrorio.model.common.CommonFunApiImpl
import com.prilelor.elrorio.ui.base.BaseActivity
import com.prilelor.elrorio.utils.ToastUtils

class ActivityAccountVerify : BaseActivity() {
    private lateinit var binding: InfoPanelBinding
    private lateinit var vmLoginVerify:VerifyLogin
    private var bindingInfo: ResultBindInfo? = null
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Method currently in the header: 0 none, 1 phone, 2 Google, 3 Facebook, 4 Twitter; the action
     * button and onActivityResult both branch on it.
     */
    private var mType = 0
    /**
     * The tapped item becomes the header method: the tapped item is hidden and the item of the
     * method previously in the header is shown again. Example: header is Google (2) and Facebook
     * is tapped, so the title becomes facebookName, infoDetail is hidden, infoValue is shown and
     * mType becomes 3.
     */
    val click:View.OnClickListener = View.OnClickListener{ v: View ->
        when (v.id) {
            binding.infoSubtitle.id -> {
                binding.infoActionIcon.setImageResource(R.drawable.ic_verify_phone)
                binding.infoTitle.text = bindingInfo?.phone
                binding.infoSubtitle.visibility = View.GONE
                when (mType) {
                    2 -> {
                        binding.infoValue.visibility = View.VISIBLE
                    }
                    3 -> {
                        binding.infoDetail.visibility = View.VISIBLE
                    }
                    4 -> {
                        binding.infoLabel.visibility = View.VISIBLE
                    }
                }
                mType = 1
            }
            binding.infoValue.id -> {
                binding.infoActionIcon.setImageResource(R.drawable.ic_verify_google)
                binding.infoTitle.text = bindingInfo?.googleName
                binding.infoValue.visibility = View.GONE
                when (mType) {
                    1 -> {
                        binding.infoSubtitle.visibility = View.VISIBLE
                    }
                    3 -> {
                        binding.infoDetail.visibility = View.VISIBLE
                    }
                    4 -> {
                        binding.infoLabel.visibility = View.VISIBLE
                    }
                }
                mType = 2
            }
            binding.infoDetail.id -> {
                binding.infoActionIcon.setImageResource(R.drawable.ic_verify_facebook)
                binding.infoTitle.text = bindingInfo?.facebookName
                binding.infoDetail.visibility = View.GONE
                when (mType) {
                    1 -> {
                        binding.infoSubtitle.visibility = View.VISIBLE
                    }
                    2 -> {
                        binding.infoValue.visibility = View.VISIBLE
                    }
                    4 -> {
                        binding.infoLabel.visibility = View.VISIBLE
                    }
                }
                mType = 3
            }
            binding.infoLabel.id -> {
                binding.infoActionIcon.setImageResource(R.drawable.ic_verify_twitter)
                binding.infoTitle.text = bindingInfo?.twitterName
                binding.infoLabel.visibility = View.GONE
                when (mType) {
                    1 -> {
                        binding.infoSubtitle.visibility = View.VISIBLE
                    }
                    2 -> {
                        binding.infoValue.visibility = View.VISIBLE
                    }
                    3 -> {
                        binding.infoDetail.visibility = View.VISIBLE
                    }
                }
                mType = 4
            }
        }
    }

    // --- FACEBOOK LOGIC ---
    private fun clickFb() {
        // When the SDK is not yet initialised, it is initialised and an error toast is shown
        // instead of signing in, so the user has to tap again; no dialog is shown in that case.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(applicationContext)
            ToastUtils.showShort(this, getString(R.string.app_error))
        }else {
            vmLoginVerify.signInWithFacebook(this)
            showProgressDialog()
        }
    }

    // GOOGLE LOGIC
    private fun clickGp() {
        vmLoginVerify.signInWithGoogle(this)
        showProgressDialog()
    }

    // --- TWITTER LOGIC ---
    private fun clickTwitter() {
        vmLoginVerify.signInWithTwitter(this)
        showProgressDialog()
    }

    /**
     * hide keeps the dialog instance so showProgressDialog can reuse it; onDestroy dismisses it
     * for good.
     */
    private fun hideProgressDialog() { if (mProgressDialog != null && mProgressDialog!!.isShowing()) mProgressDialog!!.hide() }

    private fun initView() {
        // Precondition: the caller must put a ResultBindInfo under "binding_info"; the non-null
        // cast throws if the extra is missing.
        bindingInfo = intent.getSerializableExtra("binding_info") as ResultBindInfo
        // Checks run in the order phone, Google, Facebook, Twitter; the first with status 1 fills
        // the header and sets mType, and each later one is shown as an item in infoRow. Example:
        // only googleStatus and twitterStatus are 1, so the header shows googleName, mType is 2
        // and only infoLabel is made visible.
        bindingInfo?.apply {
            // Phone is checked first, so it can only ever become the header here and its item is
            // never made visible at this point.
            if (phoneStatus == 1) {
                binding.infoActionIcon.setImageResource(R.drawable.ic_verify_phone)
                binding.infoTitle.text = phone
                binding.infoSubtitle.setOnClickListener(click)
                mType = 1
            }
            if (googleStatus == 1) {
                binding.infoValue.setOnClickListener(click)
                if (mType > 0) {
                    binding.infoRow.visibility = View.VISIBLE
                    binding.infoValue.visibility = View.VISIBLE
                } else {
                    binding.infoActionIcon.setImageResource(R.drawable.ic_verify_google)
                    binding.infoTitle.text = googleName
                    mType = 2
                }
            }
            if (facebookStatus== 1) {
                binding.infoDetail.setOnClickListener(click)
                if (mType > 0) {
                    binding.infoRow.visibility = View.VISIBLE
                    binding.infoDetail.visibility = View.VISIBLE
                } else {
                    binding.infoActionIcon.setImageResource(R.drawable.ic_verify_facebook)
                    binding.infoTitle.text = facebookName
                    mType = 3
                }
            }
            if (twitterStatus == 1) {
                binding.infoLabel.setOnClickListener(click)
                if (mType > 0) {
                    binding.infoRow.visibility = View.VISIBLE
                    binding.infoLabel.visibility = View.VISIBLE
                } else {
                    binding.infoActionIcon.setImageResource(R.drawable.ic_verify_twitter)
                    binding.infoTitle.text = twitterName
                    mType = 4
                }
            }
        }

        binding.root.findViewById<TextView>(R.id.tv_title).setText("Safety Verification")
        binding.root.findViewById<View>(R.id.iv_back).setOnClickListener{ finish() }

        binding.infoRowText.setOnClickListener { finish() }
        // Acts on whichever method is in the header when tapped; when mType is 0, nothing happens.
        binding.infoActionText.setOnClickListener {
            when (mType) {
                1 -> {
                    startActivity(Intent(this, ActivityAccountVerifyCode::class.java).putExtra("phone_num", bindingInfo?.phone))
                    // The send request is subscribed with no handlers, so its outcome and any
                    // error are not reported on this screen.
                    CommonFunApiImpl.getValidateCodeSend(3, bindingInfo?.countryType, bindingInfo?.phone).subscribe()
                }
                2 -> clickGp()
                3 -> clickFb()
                4 -> clickTwitter()
            }
        }
    }
    private fun initViewModelListener() {
        vmLoginVerify.result.observe(this
        ) { result: Gson_Result<*> ->
            if (isFinishing) return@observe

            if (!TextUtils.isEmpty(result.message)) ToastUtils.showShort(
                applicationContext,
                result.message
            )
            // On success the next screen is opened on top; this activity is not finished.
            if (result.isOk()) startActivity(
                Intent(
                    this,
                    ActivityAccountDeleteCondition::class.java
                )
            )
            // The dialog is hidden whether or not the result was ok.
            hideProgressDialog()
        }
        vmLoginVerify.errorEvents.observe(this) { error ->
            hideProgressDialog()
            // The error value is assumed to be a String; any other type fails this cast.
            ToastUtils.showShort(applicationContext, error as String)
        }
    }
    private fun showProgressDialog() {
        // Created once and then reused; it is not shown while the activity is finishing.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(this)
            mProgressDialog!!.setMessage(getString(R.string.logging_input))
            mProgressDialog!!.setIndeterminate(true)
        }
        if (isFinishing) return
        mProgressDialog!!.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Nothing is handled once finishing has begun, and that includes the superclass call.
        if (isFinishing) return
        super.onActivityResult(requestCode, resultCode, data)
        // With Twitter in the header, every result goes to handleTwitterResult whatever its
        // request code, and then still goes through the checks below.
        if (mType == 4) {
            vmLoginVerify.handleTwitterResult(requestCode, resultCode, data)
        }
        // Request code 9002 goes to handleGoogleResult whatever mType is.
        if (requestCode == 9002) { // Google sign-in result
            vmLoginVerify.handleGoogleResult(requestCode, resultCode, data)
        } else {
            // Any other result without data just closes the dialog; results with data reach the
            // view model only when Facebook is the header method.
            if (data == null) {
                hideProgressDialog()
                return
            }
            when (mType) {
                3 -> {
                    vmLoginVerify.handleFacebookResult(requestCode, resultCode, data)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model and binding must exist before initView and the observers use them; init
        // gets the application context before any sign-in can be started.
        vmLoginVerify = ViewModelProvider(this).get(VerifyLogin::class.java)
        binding = InfoPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        vmLoginVerify.init(applicationContext)
        initView()
        initViewModelListener()
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so that no dialog window outlives the activity, and the
        // reference is cleared.
        mProgressDialog?.dismiss()
        mProgressDialog = null
        super.onDestroy()
    }
}
