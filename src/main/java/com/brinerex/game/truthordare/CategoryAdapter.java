/*
 * Shows category names as text rows in an asset font, and tapping a row starts DetailActivity with
 * that row's position. Rows are reused through a CategoryHolder kept in each view's tag, so
 * getView inflates a layout and looks up its label only when no recycled view is passed in.
 */
package com.brinerex.game.truthordare;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	Typeface typeface;
	Context context;
	SharedPreferences prefs;
	ArrayList<String> items;

	public CategoryAdapter(Context c, ArrayList<String>  item_lst) {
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled convertView already carries its holder in the tag, so only a new row needs
		// inflating and a fresh holder.
		if (view == null) {
			view = inflater.inflate(R.layout.category_list_item, null);

			final CategoryHolder holder = new CategoryHolder();

			holder.label = view
					.findViewById(R.id.txt_category);
			holder.label.setTypeface(typeface);
			view.setTag(holder);
		}

		CategoryHolder holder = (CategoryHolder) view.getTag();

		// The font is loaded from assets on every bind and applied here for both new and recycled
		// rows. On the very first row the typeface field is still null at the earlier setTypeface,
		// so this call is the one that applies the font.
		typeface = Typeface.createFromAsset(context.getAssets(),
				"fonts/SarySoftSemiBlod.otf");
		holder.label.setTypeface(typeface);
		holder.label.setText(items.get(position));
		

		// Open the detail screen for the tapped category
		view.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(final View v) {
				Intent intent = new Intent(context,
						DetailActivity.class);
				// FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context passed in is not
				// an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Only the index is sent, not the category name.
				intent.putExtra("selected_category_pos", position);
				context.startActivity(intent);
			}
		});
		return view;
	}

	static class CategoryHolder {
		protected TextView label;

	}

}
