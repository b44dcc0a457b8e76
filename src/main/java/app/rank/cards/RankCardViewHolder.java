/*
 * Binds the top three entries of a ranking list into one card, each entry filling its own fixed
 * set of name, avatar, level, VIP medal, score, row and action views looked up once in the
 * constructor. bindItem receives the card's item as a List and hands it to bindRanks, which treats
 * elements 0, 1 and 2 as Rank objects and fills one slot per available element. The mode string
 * chosen at construction decides, for every slot, whether the level tag may show and which gift
 * total stands in for a missing score. Taps open either a user page through AppNavigator or a room
 * through GameMessageUtils.
 */
package app.rank.cards;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import actionrouter.AppNavigator;

import app.res.DrawableIds;
import app.res.ResourceIds;

import com.prilelor.elrorio.model.rank.Rank;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.ui.base.view.NenoRobotoRegularTextView;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import java.util.List;

/**
 * Each slot's views sit in parallel fields named first, second and third, so a change to how one
 * entry is drawn has to be repeated in the other two blocks of bindRanks.
 */
public class RankCardViewHolder extends BaseCardItemViewHolder {
    private NenoRobotoRegularTextView firstName, secondName, thirdName;
    private ImageView firstAvatar, secondAvatar, thirdAvatar;
    private TextView firstLevel, secondLevel, thirdLevel;
    private TextView firstScore, secondScore, thirdScore;
    private View firstRow, secondRow, thirdRow;
    private ImageView firstDivider, secondDivider, thirdDivider;
    private View firstBadge, secondBadge, thirdBadge;
    /**
     * Compared with "send" for every bound entry; it must be non-null once a non-empty list is
     * bound, since mode.equals is called on it.
     */
    private String mode;
    private View firstActionBtn;
    private View secondActionBtn;
    private View thirdActionBtn;
    private ImageView firstVipMedal, secondVipMedal, thirdVipMedal;

    /**
     * All lookups happen here, so the item layout must contain every id used; the casts assume the
     * name views are NenoRobotoRegularTextView and the avatar, divider and medal views are
     * ImageView.
     */
    public RankCardViewHolder(View itemView, String mode) {
        super(itemView);
        this.mode = mode;

        firstName = (NenoRobotoRegularTextView) itemView.findViewById(ResourceIds.first_name);
        secondName = (NenoRobotoRegularTextView) itemView.findViewById(ResourceIds.second_name);
        thirdName = (NenoRobotoRegularTextView) itemView.findViewById(ResourceIds.third_name);

        firstAvatar = (ImageView) itemView.findViewById(ResourceIds.first_avatar);
        secondAvatar = (ImageView) itemView.findViewById(ResourceIds.second_avatar);
        thirdAvatar = (ImageView) itemView.findViewById(ResourceIds.third_avatar);

        firstLevel = (TextView) itemView.findViewById(ResourceIds.first_level);
        secondLevel = (TextView) itemView.findViewById(ResourceIds.second_level);
        thirdLevel = (TextView) itemView.findViewById(ResourceIds.third_level);

        firstScore = (TextView) itemView.findViewById(ResourceIds.first_score);
        secondScore = (TextView) itemView.findViewById(ResourceIds.second_score);
        thirdScore = (TextView) itemView.findViewById(ResourceIds.third_score);

        firstRow = itemView.findViewById(ResourceIds.first_row);
        secondRow = itemView.findViewById(ResourceIds.second_row);
        thirdRow = itemView.findViewById(ResourceIds.third_row);

        firstDivider = (ImageView) itemView.findViewById(ResourceIds.first_divider);
        secondDivider = (ImageView) itemView.findViewById(ResourceIds.second_divider);
        thirdDivider = (ImageView) itemView.findViewById(ResourceIds.third_divider);

        firstBadge = itemView.findViewById(ResourceIds.first_badge);
        secondBadge = itemView.findViewById(ResourceIds.second_badge);
        thirdBadge = itemView.findViewById(ResourceIds.third_badge);

        firstActionBtn = itemView.findViewById(ResourceIds.first_action);
        secondActionBtn = itemView.findViewById(ResourceIds.second_action);
        thirdActionBtn = itemView.findViewById(ResourceIds.third_action);

        firstVipMedal = (ImageView) itemView.findViewById(ResourceIds.first_vip_medal);
        secondVipMedal = (ImageView) itemView.findViewById(ResourceIds.second_vip_medal);
        thirdVipMedal = (ImageView) itemView.findViewById(ResourceIds.third_vip_medal);
    }

