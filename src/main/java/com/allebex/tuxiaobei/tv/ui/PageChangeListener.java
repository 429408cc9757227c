/*
 * On each call to a, retries loading the fragment at that position in home.fragments.
 */
package com.allebex.tuxiaobei.tv.ui;

import com.allebex.tuxiaobei.tv.widget.BaseFragment;
import com.allebex.tuxiaobei.tv.widget.MineFragment;

class PageChangeListener implements reco.frame.tv.view.y {
	final HomeActivity home;
	PageChangeListener(HomeActivity home){
		this.home = home;
	}

	@Override
	public void a(int position) {
		if(position == 0){
			// Index 0 must hold a MineFragment, whose layout is refreshed before its load is
			// retried below.
			MineFragment mine = (MineFragment) home.fragments.get(0);
			if(mine != null){
				mine.refreshLayout();
			}
		}
		BaseFragment fragment = (BaseFragment) home.fragments.get(position);
		fragment.retryLoad();
	}

}
