/*
 * Shows a relation text line: GameMessageUtils turns the RmMessage into an RmRelationTextChat. Its
 * text is drawn in the message's own color on a fixed background, followed by a button image
 * fetched from a URL. RemoteImageGetter returns a fixed-size drawable at once and fills it in when
 * ImageLoader delivers the bitmap, then asks the views to lay out and redraw. Tapping anywhere on
 * the item opens a user page through ActionRouter.
 */
package app.cards;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.ResourceIds;

import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.net.message.RmRelationTextChat;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import actionrouter.ActionRouter;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class RelationTextViewHolder extends BaseCardItemViewHolder{

    private TextView messageView;


    public RelationTextViewHolder(View itemView) {
        super(itemView);
        messageView = itemView.findViewById(ResourceIds.messageText);
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object item, int type, int pos, String... params) {
        bindRelationText(adapter, (RmMessage)item, type, pos, params);
    }


    public void bindRelationText(BaseCardAdapter adapter, RmMessage message, int type, int pos, String... params){
        // There is no null guard here, unlike the other cards; whatever the helper returns is used
        // directly.
        RmRelationTextChat msg = GameMessageUtils.parseRmRelationTextChat(message);
        SpannableStringBuilder builder=new SpannableStringBuilder();
        builder.append(msg.getMessage());
        builder.append(" ");
        // The src value is ignored; the getter loads msg's button image URL instead.
        Spanned span = Html.fromHtml("<img src='a'/>", new RemoteImageGetter(itemView.getContext(), msg.getBtnImg()), null);
        builder.append(span);
        messageView.setText(builder);
        messageView.setTextColor(msg.getTextColor());
        messageView.setBackgroundResource(DrawableIds.relationTextBackground);
        // The listener goes on the whole item view, not just the text, and each bind replaces the
        // previous one.
        itemView.setOnClickListener( view1 -> { openUserPage(view1); });
    }



    private static void openUserPage(View v){
        try {
            Context context = v.getContext();
            // The user id comes from local preferences, not from the message, so every relation
            // line opens the same user's page.
            String funId = GeneralPreference.getFunId(context);
            // The route carries the user id, a source tag for relation items and a tab index of 3
            // for the target page.
            String url = "app://pkg/com.norterix.amo/com.norterix.amo.ui.activity.ActivityUserPage?userId="+funId+"&extra_user_page_from=relation_item&extra_tab_index=3";
            // An empty fallback is passed, so nothing else opens if the route cannot be handled.
            ActionRouter.startActivityWithFallback(context,url,"");
        }catch (Exception e){
            // Any exception from reading preferences or routing is only logged, so a tap never
            // crashes the list.
            e.printStackTrace();
        }
    }

    public class RemoteImageGetter implements Html.ImageGetter {
        Context context;
        String imageUrl;
        public RemoteImageGetter(Context context, String imageUrl) {
            this.context = context;
            this.imageUrl = imageUrl;
        }

        @Override
        public Drawable getDrawable(String source) {
            final LevelListDrawable drawable = new LevelListDrawable();
            // The size is fixed at 42 by 18 dp before the image exists, so the span reserves its
            // space and the text keeps its layout when the bitmap arrives.
            drawable.setBounds(0, 0,
                    ScreenUtils.dpToPx(itemView.getContext(), 42.0F),
                    ScreenUtils.dpToPx(itemView.getContext(), 18.0F));
            // Level 1 is selected while no level has content yet, so nothing draws until the
            // bitmap is added.
            drawable.setLevel(1);

            // The loaded image is added as level 1 once it arrives
            if(imageUrl != null){
                ImageLoader.loadBitmapIntoTarget(itemView.getContext(), imageUrl, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition transition) {
                        if(resource != null){
                            BitmapDrawable bm = new BitmapDrawable(context.getResources(), resource);
                            // Adding the level re-applies the current level, so the new bitmap
                            // becomes the drawn child within the preset bounds.
                            drawable.addLevel(1, 1, bm);
                            // The layout request and invalidate make the text view redraw the span
                            // now that it has content.
                            itemView.requestLayout();
                            messageView.invalidate();
                        }
                    }
                });
            }

            return drawable;
        }
    }


}
