/*
 * Shows the values of a SparseArray as title rows; positions index the array in ascending key
 * order. getItemId returns the key at that position, and each row keeps its title view in a
 * TextHolder tag so recycled rows skip findViewById.
 */
package com.allebex.tuxiaobei.tv.widget.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allebex.tuxiaobei.tv.R;

/**
 * One title row per entry of titles, in ascending key order. A row is a TextView with id tv_title.
 */
public class VideoListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private SparseArray titles;

	public VideoListAdapter(Context context, SparseArray titles) {
		this.inflater = LayoutInflater.from(context);
		this.titles = titles;
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public Object getItem(int position) {
		return titles.valueAt(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the key, not the position: with keys 3 and 7, position 1 has id 7.
		return titles.keyAt(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_listview_title, null);
			holder = new TextHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			// The tag is read back whenever this row returns as convertView.
			convertView.setTag(holder);
		} else {
			holder = (TextHolder) convertView.getTag();
		}
		holder.title.setText(String.valueOf(titles.valueAt(position)));
		return convertView;
	}
}
