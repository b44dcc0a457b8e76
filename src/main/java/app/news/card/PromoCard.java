/*
 * Supplies the promotion card of a card list, built the same way as the notification card: a blank
 * NewsTable header row at position 0, followed by the caller's rows. getCurrentItemType returns
 * header type 9 for position 0 and each row's itemType elsewhere. isTypeHere and
 * getViewHolderByType accept 9 and any value in MessageTypes.PROMO_ITEM_TYPES, and
 * createItemHolder builds a PromoItemHolder for 10 and a placeholder holder for 11. A single
 * LayoutInflater is taken lazily from the first parent view and shared by the holder factories.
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

public class PromoCard extends BaseCard
{
	private List cardData       = new ArrayList<>();
	private int  cardsLocation;

	private LayoutInflater inflater;

	public PromoCard(List cardData, int cardsLocation)
	{
		this.cardsLocation = cardsLocation;

		this.cardData.clear();
		this.cardData.add(new NewsTable()); // row 0, the header (getCurrentItemType)
		// The caller's rows are copied after the header, so input row i appears at position i + 1.
		// Later changes to the caller's list don't reach this card.
		this.cardData.addAll(cardData);
	}

	private boolean isPromoType(int type)
	{
		for(int m : MessageTypes.PROMO_ITEM_TYPES)
		{
			if(type == m)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * New rows go after the existing ones, so the header stays at position 0.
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
		// Any view type other than 10 or 11 yields a null holder.
		switch(viewType)
		{
			// 内容item
			case 10:
			{
				if(inflater == null)
				{
					inflater = LayoutInflater.from(parent.getContext());
				}

				View view = inflater.inflate(R.layout.promo_item_layout, null);

				holder = new PromoItemHolder(view);
			}
			break;
			case 11:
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
		if (pos == 0) {
			return getHeaderType();
		}

		// Every row after position 0 must be a NewsTable, or this cast throws ClassCastException.
		NewsTable menuItem = (NewsTable) data;
		return menuItem.itemType;
	}

	@Override
	public BaseCardItemViewHolder getDefaultViewHolder(ViewGroup parent)
	{
		if (inflater == null)
		{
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
		return 9;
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

		// The header check runs first, so type 9 gets the header holder even if PROMO_ITEM_TYPES
		// also lists it.
		if(type == getHeaderType())
		{
			holder = getHeaderViewHolder(parent);
		}
		else if(isPromoType(type))
		{
			holder = createItemHolder(parent, type);
		}

		return holder;
	}

	@Override
	public boolean isTypeHere(int type)
	{
		return type == getHeaderType() || isPromoType(type);
	}

	@Override
	public void setCardData(List data)
	{
	}

	@Override
	public void setCardsLocation(int cardsLocation)
	{
		// The stored value is what getCardsLocation returns, boxed as an Integer.
		this.cardsLocation = cardsLocation;
	}

	@Override
	public void setExtras(String... extras)
	{
	}
}
