/*
 * Caches the number, indicator icon and title views of one player-list row for reuse by
 * PlayerListAdapter.
 */
package com.allebex.tuxiaobei.tv.widget.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PlayerItemHolder {
	TextView title;
	ImageView icon;
	TextView number;
	final PlayerListAdapter owner;
	PlayerItemHolder(PlayerListAdapter owner){
		this.owner = owner;
	}
}
