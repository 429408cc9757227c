/*
 * Mine page fragment: onCreateView inflates the layout as a TvRelativeLayoutAsScroll, then
 * setupLayout collects image tiles, marks the favorite tile and picks the cover view, and then
 * loadData runs. refreshLayout calls the scroll layout's a() and does nothing until onCreateView
 * has run.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.allebex.tuxiaobei.tv.R;

import reco.frame.tv.view.TvRelativeLayoutAsScroll;

public class MineFragment extends BaseFragment {

    private RelativeLayout favoriteLayout;
    private TVImageView qrImage;
    private reco.frame.tv.view.m childClickListener = new MineClickListener(this);

    public static MineFragment newInstance(int layoutId, int height) {
        MineFragment fragment = new MineFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("layoutId", layoutId);
        arguments.putInt("fragment_height", height);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void setupLayout(View layout) {
        url = "http://api.cartoonapp.example/tv/settings?tid=0";
        for (int i = 0; i < scrollLayout.getChildCount() - 1; i++) {
            // Child 2 and the last child are left out of imageViews. They do not count toward the
            // size that SubjectListCallback requires the data to match.
            if (scrollLayout.getChildAt(i) instanceof TVImageView && i != 2) {
                imageViews.add((TVImageView) scrollLayout.getChildAt(i));
            }
        }
        favoriteLayout = (RelativeLayout) scrollLayout.findViewById(R.id.id_my_favorite);
        // The favorite tile is looked up as a RelativeLayout by id. The loop only collects
        // TVImageView children, so a RelativeLayout child never enters imageViews.
        favoriteLayout.setTag(R.id.first_focus, 0);
        // coverImage is the view CoverImageLoadListener draws into.
        coverImage = (TVImageView) scrollLayout.findViewById(R.id.id_scan_code);
        qrImage = (TVImageView) scrollLayout.findViewById(R.id.id_img13);
        scrollLayout.setOnChildClickListener(childClickListener);
        layoutItems(scrollLayout, 1, scrollLayout.a);
    }

    public void refreshLayout() {
        // scrollLayout is only assigned in onCreateView, so a call made before that, or on a
        // fragment whose view was never created, skips the refresh.
        if (scrollLayout != null) {
            scrollLayout.a();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(inflater, viewGroup, bundle);
        scrollLayout = (TvRelativeLayoutAsScroll) inflater.inflate(layoutId, viewGroup, false);
        loadingBar = (ProgressBar) scrollLayout.findViewById(R.id.id_loading_bar);
        // setupLayout reads scrollLayout's children, so it must follow the inflate. Running it
        // before loadData means imageViews already has its final size when the count check sees
        // it.
        setupLayout(scrollLayout);
        loadData();
        return scrollLayout;
    }
}
