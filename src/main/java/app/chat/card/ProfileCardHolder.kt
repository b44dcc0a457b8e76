/*
 * Renders a chat row for a profile card message. The JSON in the message's custom data is parsed
 * with Gson into ImProfileData, which fills the avatar, name, bio, gender badge, SVIP icon, family
 * tag, charm and level views, age and up to four photo slots. Each shown photo loads its image and
 * then asks ChatApiImpl for the post behind it. Only a successful response makes that slot
 * clickable, opening the moment detail page. The view tag on each photo holds its url. This skips
 * reloading the same image and lets a late response be ignored once the slot shows another
 * picture. Avatar taps and the detail button open a user page.
 */
package app.chat.card

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.res.DrawableIds
import com.google.gson.Gson
import com.norterix.amo.R
import com.norterix.amo.model.item.ItemPost
import com.norterix.amo.model.item.moment.ItemMomentImage
import com.norterix.amo.model.retrofit.chatlimit.chat.ChatApiImpl
import com.norterix.amo.ui.activity.ActivityMomentDetails
import com.norterix.amo.ui.activity.ActivityUserPage
import com.prilelor.im.model.base.ChatInfo
import com.prilelor.elrorio.model.chat.ImProfileData
import com.prilelor.elrorio.model.family.FamilyUtils
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.ui.view.common.LevelItemView
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.ScreenUtils
import com.prilelor.elrorio.utils.retrofit.BasicResponse
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder
import com.prilelor.uikit.view.highlightpro.util.dp
import io.reactivex.functions.Consumer

class ProfileCardHolder(itemView: View) : BaseCardItemViewHolder(itemView) {
    private var avatar: ImageView? = null
    private var nameText: TextView? = null
    private var bioText: TextView? = null
    private var genderContainer: View? = null
    private var genderIcon: ImageView? = null
    private var svipIcon: ImageView? = null
    private var familyContainer: View? = null
    private var familyIcon: ImageView? = null
    private var familyText: TextView? = null
    private var levelText: TextView? = null
    private lateinit var charmLevelView: LevelItemView
    private var detailButton: TextView? = null
    /**
     * The four photo slots are kept in display order, so slot i shows picList[i].
     */
    private var picViews: ArrayList<ImageView> = ArrayList()
    private lateinit var picView4: ImageView
    private lateinit var picView3: ImageView
    private lateinit var picView2: ImageView
    private lateinit var picView1: ImageView
    private var ageText: TextView? = null
    private var picContainer: View? = null

