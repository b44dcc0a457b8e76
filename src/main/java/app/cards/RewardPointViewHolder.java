/*
 * Shows a reward-point notice: the content text of a parsed RmRewardPointNotice, followed by a
 * fixed icon. Tapping the text routes to the notice's own action. The icon bitmap is decoded once
 * in the constructor and wrapped by BitmapImageGetter as the drawable for the img tag. A null
 * message leaves the views unchanged, and any failure while binding blanks the text and removes
 * the click listener.
 */
package app.cards;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.ResourceIds;

import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.net.message.RmRewardPointNotice;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import actionrouter.ActionRouter;

public class RewardPointViewHolder extends BaseCardItemViewHolder {

    private TextView contentView;
    private Bitmap iconBitmap;

    public RewardPointViewHolder(View itemView) {
        super(itemView);
        contentView = itemView.findViewById(ResourceIds.rewardPointContent);
        // Decoding happens once per holder. If it yields null, the getter returns an empty,
        // zero-size drawable instead of failing.
        iconBitmap = BitmapFactory.decodeResource(itemView.getContext().getResources(), DrawableIds.rewardPointIcon);
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object item, int type, int pos, String... params) {
        bindRewardNotice(adapter, (RmMessage)item, type, pos, params);
    }

    public void bindRewardNotice(BaseCardAdapter adapter, RmMessage msg, int type, int pos, String... params) {
        if(msg == null){
            return;
        }

        try{
            RmRewardPointNotice rp = RmRewardPointNotice.parseFrom(msg.getData());

            // The builder starts from the content text, so the space and icon always come after
            // it.
            SpannableStringBuilder builder=new SpannableStringBuilder(rp.getContent());
            // The src value is ignored; the tag only makes fromHtml call the getter once and emit
            // one image span.
            Spanned span = Html.fromHtml("<img src='a'/>", new BitmapImageGetter(itemView.getContext(), iconBitmap), null);
            builder.append(" ");
            builder.append(span);
            contentView.setText(builder);
            // The movement method lets spans in the content react to touch, and long clicks on the
            // text are turned off.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setLongClickable(false);
            // The lambda captures this bind's notice, so a rebind with a new message replaces both
            // the text and the action.
            contentView.setOnClickListener(view -> {openRewardAction(rp, view);});
        } catch (Exception e) {
           e.printStackTrace();
           contentView.setText("");
           contentView.setOnClickListener(null);
        }
    }

    private static void openRewardAction(RmRewardPointNotice rm, View v){
        // Both the primary action and the fallback come from the notice's action field;
        // ActionRouter chooses between them.
        ActionRouter.startActivityWithFallback(v.getContext(), rm.getAction().getAction(), rm.getAction().getDefaultAction());
    }


    /**
     * Puts the bitmap at level 1 of a LevelListDrawable, selects that level and sizes the bounds
     * to the bitmap's pixels. A null bitmap gives an empty drawable with zero bounds.
     */
    public class BitmapImageGetter implements Html.ImageGetter {
        Context context;
        Bitmap icon;
        public BitmapImageGetter(Context context, Bitmap icon) {
            this.context = context;
            this.icon = icon;
        }
        @Override
        public Drawable getDrawable(String source) {
            final LevelListDrawable drawable = new LevelListDrawable();
            if(icon != null) {
                BitmapDrawable bm = new BitmapDrawable(context.getResources(), icon);
                drawable.addLevel(1, 1, bm);
                drawable.setBounds(0, 0, icon.getWidth(), icon.getHeight());
                drawable.setLevel(1);
            }
            return drawable;
        }
    }
}
