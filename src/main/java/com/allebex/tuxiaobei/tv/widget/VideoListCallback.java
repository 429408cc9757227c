/*
 * Parses a video page for TVListView, appends the GoodsDetail entries to its items and posts
 * messageCode to scrollHelper. A transport error, empty body, non-zero code or JSON error posts
 * message 1. Every failure and an empty page step page back by one, so the same page is asked for
 * again.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.text.TextUtils;
import android.util.Log;

import com.allebex.tuxiaobei.tv.model.GoodsDetail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Same parsing as VideoGridCallback, but for TVListView and with no stale-request check. On
 * success messageCode is the message sent, and TVListHandler treats only 0 and 11 as
 * data.
 */
class VideoListCallback extends com.a.a.d.a.d {
    final TVListView listView;
    final int messageCode;

    VideoListCallback(TVListView listView, int messageCode){
        this.listView = listView;
        this.messageCode = messageCode;
    }

    @Override
    public void a(com.a.a.c.b error, String msg) {
        // Undoes the page increment made before the request was sent.
        listView.page--; //回到前一页
        listView.scrollHelper.sendEmptyMessage(1);
    }
    @Override
    public void a(com.a.a.d.h response) {
        String result = (String)response.a;
        if(TextUtils.isEmpty(result)){
            listView.page--; //回到前一页
            listView.scrollHelper.sendEmptyMessage(1);
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            int code = json.getInt("code");
            if(code != 0){
                listView.page--; //回到前一页
                listView.scrollHelper.sendEmptyMessage(1);
                return;
            }
            JSONArray jArray = json.getJSONArray("data");
            if(jArray.length() >0){
                // A short page, such as 12 entries against pageSize 20, sets hasMore to false but
                // is still added.
                if(jArray.length() < listView.pageSize)
                    listView.hasMore = false;
                ArrayList<GoodsDetail> items = new ArrayList<GoodsDetail>();
                for(int i=0; i<jArray.length(); i++){
                    JSONObject jobj = jArray.getJSONObject(i);
                    GoodsDetail info = new GoodsDetail();
                    info.setVideoId(jobj.getInt("id"));
                    // A missing key throws, and the page counts as failed; none of its items
                    // reach the list.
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
                listView.items.addAll(items);
                // Posted only after items holds the whole page, so the handler's setItems sees all
                // of it.
                listView.scrollHelper.sendEmptyMessage(messageCode);
            }else{
                // No message is posted for an empty page; only hasMore and page change.
                listView.hasMore = false;
                listView.page--; //回到前一页
				Log.e("fuck", "无数据");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            listView.page--; //回到前一页
            listView.scrollHelper.sendEmptyMessage(1);
            return;
        }

    }
}
