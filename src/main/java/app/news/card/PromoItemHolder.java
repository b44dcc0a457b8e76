/*
 * Binds one NewsTable promotion row to the promo item layout: an image, an optional title, a
 * message, a relative time, and either an action button or a link icon. The constructor finds the
 * child views and sets their fonts once. bindContent resets text, visibility and listeners on
 * every bind, because the holder is reused across rows. The button and the whole row open the
 * row's appUrl through ActionRouter, with defaultAppUrl as the fallback. A row with neither link
 * gets no row click listener.
 */
package app.news.card;

import app.util.AppUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norterix.amo.R;
import com.norterix.amo.model.db.NewsTable;
import com.prilelor.elrorio.ui.base.view.RoundRectImageView;
import com.norterix.amo.util.NormalUtils;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;
import app.util.ImageLoader;
import app.res.DrawableIds;
import com.prilelor.elrorio.utils.FontManager;
import actionrouter.ActionRouter;

public class PromoItemHolder extends BaseCardItemViewHolder
{
	private RoundRectImageView avatarView;
	private TextView       titleView;
	private TextView       timeView;
	private TextView       contentView;
	private TextView actionButton;
	private ImageView linkIcon;

	public PromoItemHolder(View itemView)
	{
		super(itemView);

		avatarView = (RoundRectImageView) itemView.findViewById(R.id.im_header);
		avatarView.setDrawRoundImg(false);
		titleView = (TextView) itemView.findViewById(R.id.tv_username);
		titleView.setTypeface(FontManager.getInstance().getTypeface("Roboto-Medium.ttf"));
		contentView = (TextView) itemView.findViewById(R.id.tv_message);
		contentView.setTypeface(FontManager.getInstance().getTypeface("Roboto-Regular.ttf"));
		timeView = (TextView) itemView.findViewById(R.id.tv_time);
		timeView.setTypeface(FontManager.getInstance().getTypeface("Roboto-Regular.ttf"));
		actionButton = (TextView) itemView.findViewById(R.id.tv_action_btn);
		linkIcon = (ImageView) itemView.findViewById(R.id.iv_followed);
	}

	@Override
	public void bindItem(BaseCardAdapter adapter, Object contentItem, int pos, int cardLoction, String[] extras)
	{
		NewsTable item = (NewsTable) contentItem;
		bindContent(adapter, item, pos, cardLoction, extras);
	}

	public void bindContent(BaseCardAdapter adapter, final NewsTable item, int pos, int cardLocation, String... extras)
	{
		if(item != null)
		{
			ImageLoader.loadImageWithPlaceholder(itemView.getContext(), item.userIcon, DrawableIds.user_default2, avatarView);
			// The avatar opens iconAppUrl, which is passed as both the target and the fallback.
			avatarView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					ActionRouter.startActivityWithFallback(itemView.getContext(), item.iconAppUrl, item.iconAppUrl);
				}
			});

			if(!TextUtils.isEmpty(item.relateUserName))
			{
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(item.relateUserName);
			}
			else
			{
				titleView.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(item.content))
			{
				contentView.setText(item.content);
			}
			else
			{
				// Reset to empty so a reused holder doesn't keep the previous row's message.
				contentView.setText("");
			}

			// The button needs a non-empty btnText and at least one of the two links. A row with
			// links but no label gets the link icon instead, and a row with neither shows neither.
			if(!TextUtils.isEmpty(item.btnText) && (!TextUtils.isEmpty(item.appUrl) || !TextUtils.isEmpty(item.defaultAppUrl)))
			{
				actionButton.setText(item.btnText);
				actionButton.setVisibility(View.VISIBLE);
				actionButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if(AppUtils.isFastDoubleClick())
						{
							return ;
						}

						ActionRouter.startActivityWithFallback(v.getContext(), item.appUrl, item.defaultAppUrl);
					}
				});

				linkIcon.setVisibility(View.GONE);
			}
			else
			{
				actionButton.setVisibility(View.GONE);
				if(!TextUtils.isEmpty(item.appUrl) || !TextUtils.isEmpty(item.defaultAppUrl))
				{
					linkIcon.setVisibility(View.VISIBLE);
				}
				else {
					linkIcon.setVisibility(View.GONE);
				}
			}

			timeView.setText(NormalUtils.formatTime(itemView.getContext(), item.noticeTime));

			if(!TextUtils.isEmpty(item.appUrl) || !TextUtils.isEmpty(item.defaultAppUrl))
			{
				itemView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// The tap is ignored whenever AppUtils.isFastDoubleClick returns true,
						// before any event or navigation.
						if(AppUtils.isFastDoubleClick())
						{
							return;
						}

						// event and content stay null when cardType is none of the three handled
						// values. A null cardType makes the switch throw NullPointerException.
						String content = null;
						String event = null;

						switch (item.cardType)
						{
							case "002":
							{
								event = "event_challenge_notice";
								content = item.relateUserName;
							}
							break;
							case "003":
							{
								event = "event_bonus_notice";
								content = String.valueOf(item.noticeType);
							}
							break;
							case "001":
							{
								event = "event_news_official_item_click";
								content = String.valueOf(item.noticeType);
							}
							break;
						}
						sendEvent(v.getContext(), event, content);

						ActionRouter.startActivityWithFallback(v.getContext(), item.appUrl, item.defaultAppUrl);
					}
				});
			}
			else
			{
				// Clearing the listener stops a row without links from keeping the click target of
				// an earlier row bound to this holder.
				itemView.setOnClickListener(null);
			}
		}
	}

	private void sendEvent(Context context, String event, String content)
	{
		// No-op.
	}
}
