/*
 * English page fragment: newInstance stores the layout id and height as arguments, and
 * onCreateView inflates that layout as a TvRelativeLayoutAsGroup. setupLayout then fills the
 * shared BaseFragment state before loadData runs.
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
 * English page. Its TVImageView tiles are collected into imageViews in child order.
 */
public class EnglishFragment extends BaseFragment {

    /**
     * Created with the fragment and bound to it, so every click is routed back to this instance.
     */
    private reco.frame.tv.view.e childClickListener = new EnglishClickListener(this);

    public static EnglishFragment newInstance(int layoutId, int height) {
        EnglishFragment fragment = new EnglishFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("layoutId", layoutId);
        arguments.putInt("fragment_height", height);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void setupLayout(View layout) {
        url = "http://api.cartoonapp.example/tv/settings?tid=9";
        // The loop stops one short, so the last child is never collected. The number collected is
        // what SubjectListCallback compares the data count against.
        for (int i = 0; i < contentLayout.getChildCount() - 1; i++) {
            if (contentLayout.getChildAt(i) instanceof TVImageView) {
                imageViews.add((TVImageView) contentLayout.getChildAt(i));
            }
        }
        contentLayout.setOnChildClickListener(childClickListener);
        layoutItems(contentLayout, 2, contentLayout.a);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(inflater, viewGroup, bundle);
        // attachToRoot is false, so the inflated view is returned for the fragment system to
        // attach.
        contentLayout = (TvRelativeLayoutAsGroup) inflater.inflate(layoutId, viewGroup, false);
        loadingBar = (ProgressBar) contentLayout.findViewById(R.id.id_loading_bar);
        // setupLayout must run after contentLayout and loadingBar are set, because it reads
        // contentLayout's children. imageViews is then full before loadData, and
        // SubjectListCallback's count check depends on that.
        setupLayout(contentLayout);
        loadData();
        return contentLayout;
    }
}
