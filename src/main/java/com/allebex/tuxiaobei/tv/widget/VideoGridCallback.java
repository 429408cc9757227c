/*
 * Parses one page of the video API for VideoGridView. It appends the parsed GoodsDetail entries to
 * the grid's videos and tells VideoGridHandler to show them with message 0, or to report failure
 * with message 1. Every failure path steps page back by one, so the next request asks for the same
 * page again. requestIndex is the grid's requestSeq when the request was sent.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.text.TextUtils;
import android.util.Log;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.model.GoodsDetail;
import com.allebex.tuxiaobei.tv.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

class VideoGridCallback extends com.a.a.d.a.d {
    final VideoGridView gridView;
    final int requestIndex;

    VideoGridCallback(VideoGridView gridView, int requestIndex){
        this.gridView = gridView;
        this.requestIndex = requestIndex;
    }

    @Override
    public void a(com.a.a.c.b error, String msg) {
        // A newer request has started since this one was sent, so this failure is dropped.
        if(requestIndex < gridView.requestSeq)
            return;
        gridView.page--; //回到前一页
        gridView.handler.sendEmptyMessage(1);
    }
    @Override
    public void a(com.a.a.d.h response) {
        // Same stale-reply check as the failure path: only the newest request may change the grid.
        if(requestIndex < gridView.requestSeq)
            return;
        String result = (String)response.a;
        if(TextUtils.isEmpty(result)){
            gridView.page--; //回到前一页
            gridView.handler.sendEmptyMessage(1);
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            int code = json.getInt("code");
            if(code != 0){
                gridView.page--; //回到前一页
                gridView.handler.sendEmptyMessage(1);
                return;
            }
            // The total count is shown only with the first page, and only if setTotalTextView
            // supplied a view.
            if(gridView.page == 1 && gridView.totalView != null)
                gridView.totalView.setText(json.getJSONObject("_meta").getString("totalCount"));
            JSONArray jArray = json.getJSONArray("data");
            // Hidden here once the data array is read; on a non-zero code or a JSON error, message
            // 1 hides it instead.
            CommonUtils.hideLoading(gridView.loadingBar);
            if(jArray.length() >0){
                // A short page sets b to false; for example, 25 entries against pageSize 40.
                if(jArray.length() < gridView.pageSize)
                    gridView.b = false;
                ArrayList<GoodsDetail> items = new ArrayList<GoodsDetail>();
                for(int i=0; i<jArray.length(); i++){
                    JSONObject jobj = jArray.getJSONObject(i);
                    GoodsDetail info = new GoodsDetail();
                    // A missing key throws, and the page counts as failed; none of its items
                    // reach videos.
                    info.setVideoId(jobj.getInt("id"));
                    info.setTitle(jobj.getString("name").trim());
                    info.setImage(jobj.getString("pic").trim());
                    info.setDescription("le");
                    info.setLeVu(jobj.getString("tv_le_vu2").trim());
                    info.setLeId(jobj.getInt("tv_le_id2"));
                    info.setVideoUrl(jobj.getString("res_url").trim());
                    info.setHdUrl(jobj.getString("hd_url").trim());
                    info.setPlayCount(jobj.getInt("play_num"));
                    info.setLikeCount(jobj.getInt("like_num"));
                    info.setCategoryId(jobj.getInt("tid")); //视频分类
                    items.add(info);
                }
                // Appended to videos only after the whole page parsed; message 0 then builds the
                // adapter from videos or refreshes it.
                gridView.videos.addAll(items);
                gridView.handler.sendEmptyMessage(0);
            }else{
                // Empty page: on page 1 with typeId 202 the grid is still shown empty, with the
                // adapter created through message 0 or refreshed; otherwise a no-data toast. In
                // every empty case b is cleared and page is stepped back, and no message 1 is
                // sent.
                if(gridView.page == 1){
                    if(gridView.typeId == 202){
                        if(gridView.adapter == null)
                            gridView.handler.sendEmptyMessage(0);
                        else
                            gridView.refreshAdapter();
                    }else
                        CommonUtils.showToast(gridView.context, R.string.str_load_no_data);
                }else
                    CommonUtils.showToast(gridView.context, R.string.str_load_no_data);
                gridView.b = false;
                gridView.page--; //回到前一页
				Log.e("fuck", "无数据");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            gridView.page--; //回到前一页
            gridView.handler.sendEmptyMessage(1);
            return;
        }

    }
}
