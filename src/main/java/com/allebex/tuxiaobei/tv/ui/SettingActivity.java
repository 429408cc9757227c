/*
 * Settings screen with a tab list and one fragment per tab in fl_main_container. tabTitles maps
 * each fragment layout id to its title and feeds the tab adapter. onTabSelected turns a tab
 * position back into that layout id and shows the matching fragment through switchFragment, which
 * hides the old fragment and adds or shows the new one instead of replacing it, so each fragment
 * keeps its state.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allebex.tuxiaobei.tv.BaseActivity;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.widget.SettingFragment;
import com.allebex.tuxiaobei.tv.widget.PrivacyFragment;
import com.allebex.tuxiaobei.tv.widget.TVListView;
import com.allebex.tuxiaobei.tv.widget.adapter.VideoListAdapter;
import com.allebex.tuxiaobei.tv.util.CommonUtils;

public class SettingActivity extends BaseActivity {

    private Context context;
    private TVListView tabList;
    private FragmentManager fragmentManager;
    private Fragment currentFragment;
    private TextView selectedTitle;

    private SettingFragment playFragment,
            definitionFragment,
            suggestFragment;
    private PrivacyFragment privacyFragment;

    private VideoListAdapter tabAdapter;
    /**
     * SparseArray keeps its keys in ascending order, so a tab's position is the rank of its layout
     * id, not the order of the put calls in initData.
     */
    private SparseArray tabTitles = new SparseArray();

    private void switchFragment(Fragment newFragment) {
        // On the first call there is nothing to hide yet, so the fragment is only added.
        if (currentFragment == null) {
            addFragment(newFragment);
            return;
        }
        // Selecting the tab that is already shown does nothing; isAdded decides between adding on
        // the first visit and showing a hidden fragment.
        if (currentFragment != newFragment) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!newFragment.isAdded()) {
                transaction.hide(currentFragment).add(R.id.fl_main_container, newFragment).commit();
            } else {
                transaction.hide(currentFragment).show(newFragment).commit();
            }
            currentFragment = newFragment;
        }
    }

    /**
     * Scales the previous title back to 1.0 and the new one to 1.2, so selectedTitle is the only
     * enlarged view.
     */
    final void onTabSelected(View v, int position) {
        TextView textView = (TextView) v.findViewById(R.id.tv_title);
        if (selectedTitle != null) {
            selectedTitle.setScaleX(1.0f);
            selectedTitle.setScaleY(1.0f);
        }
        textView.setScaleX(1.2f);
        textView.setScaleY(1.2f);
        selectedTitle = textView;
        Log.e("fuck", textView.getText().toString());
        // Position 0 maps to the smallest layout id; a key that matches no case leaves the shown
        // fragment unchanged.
        int key = tabTitles.keyAt(position);
        switch (key) {
            case R.layout.fragment_setting_definition:
                switchFragment(definitionFragment);
                break;

            case R.layout.fragment_setting_play:
                switchFragment(playFragment);
                break;

            case R.layout.fragment_setting_privacy:
                switchFragment(privacyFragment);
                break;

            case R.layout.fragment_setting_suggest:
                switchFragment(suggestFragment);
                break;
        }
    }

    private void addFragment(Fragment fragment) {
        fragmentManager.beginTransaction().add(R.id.fl_main_container, fragment).commit();
        currentFragment = fragment;
    }

    private void initFragments() {
        // The fragments get the screen width minus the tab list's layout width, e.g. 1920 - 400 =
        // 1520.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabList.getLayoutParams();
        int width = CommonUtils.getScreenWidth(context);
        int fragmentWidth = width - lp.width;
        Log.e("fuck", "fragment_width=" + fragmentWidth);
        fragmentManager = getSupportFragmentManager();
        playFragment = SettingFragment.newInstance(R.layout.fragment_setting_play, fragmentWidth);
        definitionFragment = SettingFragment.newInstance(R.layout.fragment_setting_definition, fragmentWidth);
        suggestFragment = SettingFragment.newInstance(R.layout.fragment_setting_suggest, fragmentWidth);
        // PrivacyFragment takes no layout or width, unlike the three SettingFragment instances.
        privacyFragment = new PrivacyFragment();
    }

    @Override
    protected void initViews() {
        tabList = (TVListView) findViewById(R.id.tlv_lists);
    }

    @Override
    protected void initData() {
        tabTitles.put(R.layout.fragment_setting_play, "播放设置");
        tabTitles.put(R.layout.fragment_setting_definition, "高清设置");
        tabTitles.put(R.layout.fragment_setting_suggest, "问题反馈");
        tabTitles.put(R.layout.fragment_setting_privacy, "隐私协议");

        // initFragments must run after initViews, since it reads tabList's layout params, and
        // before any tab is selected, since switchFragment uses fragmentManager.
        initViews();
        initListeners();
        initFragments();
        tabAdapter = new VideoListAdapter(context, tabTitles);
        tabList.setAdapter(tabAdapter);
    }

    @Override
    protected void initListeners() {
        tabList.setOnItemSelectedListener(new SettingItemSelectedListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        context = this;
        initData();
    }
}