    init {
        picViews.clear()
        picView1 = itemView.findViewById(R.id.g3) as ImageView
        picView2 = itemView.findViewById(R.id.u9) as ImageView
        picView3 = itemView.findViewById(R.id.Qa) as ImageView
        picView4 = itemView.findViewById(R.id.v3) as ImageView

        avatar = itemView.findViewById(R.id.m4)
        nameText = itemView.findViewById(R.id.r6)
        bioText = itemView.findViewById(R.id.R1)
        genderContainer = itemView.findViewById(R.id.ba)
        genderIcon = itemView.findViewById(R.id.aa)
        svipIcon = itemView.findViewById(R.id.ta)
        familyContainer = itemView.findViewById(R.id.O2)
        familyIcon = itemView.findViewById(R.id.Q2)
        familyText = itemView.findViewById(R.id.R2)
        levelText = itemView.findViewById(R.id.b5)
        charmLevelView = itemView.findViewById(R.id.c5)
        detailButton = itemView.findViewById(R.id.l6)
        ageText = itemView.findViewById(R.id.s)
        picContainer = itemView.findViewById(R.id.x)
        // The order of these adds fixes which photo index each slot displays.
        picViews.add(picView1)
        picViews.add(picView2)
        picViews.add(picView3)
        picViews.add(picView4)

    }
    override fun bindItem(adapter: BaseCardAdapter, data: Any, position: Int, itemViewType: Int, params: Array<String>) {
        bindProfileItem(adapter, data as ChatInfo, position, itemViewType, *params)
    }
    fun bindProfileItem(adapter: BaseCardAdapter?, item: ChatInfo?, position: Int, itemViewType: Int, vararg params: String) {
        // A null item returns at once, so the views keep whatever an earlier bind put in them.
        if (item == null) {
            return
        }
        val context = itemView.context
        // Gson returns null for a null JSON string, so data is nullable throughout.
        var data: ImProfileData? = Gson().fromJson(item.messageData?.customData?.data, ImProfileData::class.java)
        ImageLoader.loadImage(context, data?.avatar, avatar)
        avatar?.setOnClickListener { v: View -> openProfile(context, data, v) }
        nameText?.text = data?.name
        bioText?.text = data?.bio
        // Only sex values 1 and 2 pick a badge drawable pair. Any other value, or a missing
        // payload, hides the badge.
        when (data?.sex) {
            1 -> {
                genderContainer?.setBackgroundResource(DrawableIds.y6)
                genderIcon?.setBackgroundResource(DrawableIds.x6)
                genderContainer?.visibility = View.VISIBLE
            }
            2 -> {
                genderContainer?.setBackgroundResource(DrawableIds.B6)
                genderIcon?.setBackgroundResource(DrawableIds.A6)
                genderContainer?.visibility = View.VISIBLE
            }
            else -> {
                genderContainer?.visibility = View.GONE
            }
        }
        // svipTag is used as an image url, and the icon is shown only when it is non-empty.
        if (data?.svipTag != null && data!!.svipTag!!.length > 0) {
            svipIcon?.visibility = View.VISIBLE
            ImageLoader.loadImage(context, data?.svipTag, svipIcon)
        } else {
            svipIcon?.visibility = View.GONE
        }
        if (data?.familyTag != null && data!!.familyTag!!.length > 0) {
            familyContainer?.visibility = View.VISIBLE
            // A missing familyLevel picks the icon for level 0.
            familyIcon?.setImageResource(FamilyUtils.getLevelIcon(data?.familyLevel ?: 0))
            familyText?.text = data?.familyTag ?: ""
        } else {
            familyContainer?.visibility = View.GONE
        }
        // A missing payload or charm level shows level 0.
        charmLevelView.setLevel( data?.charmLevel?:0)
        levelText?.text = "Lv." + data?.level
        // The nameplate background is chosen from the level, using 0 when the level is missing.
        levelText?.background = LogUtils2.getNameplateDrawable(context, data?.level ?: 0)
        levelText?.visibility = View.VISIBLE
        // A missing age gives null text, which the TextView shows as empty.
        ageText?.text = data?.age?.toString()
        detailButton?.setOnClickListener { v: View -> openUserProfile( item, v) }
        if (data?.picList != null && data!!.picList!!.isNotEmpty()) {
            var imagePics = ArrayList<ItemMomentImage>()
            for (pic in data!!.picList!!) {
                var imagePic = ItemMomentImage()

                imagePic.smallUrl = pic.url
                imagePic.bigUrl = pic.bigUrl
                imagePics.add(imagePic)
            }
            var index = 0
            for (view in picViews) {
                if (data?.picList != null && data?.picList!!.size > index) {
                    val pic = data?.picList!![index]
                    // The screen width minus 70dp is split into four equal squares. For example,
                    // 1080 px at density 3 gives (1080 − 210) / 4 = 217 px. Only the height is set
                    // here.
                    val sizeImage: Int = (ScreenUtils.getCachedScreenWidth(context) - 70.dp) / 4
                    view.visibility = View.VISIBLE
                    view.layoutParams.height = sizeImage
                    view.requestLayout()
                    // The tag holds the url already loaded into this view
                    if (view?.tag == null || view.tag != pic?.url) {
                        ImageLoader.loadCornerImageWithSize(context,  pic?.url, DrawableIds.ka, view, 8)
                        view.tag = pic?.url
                    }
                    // The slot stays unclickable until its post is fetched. Without this, a
                    // listener from an earlier bind would open a different post.
                    view.setOnClickListener(null)
                    val picUrl = pic?.url
                    // A request is made on every bind. The response is applied only if the slot's
                    // tag still equals the url captured here, so a slow reply for a recycled slot
                    // is discarded. On an error the trace is printed and the slot stays
                    // unclickable.
                    ChatApiImpl.get().getItemPostDetail( pic?.postId).subscribe(
                        Consumer<Any?> { response -> if (view.tag == picUrl) onMomentLoaded(view, context, response as BasicResponse<*>?) }
                    ) { throwable -> throwable.printStackTrace() }
                } else {
                    // Slots beyond the list size are hidden. With two photos, slots three and four
                    // are gone and have no listener.
                    view.visibility = View.GONE
                    view.setOnClickListener(null)
                }
                index++
            }
            picContainer?.visibility = View.VISIBLE
        } else {
            picContainer?.visibility = View.GONE
        }
    }

    /**
     * Opens the page of the profile carried in the card payload, not the message sender, using the
     * bind's context cast to an Activity.
     */
    private fun openProfile(context: Context?, data: ImProfileData?, v: View) {

        ActivityUserPage.start(
            (context as Activity),
            "ChatCardProfileItem",
            data?.uid,
            data?.avatar
        )
    }

    /**
     * The detail button opens the message sender's page by item uid through launch, passing an
     * empty string and "Moment" as extra arguments.
     */
    private fun openUserProfile( item: ChatInfo?, v: View) {
        val context: Context = v.context
        ActivityUserPage.launch(
            (context as Activity),
            "ActivityChatDetails",
            "",
            item?.uid,
            item?.userIcon,
            "Moment"
        )
    }

    private fun onMomentLoaded(
        view: ImageView,
        context: Context?,
        response: BasicResponse<*>?
    ) {
        // A null or failed response leaves the slot without a click listener.
        if (response == null || !response.isOk) {
            return
        }
        view.setOnClickListener { v: View -> openMomentDetails(response, context, v) }
    }

    private fun openMomentDetails(response: BasicResponse<*>?, context: Context?, v: View?) {
        // The response data is cast to ItemPost. When it is null, a tap does nothing; otherwise a
        // "moment_click" usage event is reported before the detail page opens.
        val mPost: ItemPost? = response?.data as ItemPost?
        if (mPost != null) {
            val params = HashMap<String, String>()
            params["event"] = "moment_click"
            UsageApiImpl.get().report(context, "event_im", Gson().toJson(params))
            ActivityMomentDetails.open(context as Activity, mPost, false)
        }
    }
}
