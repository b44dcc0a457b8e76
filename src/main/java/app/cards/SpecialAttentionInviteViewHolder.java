/*
 * Renders a special-attention invite notice as one line: an icon image, two spaces, then a
 * localized format string filled with the inviting user's name as a colored, clickable link. The
 * icon bitmap is decoded once per holder and handed to InviteIconGetter, which Html.fromHtml calls
 * for the single img tag. The getter wraps a scaled copy of the bitmap in InviteOffsetDrawable
 * inside a LevelListDrawable. A payload that does not parse as NtSpecialAttentionInvite clears the
 * text.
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
import com.prilelor.elrorio.net.message.NtSpecialAttentionInvite;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.ui.base.view.LinkTextSpan;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.SpannableTextUtils;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

public class SpecialAttentionInviteViewHolder extends BaseCardItemViewHolder
{
    private TextView contentView;
    private Bitmap iconBitmap;

    public SpecialAttentionInviteViewHolder(View itemView)
    {
        super(itemView);
        contentView = itemView.findViewById(ResourceIds.item_content_text);
        // Decoded once per holder and reused on every bind, so the resource is not decoded again
        // for each row.
        iconBitmap = BitmapFactory.decodeResource(itemView.getContext().getResources(), DrawableIds.special_attention_icon);
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object data, int position, int flag, String... args)
    {
        bindInvite(adapter, (RmMessage) data, position, flag, args);
    }

    public void bindInvite(BaseCardAdapter adapter, RmMessage rmMessage, int position, int flag, String... args)
    {
        try
        {
            Context context = itemView.getContext();
            NtSpecialAttentionInvite messageInvite = NtSpecialAttentionInvite.parseFrom(rmMessage.getData());
            SpannableStringBuilder messageBuilder = new SpannableStringBuilder();
            // InviteIconGetter ignores the img source and always returns the same icon. The 0
            // passed as size becomes a vertical offset of 0 dp when the icon is drawn.
            messageBuilder.append(Html.fromHtml("<img src='a'/>", new InviteIconGetter(itemView.getContext(), iconBitmap, 0), null));
            messageBuilder.append("  ");
            SpannableStringBuilder nameBuilder = new SpannableStringBuilder();
            nameBuilder.append(messageInvite.getUserName());
            // Tapping the name requests that user's info; the color span covers the same range.
            nameBuilder.setSpan(new LinkTextSpan()
            {
                @Override
                public void onClick(View view)
                {
                    GameMessageUtils.sendGetUserInfo(messageInvite.getUid(), "chat_item");
                    LogUtils2.disableHighlight(view);
                }
            }, 0, nameBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameBuilder.setSpan(new ForegroundColorSpan(-19140), 0, nameBuilder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The styled name is passed as the single argument to the localized format string.
            messageBuilder.append(SpannableTextUtils.format(context.getString(StringRes.special_attention_invite_format), nameBuilder));
            contentView.setText(messageBuilder);
            // LinkMovementMethod lets the name span receive taps from the TextView.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setLongClickable(false);
        }
        catch (InvalidProtocolBufferException e)
        {
            contentView.setText("");
            e.printStackTrace();
        }
    }

    /**
     * Builds a new bitmap from origin scaled by newWidth/width and newHeight/height; for example,
     * scaling 48x48 to 24x24 uses 0.5 on both axes. The getter passes the bitmap's own size, so
     * its copy keeps the original dimensions.
     */
    public Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight)
    {
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    public class InviteIconGetter implements Html.ImageGetter
    {
        Context context;
        Bitmap bitmap;
        int size;

        public InviteIconGetter(Context context, Bitmap bitmap, int size)
        {
            this.context = context;
            this.bitmap = bitmap;
            this.size = size;
        }

        @Override
        public Drawable getDrawable(String source)
        {
            // The drawable is set to level 1 and the icon is added for the range 1 to 1, so the
            // level list shows it. With a null bitmap, an empty drawable with no bounds is
            // returned.
            LevelListDrawable d = new LevelListDrawable();
            d.setLevel(1);
            if (bitmap != null)
            {
                InviteOffsetDrawable drawable = new InviteOffsetDrawable(size);
                drawable.setBitmap(scaleBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight()));
                d.addLevel(1, 1, drawable);
                // Bounds match the bitmap's pixel size, which sets how much room the icon takes in
                // the text line.
                d.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            }
            return d;
        }
    }

    /**
     * Draws its own stored bitmap at x 0 and at a y equal to offset converted from dp to px, so a
     * positive offset moves the icon down inside its bounds.
     */
    public class InviteOffsetDrawable extends BitmapDrawable
    {
        private int offset;
        private Bitmap bitmap;

        public InviteOffsetDrawable(int offset)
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
                int dy = ScreenUtils.dpToPx(ElroRioApplication.getApplication(), offset);
                canvas.drawBitmap(bitmap, 0, dy, getPaint());
            }
        }

        @Override
        public void setBitmap(Bitmap bitmap)
        {
            this.bitmap = bitmap;
        }

    }
}
