/*
 * Shows exchangeable cards in a RecyclerView, each with a picture that is either an SVGA animation
 * or a static image, a name, a cost, a point icon and an exchange button. The adapter keeps two
 * pieces of shared state, the card list and the user's asset count. Both setters redraw every row,
 * because each bind compares a card's cost with that count. A click on an enabled button sends an
 * exchange request. When the reply carries a notice, the notice is queued in a notice dialog and
 * an event with the card's cost is posted on the event bus.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.event.TypedCode;
import app.notice.NoticeDialogManager;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;

import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.collectioncard.CollectionCard;
import com.prilelor.elrorio.model.collectioncard.CollectionCardApiImpl;
import com.prilelor.elrorio.model.collectioncard.ExchangeDialog;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.SvgaCache;
import com.prilelor.elrorio.utils.ToastUtils;
import com.prilelor.uikit.svgaplayer.SVGADrawable;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.List;

public class CollectionCardAdapter extends RecyclerView.Adapter<CollectionCardAdapter.CardViewHolder> {

    // 卡牌列表
    private List<CollectionCard> cards = new ArrayList<>();

    // 我的资产
    private int myAsset;

    /**
     * Created from the first parent's context and reused for every holder this adapter creates
     * afterwards.
     */
    private LayoutInflater inflater;

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * A null list is ignored and the current cards stay. Otherwise the references are copied into
     * the adapter's own list, so later changes to the caller's list are not shown until this is
     * called again.
     */
    public void setCards(List<CollectionCard> cards) {
        if (cards != null) {
            this.cards.clear();
            this.cards.addAll(cards);
            notifyDataSetChanged();
        }
    }

    /**
     * Redraws all rows because the button state of every card depends on this value.
     */
    public void setAssetCount(int assetCount) {
        myAsset = assetCount;
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions return at once, and a null card leaves the holder's views as its
     * previous bind set them.
     */
    public void bindCard(CardViewHolder holder, int pos) {
        if (cards == null || cards.size() <= pos) {
            return;
        }
        CollectionCard card = cards.get(pos);
        Context context = holder.itemView.getContext();
        if (card != null) {
            // The resource URL alone decides between the animated view and the static view; the
            // other one is hidden.
            if (LogUtils2.isSvgaFile(card.getResUrl())) {
                CardViewHolder.getImage(holder).setVisibility(View.GONE);
                CardViewHolder.getSvgaImage(holder).setVisibility(View.VISIBLE);
                // Tagging before the load starts lets the listener below compare against this URL.
                CardViewHolder.getSvgaImage(holder).setTag(card.getResUrl());
                SvgaCache.loadWithListener(context, card.getResUrl(), new SvgaCache.LoadListener() {
                    @Override
                    public void loadFinished(SVGAVideoEntity entity, SVGADrawable drawable) {
                        // The holder may have been rebound to another card by the time the load
                        // finishes; the tag tells whether it still shows this animation.
                        if (!card.getResUrl().equals(CardViewHolder.getSvgaImage(holder).getTag())) {
                            return;
                        }
                        CardViewHolder.getSvgaImage(holder).setImageDrawable(drawable);
                        CardViewHolder.getSvgaImage(holder).startAnimation();
                    }

                    @Override
                    public void loadFailed() {

                    }
                });
            } else {
                CardViewHolder.getImage(holder).setVisibility(View.VISIBLE);
                CardViewHolder.getSvgaImage(holder).setVisibility(View.GONE);
                // Clearing the tag makes any SVGA load still pending for this holder skip its
                // result, since no URL equals null.
                CardViewHolder.getSvgaImage(holder).setTag(null);
                ImageLoader.loadImage(context, card.getResUrl(), CardViewHolder.getImage(holder));
            }
            CardViewHolder.getNameText(holder).setText(card.getName());
            // A card needing 50 shows "x50".
            CardViewHolder.getCostText(holder).setText("x" + card.getNeedAsset());
            ImageLoader.loadImage(context, card.getPointIcon(), CardViewHolder.getPointIcon(holder));

            // Both rules must hold. With 50 assets, a card in state 1 needing 50 is enabled, while
            // one needing 60, or one in any other state, gets the gray button.
            if (card.getState() == 1 && myAsset >= card.getNeedAsset()) {
                CardViewHolder.getExchangeButton(holder).setBackgroundResource(DrawableIds.general_button_small);
                CardViewHolder.getExchangeButton(holder).setOnClickListener(v -> exchangeCard(card, context, v));
            } else {
                CardViewHolder.getExchangeButton(holder).setBackgroundResource(DrawableIds.general_button_gray);
                // A gray button without a warning text has its click listener cleared by this bind.
                if (!TextUtils.isEmpty(card.getWarning())) {
                    CardViewHolder.getExchangeButton(holder).setOnClickListener(v -> showWarning(context, card, v));
                } else {
                    CardViewHolder.getExchangeButton(holder).setOnClickListener(null);
                }
            }
        }
    }

    private static void showWarning(Context context, CollectionCard card, View v) {
        ToastUtils.showShort(context, card.getWarning());
    }

    /**
     * The card id is sent as a string next to the fixed argument "1"; success and failure go to
     * the two handlers below.
     */
    private static void exchangeCard(CollectionCard card, Context context, View v) {
        CollectionCardApiImpl.get().exchange("1", card.getId() + "").subscribe(dialog -> {
            onExchangeResult(context, card, dialog);
        }, throwable -> {
            onExchangeError(throwable);
        });
    }

    /**
     * Failures are only printed, so the button and the asset count stay as they were.
     */
    private static void onExchangeError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * Nothing happens for a null reply or one without a notice, so the event is only sent along
     * with a notice. The context must be an Activity for the cast, and a new dialog manager is
     * made for each reply.
     */
    private static void onExchangeResult(Context context, CollectionCard card, ExchangeDialog dialog) {
        if (dialog != null && dialog.getNotice() != null) {
            NoticeDialogManager dialogManager = new NoticeDialogManager((Activity) context);
            dialogManager.enqueueNotice(dialog.getNotice());

            EventBus.getEventBus().sendEvent(TypedCode.ofCodeType(1L, card.getNeedAsset()));
        }
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        View view = inflater.inflate(LayoutIds.item_collection_card, null);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder viewHolder, int i) {
        bindCard(viewHolder, i);
    }

    /**
     * Looks up the row's views once per inflated layout; the static getters below let the adapter
     * reach them.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private SVGAImageView svgaImage;
        private TextView nameText;
        private ImageView pointIcon;
        private TextView costText;
        private View exchangeButton;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);

            this.image = itemView.findViewById(ResourceIds.img_cc);
            this.svgaImage = itemView.findViewById(ResourceIds.svga_cc);
            this.nameText = itemView.findViewById(ResourceIds.cc_name);
            this.pointIcon = itemView.findViewById(ResourceIds.img_cc_icon);
            this.costText = itemView.findViewById(ResourceIds.cc_cost);
            this.exchangeButton = itemView.findViewById(ResourceIds.btn_cc_exchange);
        }

        static ImageView getPointIcon(CardViewHolder holder) {
            return holder.pointIcon;
        }

        static View getExchangeButton(CardViewHolder holder) {
            return holder.exchangeButton;
        }

        static ImageView getImage(CardViewHolder holder) {
            return holder.image;
        }

        static TextView getNameText(CardViewHolder holder) {
            return holder.nameText;
        }

        static TextView getCostText(CardViewHolder holder) {
            return holder.costText;
        }

        static SVGAImageView getSvgaImage(CardViewHolder holder) {
            return holder.svgaImage;
        }

    }
}
