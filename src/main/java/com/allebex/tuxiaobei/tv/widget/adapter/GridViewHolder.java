/*
 * Caches the title, icon and sized container of one grid cell so that a recycled cell needs no
 * view lookups.
 */
package com.allebex.tuxiaobei.tv.widget.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GridViewHolder {
	TextView title;
	ImageView icon;
	RelativeLayout container;
	final GridVideoAdapter adapter;
	GridViewHolder(GridVideoAdapter adapter){
		this.adapter = adapter;
	}
}
