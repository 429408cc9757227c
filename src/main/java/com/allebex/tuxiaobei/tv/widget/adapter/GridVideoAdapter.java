/*
 * Supplies grid cells for a list of GoodsDetail items, each showing a title and a thumbnail. A
 * cell's size is computed from the grid width and column count only when its view is first
 * inflated. The holder stored as the view's tag lets recycled views skip both inflation and the
 * size step. Each bind asks the CacheManager cache for the item's image, passing a
 * ThumbnailLoadListener that puts the loaded bitmap on that holder's icon.
 */
package com.allebex.tuxiaobei.tv.widget.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.model.GoodsDetail;
import com.allebex.tuxiaobei.tv.util.CacheManager;

import java.util.List;

public class GridVideoAdapter extends BaseAdapter{

	/**
	 * Untyped list: getView casts each entry to GoodsDetail, so any other element type throws a
	 * ClassCastException there.
	 */
	private List items;
	private Context context;
	private int gridWidth;
	private int columnCount;
	
	public GridVideoAdapter(Context context,List items,int gridWidth,int columnCount) {
		this.context = context;
		this.items = items;
		this.gridWidth = gridWidth;
		this.columnCount = columnCount;
	}

	/**
	 * Swaps in the given list reference as it is and asks the attached grid to rebind its cells.
	 */
	public void setItems(List data){
		this.items = data;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the id, so ids do not follow an item when setItems reorders the
		// list.
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {

		GridViewHolder holder;
		if (arg1 == null) {
			arg1 = LayoutInflater.from(context).inflate(
					R.layout.item_gridview_whole_video, null);
			holder = new GridViewHolder(this);
			holder.title = (TextView) arg1.findViewById(R.id.fItemText);
			holder.icon = (ImageView) arg1.findViewById(R.id.fItemIcon);
			holder.container = (RelativeLayout) arg1.findViewById(R.id.id_rely);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.container.getLayoutParams();
			// Splits the grid width over the columns after taking off a left margin twice per
			// column; e.g. gridWidth 1200, leftMargin 10 and 4 columns give (1200 - 80) / 4 = 280.
			params.width = (gridWidth - params.leftMargin*columnCount*2)/columnCount;
			// Keeps a 260:230 width-to-height shape; a width of 280 gives 64400 / 260 = 247 after
			// integer division.
			params.height = params.width*230/260;
			Log.e("fuck", "gridview_width="+gridWidth+",params.leftMargin="+params.leftMargin+",columnCount"+columnCount);
			Log.e("fuck $$$$", "params.width x params.height="+params.width+"*"+params.height);
			arg1.setTag(holder);
		} else {
			// A recycled view already carries a holder with its sized container and its looked-up
			// child views.
			holder = (GridViewHolder) arg1.getTag();
		}
		GoodsDetail pojo = (GoodsDetail) items.get(arg0);
		
		// The listener captures this holder, so the bitmap it receives goes onto holder.icon.
		CacheManager.getCache(context).a(holder.icon,pojo.getImage(),new ThumbnailLoadListener(this,holder));
		holder.title.setText(pojo.getTitle());

		return arg1;
	}

}
