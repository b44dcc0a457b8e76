/*
 * Supplies one card of a card list: a list of NewsTable rows whose first entry is a blank header
 * row, plus a view holder for each view type. getCurrentItemType maps position 0 to header type 6
 * and every other row to its own itemType. isTypeHere and getViewHolderByType accept the header
 * type and any value in MessageTypes.NOTIFICATION_ITEM_TYPES, and createItemHolder turns 7 into a
 * NotificationItemHolder and 8 into a placeholder holder. One LayoutInflater is created lazily
 * from the first parent view and reused by all the holder factories.
 */
package app.news.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norterix.amo.R;
import com.norterix.amo.model.db.NewsTable;
import com.prilelor.uikit.view.cardbase.BaseCard;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;
import cardholder.PlaceholderViewHolder;
import app.message.MessageTypes;

import java.util.ArrayList;
import java.util.List;

public class NotificationCard extends BaseCard
{
	/**
	 * The constructor fills this list. setCardData replaces it with the caller's list, and later
	 * appends then go into that list.
	 */
	private List cardData = new ArrayList<>();
	private int cardsLocation;

	private LayoutInflater inflater;

	/**
	 * 消息card
	 * @param cardData
	 */
	public NotificationCard(List cardData, int cardsLocation)
	{
		this.cardsLocation = cardsLocation;

		this.cardData.clear();
		this.cardData.add(new NewsTable()); // row 0, the header (getCurrentItemType)
		// The caller's items follow the header, so item i of the input ends up at position i + 1.
		this.cardData.addAll(cardData);
	}

	private boolean isNotificationType(int type)
	{
		for(int m : MessageTypes.NOTIFICATION_ITEM_TYPES)
		{
			if(type == m)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds rows after the existing ones and leaves the header at position 0. cardData stays
	 * non-null unless setCardData was given null.
	 */
	public void appendCardData(List cardData)
	{
		if(this.cardData != null)
		{
			this.cardData.addAll(cardData);
		}
	}

	public BaseCardItemViewHolder createItemHolder(ViewGroup parent, int viewType)
	{
		BaseCardItemViewHolder holder = null;
		// Only 7 and 8 build a holder; any other value returns null, even one listed in
		// NOTIFICATION_ITEM_TYPES.
		switch(viewType)
		{
			// 内容item
			case 7:
			{
				if(inflater == null)
				{
					inflater = LayoutInflater.from(parent.getContext());
				}

				View view = inflater.inflate(R.layout.notification_item_layout, null);

				holder = new NotificationItemHolder(view);
			}
			break;
			case 8:
			{
				if(inflater == null)
				{
					inflater = LayoutInflater.from(parent.getContext());
				}

				View view = inflater.inflate(R.layout.layout_empty_card_item_view, null);

				holder = new PlaceholderViewHolder(view);
			}
			break;
		}

		return holder;
	}

	@Override
	public List getCardData()
	{
		return cardData;
	}

	@Override
	public Integer getCardsLocation()
	{
		return cardsLocation;
	}

	@Override
	public int getCurrentItemType(Object data, int pos)
	{
		if(pos == 0)
		{
			return getHeaderType();
		}
		else
		{
			// Every row after position 0 must be a NewsTable, or this cast throws
			// ClassCastException.
			NewsTable menuItem = (NewsTable) data;
			return menuItem.itemType;
		}
	}

	@Override
	public BaseCardItemViewHolder getDefaultViewHolder(ViewGroup parent)
	{
		if (inflater == null) {
			inflater = LayoutInflater.from(parent.getContext());
		}

		View holderView = inflater.inflate(R.layout.empty_header_layout, null);

		return new PlaceholderViewHolder(holderView);
	}

	@Override
	public String[] getExtras()
	{
		return new String[0];
	}

	@Override
	public int getHeaderType()
	{
		return 6;
	}

	@Override
	public BaseCardItemViewHolder getHeaderViewHolder(ViewGroup parent)
	{
		if (inflater == null)
		{
			inflater = LayoutInflater.from(parent.getContext());
		}

		View holderView = inflater.inflate(R.layout.empty_header_layout, null);

		return new PlaceholderViewHolder(holderView);
	}

	@Override
	public int getItemType()
	{
		return 0;
	}

	@Override
	public BaseCardItemViewHolder getItemViewHolder(ViewGroup parent)
	{
		return null;
	}

	@Override
	public BaseCardItemViewHolder getViewHolderByType(ViewGroup parent, int type)
	{
		BaseCardItemViewHolder holder = null;

		// The header check runs first, so a header type that also appears among the notification
		// types still gets the header holder.
		if (type == getHeaderType())
		{
			holder = getHeaderViewHolder(parent);
		}
		else if (isNotificationType(type))
		{
			holder = createItemHolder(parent, type);
		}

		return holder;
	}

	@Override
	public boolean isTypeHere(int type)
	{
		return type == getHeaderType() || isNotificationType(type);
	}

	@Override
	public void setCardData(List data)
	{
		this.cardData = data;
	}

	@Override
	public void setCardsLocation(int cardsLocation)
	{

	}

	@Override
	public void setExtras(String... extras)
	{

	}
}
