/*
 * Binds one NewsTable notification row to an already inflated item layout: avatar, name, relative
 * time, a right-hand area, a strip of small icons and a message line. The constructor looks up the
 * child views once and reads the localized prefixes and labels. bindContent then sets visibility
 * and listeners on every bind, because the holder is reused for different rows. Clicks on the
 * avatar, the post image, the small icons or the row hide openPrompt and pass the row's links to
 * ActionRouter. The follow button calls FollowFragment.requestFollow, and success switches the row
 * to the followed state.
 */
package app.news.card;

import com.prilelor.elrorio.utils.FontManager;
import app.res.DrawableIds;
import app.util.AppUtils;
import app.util.ImageLoader;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norterix.amo.R;
import com.norterix.amo.model.ActivityUtils;
import com.norterix.amo.model.db.NewsTable;
import com.norterix.amo.ui.fragment.FollowFragment;
import com.prilelor.elrorio.ui.base.view.RoundRectImageView;
import com.norterix.amo.util.NormalUtils;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;
import actionrouter.ActionRouter;

public class NotificationItemHolder extends BaseCardItemViewHolder
{
	private ImageView avatarView;
	private TextView  nameView;
	private TextView  timeView;
	private ImageView postImageView;
	private ImageView followedIcon;
	private TextView  followButton;
	private TextView  contentView;
	private LinearLayout collapseIconsLayout;
	private View      openPrompt;

	public NotificationItemHolder(View itemView)
	{
		super(itemView);

		avatarView = (ImageView) itemView.findViewById(R.id.im_header);
		nameView = (TextView) itemView.findViewById(R.id.tv_username);
		nameView.setTypeface(FontManager.getInstance().getTypeface("Roboto-Medium.ttf"));
		timeView = (TextView) itemView.findViewById(R.id.tv_time);
		timeView.setTypeface(FontManager.getInstance().getTypeface("Roboto-Regular.ttf"));
		postImageView = (ImageView) itemView.findViewById(R.id.iv_post_icon);

		followedIcon = (ImageView) itemView.findViewById(R.id.iv_followed);
		followButton = (TextView) itemView.findViewById(R.id.iv_follow);

		contentView = (TextView) itemView.findViewById(R.id.tv_message);

		collapseIconsLayout = (LinearLayout) itemView.findViewById(R.id.ll_plus_collapse);
		openPrompt = itemView.findViewById(R.id.v_open_prompt);

		contentView.setTypeface(FontManager.getInstance().getTypeface("Roboto-Regular.ttf"));

		// These strings are resolved once per holder from the view's context and reused on every
		// bind. commentPrefix and replyPrefix go in front of the comment text, and followedLabel
		// is the whole message for follow rows.
		commentPrefix = itemView.getContext().getString(R.string.commented_on);
		replyPrefix = itemView.getContext().getString(R.string.replied_you);
		followedLabel = itemView.getContext().getString(R.string.is_now_following_you);
		likedLabel = itemView.getContext().getString(R.string.notification_content_liked);
		mentionedLabel = itemView.getContext().getString(R.string.notification_persone_mentioned);
	}

	@Override
	public void bindItem(BaseCardAdapter adapter, Object contentItem, int pos, int cardLoction, String[] extras)
	{
		// Any item that isn't a NewsTable fails this cast with ClassCastException. A null item
		// passes, binds nothing and leaves the views as the previous row set them.
		NewsTable item = (NewsTable) contentItem;
		bindContent(adapter, item, pos, cardLoction, extras);
	}

	public String commentPrefix;
	public String replyPrefix;

	public String followedLabel;
	public String likedLabel;
	public String mentionedLabel;

