/*
 * Base for tab fragments that each show a grid of tiles, fetch a subject list from url, load tile
 * and cover images and start a player for a chosen subject. onCreate reads the layout id and
 * fragment height from the arguments, and layoutItems later uses that height. A subclass's
 * setupLayout must set url and fill imageViews before loadData runs. The HTTP reply goes to
 * SubjectListCallback, and images go to TvImageLoadListener and CoverImageLoadListener, each given
 * this fragment. playSubject acts only when loadState is 1, and retryLoad only when it is 2.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.allebex.tuxiaobei.tv.BaseApplication;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.model.ListPage;
import com.allebex.tuxiaobei.tv.ui.NativePlayerActivity;
import com.allebex.tuxiaobei.tv.ui.PlayerActivity;
import com.allebex.tuxiaobei.tv.util.CacheManager;
import com.allebex.tuxiaobei.tv.util.CommonUtils;
import com.allebex.tuxiaobei.tv.util.HttpClientHolder;

import java.util.ArrayList;

import reco.frame.tv.view.TvRelativeLayoutAsGroup;
import reco.frame.tv.view.TvRelativeLayoutAsScroll;

public abstract class BaseFragment extends Fragment {
    protected int layoutId;
    protected TvRelativeLayoutAsGroup contentLayout;
    protected String url;
    protected TvRelativeLayoutAsScroll scrollLayout;
    protected ProgressBar loadingBar;
    protected TVImageView coverImage;
    String coverUrl;
    private int fragmentHeight;
    UiMessageHandler handler = null;
    /**
     * Maps a tile's group number to its ListPage; loadImages and playSubject both look entries up
     * by TVImageView.group.
     */
    protected SparseArray subjectInfos = new SparseArray();
    protected ArrayList imageViews = new ArrayList();
    int loadState = 0; //0,loading. 1:success 2:failure
    boolean pendingLoad = false;
    protected abstract void setupLayout(View container);
    /*
     * 加载图片
     */
    void loadImages(){
        // Every tile in imageViews must have a ListPage under its group in subjectInfos, or the
        // getPicUrl call fails; entries with no picture URL are skipped.
        for(View view : (ArrayList<View>)imageViews){
            TVImageView tv = (TVImageView)view;
            ListPage info = (ListPage)subjectInfos.get(tv.group);
            if(info.getPicUrl() != null)
                CacheManager.getCache(getActivity()).a(tv, info.getPicUrl(), new TvImageLoadListener(this, tv));
        }
        // The cover is loaded only if a subclass set coverImage; coverUrl is passed as it stands.
        if(coverImage != null)
            CacheManager.getCache(getActivity()).a(coverImage, coverUrl, new CoverImageLoadListener(this));

    }
    /**
     * 加载数据
     */
    public void loadData(){
        // Reset to loading first, so a failed network check below ends in state 2 and retryLoad
        // can try again.
        loadState = 0;
        if(!CommonUtils.isNetworkAvailable(getActivity())){
            // Only the recommend layout shows a toast when offline; other tabs just record the
            // failure.
            if (layoutId == R.layout.fragment_recommend) {
                if (loadState == 0)
                    CommonUtils.showToast(getActivity(), R.string.str_network_error);
            }
            loadState = 2;
            return;
        }
        Log.e("fuck", "url="+url);
        // GET of url with no extra parameters; the reply is handled by a SubjectListCallback that
        // holds this fragment.
        HttpClientHolder.getClient().a(com.a.a.d.b.d.GET, url, null, new SubjectListCallback(this));
    }
    /**
     * 播放某个专题
     */
    public void playSubject(int index){
        // Clicks are ignored until the subject list has loaded.
        if(loadState != 1)
            return;
        ListPage subjectInfo = (ListPage)subjectInfos.get(index);
        if(subjectInfo == null)
            return;
        if(subjectInfo.getItems() == null) {
            CommonUtils.showToast(getActivity(), R.string.str_subject_play_no_data);
            return;
        }
        // legacyOs selects NativePlayerActivity, otherwise PlayerActivity; playback starts at the
        // first item of the subject.
        Intent intent = new Intent(getActivity(), BaseApplication.getInstance().legacyOs ? NativePlayerActivity.class : PlayerActivity.class);
        intent.putExtra("playlist", subjectInfo.getItems());
        intent.putExtra("currPosition", 0);
        intent.putExtra("subject_id", subjectInfo.getSubjectId());
        startActivity(intent);
    }
    /*
     * 适配list item布局
     */
    protected void layoutItems(RelativeLayout tvLayout, int index, int subview_interval){
        // Five columns with four gaps, and left padding counted for both sides; three rows with
        // two gaps. Example: screen 1920, padding 60, interval 20 gives (1920-120-80)/5 = 344;
        // fragmentHeight 900, top and bottom padding 30 gives (900-60-40)/3 = 266.
        int standarWidth = (CommonUtils.getScreenWidth(getActivity())-tvLayout.getPaddingLeft()*2-subview_interval*4)/5;
        int standarHeight = (fragmentHeight - tvLayout.getPaddingTop() - tvLayout.getPaddingBottom() - subview_interval*2)/3;
        int width;
        int height;
        Log.e("fuck", "standarWidth="+standarWidth+",standarHeight="+standarHeight
                + ",tvLayout height="+tvLayout.getHeight()
                +",subview_interval="+subview_interval);
        // Children up to index are cast to TVRelativeLayout and later ones to TVImageView, so the
        // layout must follow that order; the last child is left unsized. type is the column span
        // and style the row span: type 2 gives 2*344+20 = 708.
        for(int i=0; i<tvLayout.getChildCount()-1; i++){
            if(i <= index){
                TVRelativeLayout tlayout = (TVRelativeLayout)tvLayout.getChildAt(i);
                width = standarWidth*tlayout.type+(tlayout.type-1)*subview_interval;
                height = standarHeight*tlayout.style + (tlayout.style-1)*subview_interval;
                tlayout.getLayoutParams().width = width;
                tlayout.getLayoutParams().height = height;
            }else{
                TVImageView tv = (TVImageView)tvLayout.getChildAt(i);
                width = standarWidth*tv.type+(tv.type-1)*subview_interval;
                height = standarHeight*tv.style + (tv.style-1)*subview_interval;
                tv.getLayoutParams().width = width;
                tv.getLayoutParams().height = height;
            }
        }
    }
    public void retryLoad(){
        if(loadState != 2)
            return;
        // Only a failed load can be retried; loadData then sets loadState back to 0.
        pendingLoad = true;
        loadData();

    }
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Both values must be in the arguments, as newInstance in a subclass such as WhyFragment
        // puts them; a fragment built without arguments fails here.
        layoutId = getArguments().getInt("layoutId");
        fragmentHeight = getArguments().getInt("fragment_height");
        handler = new UiMessageHandler(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e("fuck", "BaseFragment onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
