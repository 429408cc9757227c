/*
 * A paged video grid that builds API URLs for a category, a keyword search or a subject and sends
 * them through the shared HTTP client. VideoGridCallback and VideoGridHandler append the results
 * to videos and update the adapter. page holds the last page requested and is stepped back on
 * failure; requestSeq rises with each request, so replies to older requests are dropped.
 * loadVideos resets state and requests the first page through a(), which adds one page per call,
 * while b(subjectId) pages through a category or subject by itself.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.util.CommonUtils;
import com.allebex.tuxiaobei.tv.util.HttpClientHolder;
import com.allebex.tuxiaobei.tv.widget.adapter.GridVideoAdapter;

import java.util.ArrayList;

import reco.frame.tv.view.gridview.BaseGridViewContainer;

/**
 * 视频列表
 */
public class VideoGridView extends reco.frame.tv.view.gridview.a_2{
    Context context;
    /**
     * Passed to each GridVideoAdapter built here and in the handler; the callback appends to it.
     */
    ArrayList videos = new ArrayList();
    /**
     * Raised before every request; a callback whose index is below this value ignores its reply.
     */
    int requestSeq = 0;
    int typeId;
    /**
     * Last page requested; 0 before the first request.
     */
    int page = 0;
    int pageSize = 40;
    ProgressBar loadingBar;
    TextView totalView = null;
    private String baseUrl;
    private com.a.a.d.f params = null;
    VideoGridHandler handler ;
    GridVideoAdapter adapter ;

    public VideoGridView(Context context) {
        this(context, null);
        init(context);
    }

    public VideoGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    public VideoGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context)
    {
        this.context = context;
        handler = new VideoGridHandler(this);
    }

    private void fetchPage(String url, int index){
        // Offline: stepping page back undoes the caller's increment, so the same page is requested
        // next time.
        CommonUtils.showLoading(loadingBar);
        if(!CommonUtils.isNetworkAvailable(context)){
            CommonUtils.showToast(context, R.string.str_network_error);
            CommonUtils.hideLoading(loadingBar);
            page--;
            return ;
        }

        // params is whatever loadVideos last built (tid and order, or keyword), or null if it
        // never ran.
        HttpClientHolder.getClient().a(com.a.a.d.b.d.GET,
                url,
                params,
                new VideoGridCallback(this, index));

    }

    /*
     * 刷新所有行的数据
     */
    final void refreshAdapter(){
        Log.e("fuck", "load size = "+videos.size());
        if(adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void a() {
        if(baseUrl != null){
            // Example: after loadVideos page goes 0 to 1 and the URL ends with &page=1; the next
            // call asks for page 2. With no baseUrl nothing is sent.
            requestSeq++;
            page++;
            fetchPage(baseUrl+"&page="+page, requestSeq);
        }
    }

    /**
     * 设置导航ID
     * @param categoryType
     */
    public void setTypeId(int categoryType){
        // -1 keeps the current typeId. The parent must be a RelativeLayout that contains the
        // loading bar.
        if(categoryType != -1)
            this.typeId = categoryType;
        loadingBar = (ProgressBar)((RelativeLayout)getParent()).findViewById(R.id.id_loading_bar);
    }

    /**
     * 加载视频
     * @param typeId:101：按sort排序加载视频列表；其他值：以sort为关键字搜索视频
     * @param sort:排序方式或搜索关键字
     */
    public void loadVideos(int typeId, String sort){
        // Fresh params on each call, so filters from the previous listing do not carry over.
        this.params = new com.a.a.d.f();
        videos.clear();
        page = 0;
        b = true;
        // Once a request has been made, the existing adapter is refreshed to show the cleared
        // list, except for typeId 202.
        if(requestSeq != 0 && typeId != 202)
            refreshAdapter();

        // 101 filters by the stored typeId and sort order and builds the adapter now. Its width is
        // the screen minus the container's and the grid's left margins, each taken twice; for
        // example 1920 - 2*40 - 2*20 = 1800. Other values store typeId and search by keyword, and
        // the handler builds the adapter on first data.
        if(typeId == 101){
            baseUrl = "http://api.cartoon-tv.example/tv/videos?pageSize="+pageSize;
            params.a("tid", ""+this.typeId);
            params.a("order", sort);
            BaseGridViewContainer container = (BaseGridViewContainer)this.getParent();
            LinearLayout.LayoutParams tll = (LinearLayout.LayoutParams)container.getLayoutParams();
            RelativeLayout.LayoutParams rll = (RelativeLayout.LayoutParams)this.getLayoutParams();
            int gridviewWidth = CommonUtils.getScreenWidth(context)-(tll.leftMargin*2)-(rll.leftMargin*2);
            Log.e("fuck", "gridviewWidth="+gridviewWidth+",getNumColumns="+container.getGridViewNumColumns());
            adapter = new GridVideoAdapter(context, videos, gridviewWidth, container.getGridViewNumColumns());
            this.setAdapter(adapter);
        }else{
            this.typeId = typeId;
            baseUrl = "http://api.cartoon-tv.example/tv/videos?pageSize="+pageSize;
            params.a("keyword", sort);
        }

        a();
    }
    /**
     * 停止正在加载的数据的异步任务
     */
    public void cancelPending(){
        handler.removeCallbacksAndMessages(null);
    }
    /***
     * 加载专辑列表
     * @param subjectId:0，按分类加载视频；否则加载指定专辑的视频
     */
    @Override
    public void b(int subjectId){
        // A new subject restarts at page 1, clears videos and records it in c_3; the same subject
        // moves to the next page. For example, b(5) twice asks for pages 1 and 2 of subject 5.
        requestSeq++;
        if(this.c_3 != subjectId){
            page = 1;
            b = true;
            videos.clear();
            this.c_3 = subjectId;
            refreshAdapter();//subjectId改变，才刷新列表
        }else
            page++;
        // subjectId 0 lists the category given by typeId; any other value lists that subject's
        // videos.
        if(subjectId == 0)
            baseUrl = "http://api.cartoon-tv.example/tv/videos?pageSize="+pageSize+"&page="+page + "&tid="+this.typeId;
        else
            baseUrl = "http://api.cartoon-tv.example/tv/subjects/view?pageSize="+pageSize+"&page="+page + "&subject_id="+subjectId;
        fetchPage(baseUrl, requestSeq);
    }
    /**
     * 清空视频列表，下一次b(subjectId)从第一页加载
     */
    public void clearVideos(){
        videos.clear();
        // -1 differs from the ids passed in, so the next b(subjectId) restarts at page 1.
        this.c_3 = -1;
        refreshAdapter();
    }
    public ArrayList getVideoList(){
        // Returns the live list that callbacks append to, not a copy.
        return videos;
    }
    /**
     * 设置显示视频总数的TextView
     */
    public void setTotalTextView(TextView totalTextView){
        this.totalView = totalTextView;
    }
}
