/*
 * Builds playlist rows for GoodsDetail items, each with a one-based number, a title and an
 * indicator icon. One position, chosen through setSelectedPosition, is drawn in the player yellow
 * with its icon shown; every other row is white with the icon gone. Row views are recycled through
 * a PlayerItemHolder kept in the view tag, and the title height is set to itemHeight once, when a
 * row is inflated.
 */
package com.allebex.tuxiaobei.tv.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.model.GoodsDetail;

import java.util.List;

public class PlayerListAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private List items;
	/**
	 * Starts at 0, so the first row is highlighted until another position is set.
	 */
	private int selectedPosition;
	private Context context;
	private int itemHeight;
	
	public PlayerListAdapter(Context context,List items,int itemHeight) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
		this.itemHeight = itemHeight;
	}
	
	public List getItems(){
		return items;
	}
	
	/**
	 * Does not notify observers; the new highlight shows only on rows bound after this call.
	 */
	public void setSelectedPosition(int selectedPosition){
		this.selectedPosition = selectedPosition;
	}
	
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
		// Returns the title string rather than the GoodsDetail object.
		return ((GoodsDetail)items.get(arg0)).getTitle();
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {

		PlayerItemHolder holder;
		if (arg1 == null) {
			arg1 = inflater.inflate(R.layout.item_listview_player, null);
			holder = new PlayerItemHolder(this);
			holder.number = (TextView) arg1.findViewById(R.id.fItemNum);
			holder.icon = (ImageView) arg1.findViewById(R.id.fItemIcon);
			holder.title = (TextView) arg1.findViewById(R.id.fItemTitle);
			holder.title.getLayoutParams().height = itemHeight;
			arg1.setTag(holder);
		} else {
			holder = (PlayerItemHolder) arg1.getTag();
		}
		GoodsDetail pojo = (GoodsDetail) items.get(arg0);
		holder.title.setText(pojo.getTitle());
		// Both branches set the colours and the icon visibility because a recycled view may still
		// carry the other row's state.
		if( selectedPosition == arg0 ){
			holder.title.setTextColor(context.getResources().getColor(R.color.player_yellow));
			holder.number.setTextColor(context.getResources().getColor(R.color.player_yellow));
			holder.icon.setVisibility(View.VISIBLE);
		}
		else{
			holder.title.setTextColor(context.getResources().getColor(R.color.white));
			holder.number.setTextColor(context.getResources().getColor(R.color.white));
			holder.icon.setVisibility(View.GONE);
		}
		// Numbers are one-based and padded below 10: position 0 shows 01, position 8 shows 09 and
		// position 9 shows 10.
		if ( arg0 < 9){
			holder.number.setText("0"+(arg0+1));
		}
		else {
			holder.number.setText(""+(arg0+1));
		}
		return arg1;
	}

	
	
	
	
	
}
