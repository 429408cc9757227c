/*
 * Holds the title view of one row built by the owning VideoListAdapter.
 */
package com.allebex.tuxiaobei.tv.widget.adapter;

import android.widget.TextView;

class TextHolder {
	TextView title;
	final VideoListAdapter owner;
	TextHolder(VideoListAdapter owner){
		this.owner = owner;
	}
}
