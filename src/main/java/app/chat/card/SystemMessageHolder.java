/*
 * Binds a chat system message to a list row: an optional timestamp header plus a text line whose
 * ranges become colored, tappable links. The adapter calls bindItem, which casts the item and
 * passes it to bindSystemMessage. That method toggles the time header, parses the message data,
 * and hands the text and link ranges to bindLinks. bindLinks builds the spans, and each tap routes
 * through ActionRouter.
 */
package app.chat.card;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.norterix.amo.R;
import com.prilelor.im.model.base.ChatInfo;
import com.prilelor.im.model.base.CustomIMBuilder;
import com.prilelor.im.model.base.CustomSystem;
import com.prilelor.im.model.base.CustomTextRange;
import com.prilelor.elrorio.ui.base.view.LinkTextSpan;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import actionrouter.ActionRouter;

import java.util.List;

public class SystemMessageHolder extends BaseCardItemViewHolder {
    private View timeLayout;
    private TextView timeText;
    private TextView systemText;

    public SystemMessageHolder(View itemView) {
        super(itemView);
        timeLayout = itemView.findViewById(R.id.r4);
        timeText = (TextView) itemView.findViewById(R.id.s4);
        systemText = (TextView) itemView.findViewById(R.id.ac);
    }

    /**
     * Makes the tap highlight transparent after a link is clicked, so the selection tint does not
     * stay drawn over the text.
     */
    private void clearHighlight(Context ctx, View v) {
        if (v instanceof TextView) {
            ((TextView) v).setHighlightColor(ctx.getResources().getColor(android.R.color.transparent));
        }
    }

    private void bindLinks(TextView tv, String text, List<CustomTextRange> textRanges) {
        if (tv != null) {
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text);
            if (textRanges != null && textRanges.size() > 0) {
                for (CustomTextRange textRange : textRanges) {
                    // Skips null or out-of-bounds ranges. For example, with text length 10, a
                    // range from 3 to 12 is dropped, while from 4 to 4 passes as an empty span.
                    if (textRange == null || textRange.from < 0 || textRange.from > textRange.to || textRange.to > spanBuilder.length()) {
                        continue;
                    }
                    // Each click opens the range's action and passes defaultAction for the router
                    // to fall back on.
                    spanBuilder.setSpan(new LinkTextSpan() {
                        @Override
                        public void onClick(View v) {
                            ActionRouter.startActivityWithFallback(v.getContext(), textRange.action, textRange.defaultAction);
                            clearHighlight(v.getContext(), v);
                        }
                    }, textRange.from, textRange.to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Colors exactly the same range the click span covers.
                    spanBuilder.setSpan(new ForegroundColorSpan(textRange.color), textRange.from, textRange.to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            tv.setText(spanBuilder);
            // Without LinkMovementMethod, taps on the text are not delivered to its clickable
            // spans.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object item, int position, int layoutPos, String... methodInfo) {
        // Assumes every item given to this holder is a ChatInfo; any other type throws
        // ClassCastException.
        bindSystemMessage(adapter, (ChatInfo) item, position, layoutPos, methodInfo);
    }

    public void bindSystemMessage(BaseCardAdapter adapter, ChatInfo data, int position, int layoutPos, String... methodInfo) {
        if (data == null) return;

        if (data.isDisplayTime()) {
            timeLayout.setVisibility(View.VISIBLE);
            // The timestamp is scaled from seconds to milliseconds, so 5 becomes 5000, and the L
            // suffix keeps the multiplication in long arithmetic.
            timeText.setText(LogUtils2.formatTime(data.getTimeStamp() * 1000L));
        } else {
            // GONE also frees the header's layout space, unlike INVISIBLE.
            timeLayout.setVisibility(View.GONE);
        }
        CustomSystem sys = CustomIMBuilder.Companion.parseSystemMessage(data.getMessageData());
        // When parsing fails or the text is empty, the text view is cleared.
        if (sys != null && !TextUtils.isEmpty(sys.getText()))
            bindLinks(systemText, sys.getText(), sys.getLinkRanges());
        else if (systemText != null)
            systemText.setText("");
    }
}
