/*
 * Story tab page on BaseFragment. onCreateView inflates layoutId and finds the loading bar.
 * setupLayout then wires the tiles and the click listener, and loadData is called last.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.allebex.tuxiaobei.tv.R;

import reco.frame.tv.view.TvRelativeLayoutAsGroup;

/**
 * Story page. Its settings are requested with tid=2, and its clicks go to StoryClickListener.
 */
public class StoryFragment extends BaseFragment {

	private reco.frame.tv.view.e clickListener = new StoryClickListener(this);
	
	public static StoryFragment newInstance(int layoutId,int height) {
		StoryFragment fragment = new StoryFragment();
		Bundle args = new Bundle();
		// Stored under the same keys that SongFragment and SinologyFragment use.
		args.putInt("layoutId", layoutId);
		args.putInt("fragment_height", height);
		fragment.setArguments(args);
		return fragment;
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void setupLayout(View rootView) {
		url = "http://api.kidsvideo.example/tv/settings?tid=2";
		
		// Collects into imageViews only the TVImageView children that come before the last child.
		for (int i = 0; i < contentLayout.getChildCount()-1; ++i) {
			if (contentLayout.getChildAt(i) instanceof TVImageView) {
				imageViews.add((TVImageView) contentLayout.getChildAt(i));
			}
		}

		// Child clicks go to the listener built at construction. The layoutItems argument of 2
		// matches SongFragment.
		contentLayout.setOnChildClickListener(clickListener);
		layoutItems(contentLayout, 2, contentLayout.a);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		contentLayout= (TvRelativeLayoutAsGroup) inflater.inflate(layoutId, container, false);
		loadingBar = (ProgressBar) contentLayout.findViewById(R.id.id_loading_bar);
		
		// The order matters: contentLayout must exist before setupLayout reads it, and setupLayout
		// assigns url before loadData runs.
		setupLayout(contentLayout);
		loadData();
		return contentLayout;
	}	
	
}
