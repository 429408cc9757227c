/*
 * Feeds a list of keywords to an adapter view as one text row per element, in list order; getView
 * reuses the row it is handed or inflates a new one.
 */
package com.allebex.tuxiaobei.tv.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allebex.tuxiaobei.tv.R;

import java.util.List;

/**
 * Hot keyword row: one TextView with id tv_title per keyword.
 */
public class KeywordAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List keywords;

	public KeywordAdapter(Context context, List keywords) {
		this.inflater = LayoutInflater.from(context);
		this.keywords = keywords;
	}

	@Override
	public int getCount() {
		return keywords.size();
	}

	@Override
	public Object getItem(int position) {
		return keywords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inflated layout's root must itself be a TextView, because both new and recycled rows
		// are cast directly.
		TextView title = (TextView) convertView;
		if (title == null) {
			title = (TextView) inflater.inflate(R.layout.item_listview_title, null);
		}
		// String.valueOf lets the list hold any object type, and a null element shows as the text
		// null.
		title.setText(String.valueOf(keywords.get(position)));
		return title;
	}
}
