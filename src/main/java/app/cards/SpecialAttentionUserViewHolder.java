/*
 * Renders a special-attention notice that names two users: an icon, two spaces, then a localized
 * format string filled with the user's name and the inviting user's name. Each name is a colored
 * link that requests info for its own uid. The payload is parsed as NtSpecialAttentionUser first,
 * and a parse failure clears the text. The icon is built as in the invite card: a bitmap decoded
 * once per holder is handed to UserIconGetter for the img tag of Html.fromHtml, then drawn by
 * UserOffsetDrawable inside a LevelListDrawable.
 */
package app.cards;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.StringRes;

import com.google.protobuf.InvalidProtocolBufferException;
import com.prilelor.elrorio.net.message.NtSpecialAttentionUser;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.ui.base.view.LinkTextSpan;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.SpannableTextUtils;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

public class SpecialAttentionUserViewHolder extends BaseCardItemViewHolder
{
    private TextView contentView;
    private Bitmap iconBitmap;

    public SpecialAttentionUserViewHolder(View itemView)
    {
        super(itemView);
        contentView = itemView.findViewById(ResourceIds.item_content_text);
        // Decoded once when the holder is created; every bind reuses it.
        iconBitmap = BitmapFactory.decodeResource(itemView.getContext().getResources(), DrawableIds.special_attention_icon);
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object data, int position, int flag, String... args)
    {
        bindUser(adapter, (RmMessage) data, position, flag, args);
    }

    public void bindUser(BaseCardAdapter adapter, RmMessage rmMessage, int position, int flag, String... args)
    {
        try
        {
            Context context = itemView.getContext();
            NtSpecialAttentionUser messageUser = NtSpecialAttentionUser.parseFrom(rmMessage.getData());
            SpannableStringBuilder messageBuilder = new SpannableStringBuilder();
            // UserIconGetter does not read the img source. The size of 0 becomes a 0 dp vertical
            // offset when the icon is drawn.
            messageBuilder.append(Html.fromHtml("<img src='a'/>", new UserIconGetter(itemView.getContext(), iconBitmap, 0), null));
            messageBuilder.append("  ");
            SpannableStringBuilder nameBuilder = new SpannableStringBuilder();
            nameBuilder.append(messageUser.getUserName());
            // First link: the user's name, whose tap asks for the info of getUid.
            nameBuilder.setSpan(new LinkTextSpan()
            {
                @Override
                public void onClick(View view)
                {
                    GameMessageUtils.sendGetUserInfo(messageUser.getUid(), "chat_item");
                    LogUtils2.disableHighlight(view);
                }
            }, 0, nameBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameBuilder.setSpan(new ForegroundColorSpan(-19140), 0, nameBuilder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder inviteBuilder = new SpannableStringBuilder();
            inviteBuilder.append(messageUser.getInviteUserName());
            // Second link: the inviting user's name, tied to getInviteUid rather than getUid, so
            // each name opens its own user.
            inviteBuilder.setSpan(new LinkTextSpan()
            {
                @Override
                public void onClick(View view)
                {
                    GameMessageUtils.sendGetUserInfo(messageUser.getInviteUid(), "chat_item");
                    LogUtils2.disableHighlight(view);
                }
            }, 0, inviteBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            inviteBuilder.setSpan(new ForegroundColorSpan(-19140), 0, inviteBuilder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The user's name is passed as the first format argument and the inviting user's name
            // as the second.
            messageBuilder.append(SpannableTextUtils.format(context.getString(StringRes.special_attention_user_format), nameBuilder,inviteBuilder));
            contentView.setText(messageBuilder);
            // Needed so the two clickable spans receive taps from the TextView.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setLongClickable(false);
        }
        catch (InvalidProtocolBufferException e)
        {
            e.printStackTrace();
            contentView.setText("");
        }
    }

    /**
     * Scales origin to newWidth x newHeight through a matrix; for example, a 40x20 origin asked
     * for 80x20 gets factors of 2.0 and 1.0. UserIconGetter passes the bitmap's own size, so the
     * copy keeps its dimensions.
     */
    public Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    public class UserIconGetter implements Html.ImageGetter
    {
        Context context;
        Bitmap bitmap;
        int size;

        public UserIconGetter(Context context, Bitmap bitmap, int size)
        {
            this.context = context;
            this.bitmap = bitmap;
            this.size = size;
        }

        @Override
        public Drawable getDrawable(String source)
        {
            // The icon is registered for the level range 1 to 1 and the drawable sits at level 1,
            // so it is the one drawn. A null bitmap yields an empty level list with no bounds.
            LevelListDrawable d = new LevelListDrawable();
            d.setLevel(1);
            if (bitmap != null)
            {
                UserOffsetDrawable drawable = new UserOffsetDrawable(size);
                drawable.setBitmap(scaleBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight()));
                d.addLevel(1, 1, drawable);
                // Bounds take the bitmap's pixel size, so the text reserves that much space for
                // the icon.
                d.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            }
            return d;
        }
    }

    public class UserOffsetDrawable extends BitmapDrawable
    {
        private int offset;
        private Bitmap bitmap;

        public UserOffsetDrawable(int offset)
        {
            super();
            this.offset = offset;
        }

        @Override
        public void draw(Canvas canvas)
        {
            super.draw(canvas);
            if (bitmap != null)
            {
                // offset is in dp; with the 0 passed from bindUser, the icon is drawn flush at the
                // top of its bounds.
                int dy = ScreenUtils.dpToPx(ElroRioApplication.getApplication(), offset);
                canvas.drawBitmap(bitmap, 0, dy, getPaint());
            }
        }

        /**
         * Keeps the bitmap only in this class's field, which draw uses.
         */
        @Override
        public void setBitmap(Bitmap bitmap)
        {
            this.bitmap = bitmap;
        }

    }
}
