/*
 * Turns the server's subject-list JSON into ListPage entries in the host fragment's subjectInfos,
 * each holding its GoodsDetail videos. Each outcome handled below sends a single message to
 * host.handler. The imageViews the fragment filled in setupLayout fix how many entries a response
 * must have.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.allebex.tuxiaobei.tv.model.GoodsDetail;
import com.allebex.tuxiaobei.tv.model.ListPage;

/**
 * Parses the subject list for a BaseFragment and reports the outcome to host.handler as one
 * message: 0 for success, 1 for failure, -2 for a count mismatch, -3 for empty data.
 */
class SubjectListCallback extends com.a.a.d.a.d {

    final BaseFragment host;

    SubjectListCallback(BaseFragment fragment) {
        host = fragment;
    }

    @Override
    public void a(com.a.a.c.b error, String msg) {
        // A request failure is reported with the same code as a bad response, so the receiver
        // cannot tell the two apart.
        host.handler.sendEmptyMessage(1);
    }

    @Override
    public void a(com.a.a.d.h httpResponse) {
        // The body is taken from field a as a String; a null or empty body counts as failure.
        String response = (String) httpResponse.a;
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    // index_banner is optional and is stored before the count check, so coverUrl
                    // changes even when the data is then rejected.
                    if (jsonObject.has("index_banner")) {
                        host.coverUrl = jsonObject.getString("index_banner");
                    }
                    if (dataArray.length() > 0) {
                        // the number of entries has to match the image slots of the layout
                        if (dataArray.length() != host.imageViews.size()) {
                            host.handler.sendEmptyMessage(-2);
                        } else {
                            JSONObject itemObject;
                            // Entries are stored as they are parsed. If a later entry lacks a key,
                            // the JSONException sends 1, but the earlier entries stay in
                            // subjectInfos.
                            for (int i = 0; i < dataArray.length(); i++) {
                                itemObject = dataArray.getJSONObject(i);
                                ListPage listPage = new ListPage();
                                listPage.setPosition(itemObject.getInt("pos"));
                                listPage.setPicUrl(itemObject.getString("pic"));
                                listPage.setSubjectId(itemObject.getInt("subject_id"));
                                JSONArray listArray = itemObject.getJSONArray("videos");
                                // With an empty videos array, no list is set on the ListPage, so
                                // its items stay at whatever a new ListPage holds.
                                if (listArray.length() > 0) {
                                    ArrayList<GoodsDetail> goodsList = new ArrayList<>();
                                    for (int j = 0; j < listArray.length(); j++) {
                                        JSONObject listObject = listArray.getJSONObject(j);
                                        GoodsDetail goodsDetail = new GoodsDetail();
                                        // Every key read here is required, because getInt and
                                        // getString throw on a missing key. The string fields are
                                        // trimmed.
                                        goodsDetail.setVideoId(listObject.getInt("id"));
                                        goodsDetail.setTitle(listObject.getString("name").trim());
                                        goodsDetail.setImage(listObject.getString("pic").trim());
                                        goodsDetail.setDescription("le");
                                        goodsDetail.setLeVu(listObject.getString("tv_le_vu2").trim());
                                        goodsDetail.setLeId(listObject.getInt("tv_le_id2"));
                                        goodsDetail.setVideoUrl(listObject.getString("res_url").trim());
                                        goodsDetail.setHdUrl(listObject.getString("hd_url").trim());
                                        goodsDetail.setPlayCount(listObject.getInt("play_num"));
                                        goodsDetail.setLikeCount(listObject.getInt("like_num"));
                                        goodsDetail.setCategoryId(listObject.getInt("tid"));
                                        goodsList.add(goodsDetail);
                                    }
                                    listPage.setItems(goodsList);
                                }
                                // Entries are keyed by their pos value, not by their order in the
                                // array.
                                host.subjectInfos.put(listPage.getPosition(), listPage);
                            }
                            host.handler.sendEmptyMessage(0);
                        }
                    } else {
                        host.handler.sendEmptyMessage(-3);
                    }
                } else {
                    host.handler.sendEmptyMessage(1);
                }
            } catch (JSONException e) {
                Log.e("fuck", "~~~~~~~~~~~~" + e.getMessage());
                e.printStackTrace();
                host.handler.sendEmptyMessage(1);
            }
        } else {
            host.handler.sendEmptyMessage(1);
        }
    }
}
