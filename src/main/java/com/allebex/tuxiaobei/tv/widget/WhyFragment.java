/*
 * Fragment for the why tab. It inflates the layout named by layoutId, registers its TVImageView
 * children (all but the last) as tiles for image loading, sizes the children and starts loading
 * the settings list for tid 8. newInstance puts the two arguments that BaseFragment.onCreate
 * reads, so the fragment should be created through it.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.allebex.tuxiaobei.tv.R;

import reco.frame.tv.view.TvRelativeLayoutAsGroup;

public class WhyFragment extends BaseFragment {
    private reco.frame.tv.view.e clickListener = new WhyClickListener(this);
    public static WhyFragment newInstance(int layoutId, int fragmentHeight){
    	WhyFragment fragment = new WhyFragment();
        Bundle args = new Bundle();
        args.putInt("layoutId", layoutId);
        args.putInt("fragment_height", fragmentHeight);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void setupLayout(View container) {
        // Set here because loadData in onCreateView requests this url.
        url = "http://api.cartoon-tv.example/tv/settings?tid=8";
		// Skips the last child, the same bound that layoutItems uses.
		for (int i=0;i<contentLayout.getChildCount()-1;i++) {
			if (contentLayout.getChildAt(i) instanceof TVImageView) 
			imageViews.add((TVImageView)contentLayout.getChildAt(i));
		}
        contentLayout.setOnChildClickListener(clickListener);
        // Index 2: children 0 to 2 are sized as TVRelativeLayout and later ones as TVImageView;
        // the gap comes from the layout's a field.
        layoutItems(contentLayout,2,contentLayout.a);
    }
    @Override
    public void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
    	super.onCreateView(inflater, container,savedInstanceState);
        contentLayout = (TvRelativeLayoutAsGroup) inflater.inflate(layoutId, container, false);
        loadingBar = (ProgressBar)contentLayout.findViewById(R.id.id_loading_bar);
        setupLayout(contentLayout);
        // Loading starts once setupLayout has filled url and imageViews and the loading bar has
        // been found.
        loadData();
        return contentLayout;
    }

}
