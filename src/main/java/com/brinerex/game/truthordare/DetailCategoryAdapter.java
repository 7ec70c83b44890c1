/*
 * Binds a list of strings to plain text rows in the same asset font, with no click handling. A row
 * is inflated only when no recycled view is passed in, and its label lookup is cached in an
 * ItemHolder stored in the view's tag.
 */
package com.brinerex.game.truthordare;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class DetailCategoryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	Typeface typeface;
	Context context;
	SharedPreferences prefs;
	List<String> items;

	public DetailCategoryAdapter(Context c, List<String> item_lst) {
		context = c;
		items = item_lst;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefs.edit();

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public String getItem(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an item's id changes when items are inserted or removed
		// before it.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Only a new row needs inflating and a holder; a recycled row keeps the holder it got
		// here.
		if (view == null) {
			view = inflater.inflate(R.layout.detail_category_list_item, null);

			final ItemHolder holder = new ItemHolder();

			holder.label = view
					.findViewById(R.id.txt_category);
			holder.label.setTypeface(typeface);
			view.setTag(holder);
		}

		ItemHolder holder = (ItemHolder) view.getTag();

		// Setting the font on every bind means new rows get it even though the typeface field is
		// still null the first time the holder is built.
		typeface = Typeface.createFromAsset(context.getAssets(),
				"fonts/SarySoftSemiBlod.otf");
		holder.label.setTypeface(typeface);
		holder.label.setText(items.get(position));

		return view;
	}

	static class ItemHolder {
		protected TextView label;

	}

}
