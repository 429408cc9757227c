/*
 * Holds the title view of one row built by the owning DetailTextAdapter.
 */
package com.allebex.tuxiaobei.tv.widget.adapter;

import android.widget.TextView;

class DetailTextHolder {
	TextView title;
	final DetailTextAdapter owner;
	DetailTextHolder(DetailTextAdapter adapter){
		this.owner = adapter;
	}
}
