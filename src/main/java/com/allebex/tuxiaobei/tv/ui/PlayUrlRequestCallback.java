package com.allebex.tuxiaobei.tv.ui;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the play-URL reply. Results are applied only while sequence still equals
 * activity.playSequence.
 */
class PlayUrlRequestCallback extends com.a.a.d.a.d {

    final PlayerActivity activity;
    final int sequence;

    PlayUrlRequestCallback(PlayerActivity activity, int sequence) {
        this.activity = activity;
        this.sequence = sequence;
    }

    @Override
    public void a(com.a.a.c.b request, String errorText) {
        // Responses of superseded requests are ignored
        if (sequence == activity.playSequence) {
            // On failure the URL falls back to the item's own fields: getVideoUrl for definition
            // 0, getHdUrl for any other value.
            activity.videoUrl = (activity.definition == 0) ? activity.currentItem.getVideoUrl() : activity.currentItem.getHdUrl();
            activity.uiHandler.sendEmptyMessage(1002);
        }
    }

    @Override
    public void a(com.a.a.d.h response) {
        if (sequence != activity.playSequence) {
            return;
        }

        // An empty body falls back the same way as a failed request.
        String body = (String) response.a;
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                int code = jsonObject.getInt("code");

                if (code == 0) {
                    activity.videoUrl = jsonObject.getString("data");
                } else {
                    activity.videoUrl = (activity.definition == 0) ? activity.currentItem.getVideoUrl() : activity.currentItem.getHdUrl();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activity.videoUrl = (activity.definition == 0) ? activity.currentItem.getVideoUrl() : activity.currentItem.getHdUrl();
            } finally {
                // Sent on every parsed path, including JSON errors.
                activity.uiHandler.sendEmptyMessage(1002);
            }
        } else {
            a(null, null);
        }
    }
}