    /**
     * Fills slots in list order: with two elements only the first and second slots are touched,
     * and with a null or empty list only the dividers are set. Views of slots beyond the list size
     * are not changed by this call, so they keep whatever was bound to them before. Every element
     * read must be a Rank or the cast throws.
     */
    public void bindRanks(BaseCardAdapter adapter, List items, int position, int size, String... args) {
        if (items != null && items.size() > 0) {
            final Rank first = (Rank) items.get(0);
            // A non-empty room id makes the action button open that room with the source
            // "rank_list"; otherwise it opens the user's page. The badge is hidden in both
            // branches.
            if (!TextUtils.isEmpty(first.getRoomId())) {
                firstBadge.setVisibility(View.GONE);
                firstActionBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GameMessageUtils.openRoomSimple(view.getContext(), first.getRoomId(), "rank_list");
                    }
                });
            } else {
                firstBadge.setVisibility(View.GONE);
                firstActionBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppNavigator.openUserPage(view.getContext(), first.getUid(), "ElroRio_rank_third", first.getAvatar());
                    }
                });
            }

            // An empty or null medal URL hides the medal view instead of loading an image.
            if (!TextUtils.isEmpty(first.getVipMedalUrl())) {
                ImageLoader.loadImage(itemView.getContext(), first.getVipMedalUrl(), firstVipMedal);
                firstVipMedal.setVisibility(View.VISIBLE);
            } else {
                firstVipMedal.setVisibility(View.GONE);
            }

            // Name styling depends on two fields: with svipLevel above 0, colorNameType 2 calls
            // setNeedDrawable(true), 1 calls setNeedDrawable(false) then setDrawGoldText, and any
            // other value calls setNeedDrawable(false) then setNormalText. With svipLevel 0 or
            // less only setNormalText is called. The same ladder repeats for the second and third
            // slots.
            if (first.getSvipLevel() > 0) {
                // the svip user
                if (first.getColorNameType() == 2) {
                    firstName.setNeedDrawable(true);
                } else {
                    firstName.setNeedDrawable(false);
                    if (first.getColorNameType() == 1) {
                        firstName.setDrawGoldText();
                    } else {
                        firstName.setNormalText();
                    }
                }
            } else {
                firstName.setNormalText();
            }
            firstName.setText(first.getName());

            ImageLoader.loadImage(itemView.getContext(), first.getAvatar(), firstAvatar);

            // The level tag is visible only in "send" mode and only for a level of 0 or more; in
            // any other mode it is hidden, though its text and background are still set below.
            if (mode.equals("send")) {
                if (first.getLevel() >= 0) {
                    firstLevel.setVisibility(View.VISIBLE);
                } else {
                    firstLevel.setVisibility(View.GONE);
                }
            } else {
                firstLevel.setVisibility(View.GONE);
            }
            // For example, level 12 shows "Lv.12", and the background comes from LogUtils2 for
            // that level.
            firstLevel.setText("Lv." + first.getLevel());
            firstLevel.setBackground(LogUtils2.getNameplateDrawable(itemView.getContext(), first.getLevel()));

            // A positive score wins; otherwise the gift count for the mode is shown, e.g. score 0
            // in "send" mode with giftSend 350 shows "350", while any other mode shows giftRecv.
            if (first.getScore() > 0) {
                firstScore.setText("" + first.getScore());
            } else {
                firstScore.setText((mode.equals("send") ? first.getGiftSend() : first.getGiftRecv()) + "");
            }

            // Logs the uid on every bind of a non-empty list.
            LogUtils2.logVerbose("Fun id : " + first.getUid());

            // Tapping anywhere on the row opens the user page with the source tag
            // "ElroRio_rank_first"; the second and third rows pass their own tags.
            firstRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppNavigator.openUserPage(view.getContext(), first.getUid(), "ElroRio_rank_first", first.getAvatar());
                }
            });

            // The second slot is filled only when at least two entries exist, and it sets the same
            // kinds of views from element 1.
            if (items.size() > 1) {
                final Rank second = (Rank) items.get(1);

                if (second.getSvipLevel() > 0) {
                    // the svip user
                    if (second.getColorNameType() == 2) {
                        secondName.setNeedDrawable(true);
                    } else {
                        secondName.setNeedDrawable(false);
                        if (second.getColorNameType() == 1) {
                            secondName.setDrawGoldText();
                        } else {
                            secondName.setNormalText();
                        }
                    }
                } else {
                    secondName.setNormalText();
                }

                secondName.setText(second.getName());
                ImageLoader.loadImage(itemView.getContext(), second.getAvatar(), secondAvatar);

                // Same rule as the first slot: visible only in "send" mode with a level of 0 or
                // more.
                if (mode.equals("send")) {
                    if (second.getLevel() >= 0)
                        secondLevel.setVisibility(View.VISIBLE);
                    else
                        secondLevel.setVisibility(View.GONE);
                } else {
                    secondLevel.setVisibility(View.GONE);
                }
                secondLevel.setText("Lv." + second.getLevel());
                secondLevel.setBackground(LogUtils2.getNameplateDrawable(itemView.getContext(), second.getLevel()));

                if (!TextUtils.isEmpty(second.getVipMedalUrl())) {
                    ImageLoader.loadImage(itemView.getContext(), second.getVipMedalUrl(), secondVipMedal);
                    secondVipMedal.setVisibility(View.VISIBLE);
                } else {
                    secondVipMedal.setVisibility(View.GONE);
                }

                // Falls back to giftSend or giftRecv, chosen by mode, when the score is 0 or
                // negative.
                if (second.getScore() > 0) {
                    secondScore.setText("" + second.getScore());
                } else {
                    secondScore.setText((mode.equals("send") ? second.getGiftSend() : second.getGiftRecv()) + "");
                }

                secondRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppNavigator.openUserPage(view.getContext(), second.getUid(), "ElroRio_rank_second", second.getAvatar());
                    }
                });

                // The room id decides the action button's target here as for the first entry, and
                // the badge stays hidden either way.
                if (!TextUtils.isEmpty(second.getRoomId())) {
                    secondBadge.setVisibility(View.GONE);
                    secondActionBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GameMessageUtils.openRoomSimple(view.getContext(), second.getRoomId(), "rank_list");
                        }
                    });
                } else {
                    secondBadge.setVisibility(View.GONE);
                    secondActionBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppNavigator.openUserPage(view.getContext(), second.getUid(), "ElroRio_rank_third", second.getAvatar());
                        }
                    });
                }
            }

            // The third slot is filled only when at least three entries exist; elements past index
            // 2 are never read, so a longer list shows just its first three.
            if (items.size() > 2) {
                final Rank third = (Rank) items.get(2);

                if (third.getSvipLevel() > 0) {
                    // the svip user
                    if (third.getColorNameType() == 2) {
                        thirdName.setNeedDrawable(true);
                    } else {
                        thirdName.setNeedDrawable(false);
                        if (third.getColorNameType() == 1) {
                            thirdName.setDrawGoldText();
                        } else {
                            thirdName.setNormalText();
                        }
                    }
                } else {
                    thirdName.setNormalText();
                }

                thirdName.setText(third.getName());
                ImageLoader.loadImage(itemView.getContext(), third.getAvatar(), thirdAvatar);

                if (mode.equals("send")) {
                    if (third.getLevel() >= 0)
                        thirdLevel.setVisibility(View.VISIBLE);
                    else
                        thirdLevel.setVisibility(View.GONE);
                } else {
                    thirdLevel.setVisibility(View.GONE);
                }
                thirdLevel.setText("Lv." + third.getLevel());
                thirdLevel.setBackground(LogUtils2.getNameplateDrawable(itemView.getContext(), third.getLevel()));

                if (!TextUtils.isEmpty(third.getVipMedalUrl())) {
                    ImageLoader.loadImage(itemView.getContext(), third.getVipMedalUrl(), thirdVipMedal);
                    thirdVipMedal.setVisibility(View.VISIBLE);
                } else {
                    thirdVipMedal.setVisibility(View.GONE);
                }

                if (third.getScore() > 0) {
                    thirdScore.setText("" + third.getScore());
                } else {
                    thirdScore.setText((mode.equals("send") ? third.getGiftSend() : third.getGiftRecv()) + "");
                }

                thirdRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppNavigator.openUserPage(view.getContext(), third.getUid(), "ElroRio_rank_third", third.getAvatar());
                    }
                });

                // As in the other slots, an empty room id makes the action button open the user
                // page instead of a room.
                if (!TextUtils.isEmpty(third.getRoomId())) {
                    thirdBadge.setVisibility(View.GONE);
                    thirdActionBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GameMessageUtils.openRoomSimple(view.getContext(), third.getRoomId(), "rank_list");
                        }
                    });
                } else {
                    thirdBadge.setVisibility(View.GONE);
                    thirdActionBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppNavigator.openUserPage(view.getContext(), third.getUid(), "ElroRio_rank_third", third.getAvatar());
                        }
                    });
                }
            }
        }
        // The dividers are set outside the size checks, so they get the same drawable on every
        // bind, including empty or null lists.
        firstDivider.setBackgroundResource(DrawableIds.rank_divider_bg);
        secondDivider.setBackgroundResource(DrawableIds.rank_divider_bg);
        thirdDivider.setBackgroundResource(DrawableIds.rank_divider_bg);
    }

    /**
     * Overrides the base holder's bind hook; the item must be a List or null, otherwise the cast
     * throws before bindRanks runs. All other arguments are passed through unchanged.
     */
    @Override
    public void bindItem(BaseCardAdapter adpaper, Object item, int position, int size, String... args) {
        bindRanks(adpaper, (List) item, position, size, args);
    }
}
