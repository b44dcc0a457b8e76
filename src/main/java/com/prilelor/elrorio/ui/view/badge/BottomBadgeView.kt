package com.prilelor.elrorio.ui.view.badge

import android.content.Context
import android.widget.FrameLayout
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BadgeAdapter2
import com.prilelor.elrorio.model.badge.BadgeWearing
import com.prilelor.elrorio.model.badge.BadgeApiImpl
import com.prilelor.elrorio.utils.DialogUtil

/**
 * Bottom sheet of BadgeWearActivity for one seat: the user's badges, with the one worn there
 * marked. A tap wears or takes off a badge (BadgeAdapter2 publishes it), closes the sheet and
 * runs onChanged.
 */
class BottomBadgeView(
    context: Context, index: Int, wearing: BadgeWearing, dialogUtil: DialogUtil, onChanged: () -> Unit
) : FrameLayout(context) {
    init {
        val adapter = BadgeAdapter2()
        val list = RecyclerView(context)
        list.layoutManager = GridLayoutManager(context, 3)
        list.adapter = adapter
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        BadgeApiImpl.get().getAllBadges(index).subscribe({ badges ->
            adapter.updateBadges(badges.badges ?: ArrayList(), wearing) {
                dialogUtil.dismiss()
                onChanged()
            }
        }, { error ->
            Toast.makeText(context, error.localizedMessage ?: error.toString(), Toast.LENGTH_SHORT).show()
            dialogUtil.dismiss()
        })
    }
}