	public void bindContent(BaseCardAdapter adapter, NewsTable item, int pos, int cardLocation, String... extras)
	{
		if(item != null)
		{
			ImageLoader.loadImageWithPlaceholder(itemView.getContext(), item.userIcon, DrawableIds.user_default2, avatarView);
			avatarView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					openPrompt.setVisibility(View.GONE);
					ActionRouter.startActivityWithFallback(itemView.getContext(), item.iconAppUrl, item.iconAppUrl);
				}
			});

			// openPrompt shows only when hasOpen is explicitly false; a null or true value hides
			// it.
			if(item.hasOpen!=null&&!item.hasOpen)
			{
				openPrompt.setVisibility(View.VISIBLE);
			}
			else
			{
				openPrompt.setVisibility(View.GONE);
			}

			nameView.setText(item.relateUserName);
			timeView.setText(NormalUtils.formatTime(itemView.getContext(), item.noticeTime));

			// The right-hand area has three exclusive states, and each one sets all three views so
			// a reused holder carries nothing over. noticeType 7 shows the follow button or the
			// followed icon, a non-empty postIcon shows the post thumbnail, and any other row
			// shows the followed icon with a placeholder background.
			if(item.noticeType == 7)
			{
				postImageView.setVisibility(View.GONE);

				// The follow state is looked up in the locally stored following list by the row's
				// uid, not read from the row itself.
				boolean isFollowd = ActivityUtils.isFollowByNativeFollowingList(itemView.getContext(), item.uid);

				if(isFollowd)
				{
					followButton.setVisibility(View.GONE);
					followedIcon.setVisibility(View.VISIBLE);
				}
				else
				{
					followButton.setVisibility(View.VISIBLE);
					followedIcon.setVisibility(View.GONE);
				}
			}
			else if(!TextUtils.isEmpty(item.postIcon))
			{
				followedIcon.setVisibility(View.GONE);
				followButton.setVisibility(View.GONE);
				postImageView.setVisibility(View.VISIBLE);
				ImageLoader.loadImageSimple(itemView.getContext(), item.postIcon, postImageView);
				// The previous row's listener is cleared first, so a row with neither link leaves
				// the thumbnail unclickable.
				postImageView.setOnClickListener(null);
				postImageView.setClickable(false);

				if (!TextUtils.isEmpty(item.appUrl) || !TextUtils.isEmpty(item.defaultAppUrl))
				{
					postImageView.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							if (AppUtils.isFastDoubleClick())
							{
								return;
							}

							openPrompt.setVisibility(View.GONE);
							ActionRouter.startActivityWithFallback(v.getContext(), item.appUrl, item.defaultAppUrl);
						}
					});
				}
			}
			else
			{
				postImageView.setVisibility(View.GONE);
				followButton.setVisibility(View.GONE);

				followedIcon.setVisibility(View.VISIBLE);
				followedIcon.setBackgroundResource(R.drawable.ic_notification_placeholder);
			}

			// The icons are rebuilt on every bind. Removing the old children first stops them from
			// piling up when the holder is reused.
			collapseIconsLayout.removeAllViews();
			if(item.collapseIcons != null && item.collapseIcons.size() > 0)
			{
				collapseIconsLayout.setVisibility(View.VISIBLE);

				// Each icon is a 32dp square with 2dp top and bottom margins and a 4dp right
				// margin, all converted to pixels for the current screen.
				int width = ScreenUtils.dpToPx(32.0F);
				int margin = ScreenUtils.dpToPx(2.0F);

				for(int i = 0; i < item.collapseIcons.size(); i++)
				{
					String iconUrl = item.collapseIcons.get(i);
					// collapseIconUrls is read at the same index, so it needs at least as many
					// entries as collapseIcons, or get throws.
					String iconAppurl = item.collapseIconUrls.get(i);

					RoundRectImageView imageView = new RoundRectImageView(itemView.getContext());

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
						.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.width = width;
					params.height = width;
					params.setMargins(0, margin, margin * 2, margin);

					imageView.setLayoutParams(params);

					imageView.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							if (AppUtils.isFastDoubleClick())
							{
								return;
							}

							openPrompt.setVisibility(View.GONE);
							ActionRouter.startActivityWithFallback(v.getContext(), iconAppurl, iconAppurl);
						}
					});

					ImageLoader.loadImageWithPlaceholder(itemView.getContext(), iconUrl, DrawableIds.user_default2, imageView);

					collapseIconsLayout.addView(imageView);
				}
			}
			else
			{
				collapseIconsLayout.setVisibility(View.GONE);
			}

			// The message text depends on noticeType. Types 4 and 5 put a prefix before
			// commentMsg, 2 and 11 show content unchanged, 7 shows followedLabel, and any other
			// type hides the line. For example, type 5 with commentMsg "ok" shows replyPrefix
			// followed by "ok".
			int type = item.noticeType;

			if(type == 4)
			{
				contentView.setVisibility(View.VISIBLE);
				contentView.setText(commentPrefix + item.commentMsg);
			}
			else if(type == 5)
			{
				contentView.setVisibility(View.VISIBLE);
				contentView.setText(replyPrefix + item.commentMsg);
			}
			else if(type == 2)
			{
				contentView.setVisibility(View.VISIBLE);
				contentView.setText(item.content);
			}
			else if(type == 11)
			{
				contentView.setVisibility(View.VISIBLE);
				contentView.setText(item.content);
			}
			else if(type == 7)
			{
				contentView.setVisibility(View.VISIBLE);
				contentView.setText(followedLabel);
			}
			else
			{
				contentView.setVisibility(View.GONE);
			}

			// Set on every bind so the lambda captures the current row rather than one from an
			// earlier bind.
			followButton.setOnClickListener(v -> requestFollow(item, v));

			itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The tap is ignored when AppUtils.isFastDoubleClick returns true, and
					// openPrompt keeps its state.
					if(AppUtils.isFastDoubleClick())
					{
						return ;
					}

					openPrompt.setVisibility(View.GONE);
					ActionRouter.startActivityWithFallback(v.getContext(), item.appUrl, item.defaultAppUrl);
				}
			});
		}
	}

	private void requestFollow(final NewsTable entity, final View clickView)
	{
		// A failed request leaves the row as it was. Only success hides openPrompt and swaps the
		// follow button for the followed icon.
		FollowFragment.requestFollow(clickView.getContext(), entity.uid, new FollowFragment.FollowCallback()
		{
			@Override
			public void onFailed()
			{

			}

			@Override
			public void onSuccess()
			{
				openPrompt.setVisibility(View.GONE);

				followButton.setVisibility(View.GONE);
				followedIcon.setVisibility(View.VISIBLE);
			}
		});

	}
}
