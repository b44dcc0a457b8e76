/*
 * Lists pending family membership applications in a RecyclerView and lets the viewer accept or
 * refuse each one. bindItem fills a row with the name, avatar, optional VIP medal, wealth level
 * badge and formatted apply time, and it wires the accept, refuse and row clicks. Accept and
 * refuse both flag the item as reviewed, which hides its action buttons on the next bind, and then
 * post the decision through FamilyLiveApiImpl. The error handlers clear the flag again and redraw.
 * Tapping the row opens the applicant's user page.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import actionrouter.AppNavigator;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.elrorio.model.bean.ItemFamilyReview;
import com.prilelor.elrorio.model.family.FamilyLiveApiImpl;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.TimeFormatter;
import com.prilelor.elrorio.utils.retrofit.ConsumerBase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FamilyReviewAdapter extends RecyclerView.Adapter {
    /**
     * Rows in display order. appendReviews adds to the end and setData replaces them, while the
     * click handlers change items in place through their reviewed flag.
     */
    private ArrayList reviews = new ArrayList();

    /**
     * Appends a page of reviews after those already shown and redraws all rows. The list must not
     * be null, because ArrayList.addAll throws on null.
     */
    public void appendReviews(List items) {
        reviews.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    public void bindItem(ReviewViewHolder holder, int position) {
        ItemFamilyReview item = (ItemFamilyReview) reviews.get(position);
        ReviewViewHolder.getNameText(holder).setText(item.name);
        ImageLoader.loadImage(holder.itemView.getContext(), item.avatar, ReviewViewHolder.getAvatarView(holder));

        // A null or empty medal URL hides the medal; otherwise the medal is shown and loaded. Both
        // branches set the visibility, so a recycled row never keeps a previous applicant's medal.
        if (TextUtils.isEmpty(item.vipMedalUrl)) {
            ReviewViewHolder.getVipMedalView(holder).setVisibility(View.GONE);
        } else {
            ReviewViewHolder.getVipMedalView(holder).setVisibility(View.VISIBLE);
            ImageLoader.loadImage(holder.itemView.getContext(), item.vipMedalUrl, ReviewViewHolder.getVipMedalView(holder));
        }

        // The level badge is always made visible. Its text and background both come from
        // wealthLevel, so level 12 shows Lv.12.
        ReviewViewHolder.getLevelText(holder).setVisibility(View.VISIBLE);
        ReviewViewHolder.getLevelText(holder).setText("Lv." + item.wealthLevel);
        ReviewViewHolder.getLevelText(holder).setBackground(LogUtils2.getNameplateDrawable(holder.itemView.getContext(), item.wealthLevel));
        // A new formatter with a fixed US locale is built for each bind, so the day/month order
        // and the digits do not follow the device locale.
        ReviewViewHolder.getApplyTimeText(holder).setText(TimeFormatter.formatDate(item.applyTime, new SimpleDateFormat("dd/MM yyyy HH:mm", Locale.US)));
        // Once an item is reviewed, its accept and refuse buttons are hidden.
        ReviewViewHolder.getActionsView(holder).setVisibility(item.reviewed ? View.GONE : View.VISIBLE);
        // Listeners are set on every bind, so a recycled holder always acts on the item and
        // position it currently shows.
        ReviewViewHolder.getAcceptButton(holder).setOnClickListener(v -> onAcceptClicked(item, position, v));
        ReviewViewHolder.getRefuseButton(holder).setOnClickListener(v -> onRefuseClicked(item, position, v));
        holder.itemView.setOnClickListener(v -> onMemberClicked(holder, item, v));
    }

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // and leaves the attaching to RecyclerView.
        View v = inflater.inflate(ResourceIds2.resIdFamilyReviewItem, parent, false);

        return new ReviewViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReviewViewHolder viewHolder = (ReviewViewHolder) holder;
        bindItem(viewHolder, position);
    }

    /**
     * Replaces all rows. Like appendReviews, it needs a non-null list.
     */
    public void setData(List items) {
        reviews.clear();
        reviews.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * The item is marked reviewed and redrawn before the request is sent. The request's result is
     * ignored, and a failure clears the flag again so the buttons return.
     */
    private void onAcceptClicked(ItemFamilyReview item, int position, View view) {
        item.reviewed = true;
        notifyItemChanged(position);
        acceptReview(item);
    }

    /**
     * Same flow as onAcceptClicked but for a refusal: the row is flagged and redrawn at once, and
     * then refuseReview posts the decision.
     */
    private void onRefuseClicked(ItemFamilyReview item, int position, View view) {
        item.reviewed = true;
        notifyItemChanged(position);
        refuseReview(item);
    }

    /**
     * Opens the applicant's profile with the uid, the source tag family_member_review and the
     * avatar URL.
     */
    private static void onMemberClicked(ReviewViewHolder holder, ItemFamilyReview item, View view) {
        AppNavigator.openUserPage(holder.itemView.getContext(), item.uid, "family_member_review", item.avatar);
    }

    private void acceptReview(ItemFamilyReview item) {
        // fid is sent in its string form and uid as it is. The success consumer does nothing,
        // because the row already hid its buttons before the call.
        FamilyLiveApiImpl.postFamilyConfirm(String.valueOf(item.fid), item.uid).subscribe(new ConsumerBase() {
            @Override
            public void handleResult(Object result) {
            }
        }, throwable -> {
            logAcceptError(throwable);
            // Only the item is captured here, not its position, so the whole list is redrawn to
            // show the cleared flag.
            item.reviewed = false;
            notifyDataSetChanged();
        });
    }

    private static void logAcceptError(Throwable throwable) {
        throwable.printStackTrace();
    }

    private void refuseReview(ItemFamilyReview item) {
        // Same request shape as acceptReview, sent to the refuse endpoint. Success needs no
        // further UI change.
        FamilyLiveApiImpl.postFamilyRefuse(String.valueOf(item.fid), item.uid).subscribe(new ConsumerBase() {
            @Override
            public void handleResult(Object result) {

            }
        }, throwable -> {
            logRefuseError(throwable);
            // On failure the item is unflagged and every row is redrawn, so its accept and refuse
            // buttons appear again.
            item.reviewed = false;
            notifyDataSetChanged();
        });
    }

    private static void logRefuseError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Caches the row's child views by id. The static getters are how bindItem reaches them.
     */
    static class ReviewViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatarView;
        private ImageView vipMedalView;
        private TextView levelText;
        private TextView nameText;
        private TextView refuseButton;
        private TextView acceptButton;
        private TextView applyTimeText;
        private View actionsView;

        public ReviewViewHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(ResourceIds.resIdReviewAvatar);
            vipMedalView = itemView.findViewById(ResourceIds.resIdReviewVipMedal);
            levelText = itemView.findViewById(ResourceIds.resIdReviewLevel);
            nameText = itemView.findViewById(ResourceIds.resIdReviewName);
            applyTimeText = itemView.findViewById(ResourceIds.resIdReviewApplyTime);
            refuseButton = itemView.findViewById(ResourceIds.resIdReviewRefuse);
            acceptButton = itemView.findViewById(ResourceIds.resIdReviewAccept);
            actionsView = itemView.findViewById(ResourceIds.resIdReviewActions);
        }

        static TextView getAcceptButton(ReviewViewHolder holder) {
            return holder.acceptButton;
        }

        static TextView getRefuseButton(ReviewViewHolder holder) {
            return holder.refuseButton;
        }

        static ImageView getVipMedalView(ReviewViewHolder holder) {
            return holder.vipMedalView;
        }

        static TextView getLevelText(ReviewViewHolder holder) {
            return holder.levelText;
        }

        static TextView getNameText(ReviewViewHolder holder) {
            return holder.nameText;
        }

        static View getActionsView(ReviewViewHolder holder) {
            return holder.actionsView;
        }

        static TextView getApplyTimeText(ReviewViewHolder holder) {
            return holder.applyTimeText;
        }

        static CircleImageView getAvatarView(ReviewViewHolder holder) {
            return holder.avatarView;
        }
    }
}
