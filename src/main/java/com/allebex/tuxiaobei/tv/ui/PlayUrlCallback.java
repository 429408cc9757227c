/*
 * Resolves NativePlayerActivity's playback URL from a server reply. Each callback keeps the
 * requestId it was made for and acts only while that id still equals playSequence. A JSON reply
 * with code 0 supplies the URL in data. Any other code, a parse error, an empty body or a failed
 * request falls back to the current item's standard or HD URL, chosen by the current definition.
 * The handler is then told to start fresh or to resume at the current position.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.os.Message;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PlayUrlCallback extends com.a.a.d.a.d {
    final NativePlayerActivity activity;
    /**
     * This is playSequence as it was when the request was made; once playSequence changes, replies
     * to this request are ignored.
     */
    final int requestId;
    /**
     * Chooses between message 1002 for a fresh start and message 0 plus a delayed 8 for a resume.
     */
    final boolean resumePlayback;

    PlayUrlCallback(NativePlayerActivity activity, int requestId, boolean resumePlayback) {
        this.activity = activity;
        this.requestId = requestId;
        this.resumePlayback = resumePlayback;
    }

    @Override
    public void a(com.a.a.c.b error, String msg) {
        // Responses of outdated requests are ignored
        if (requestId == activity.playSequence) {
            // Without a usable URL, definition 0 falls back to the item's standard URL and any
            // other definition to its HD URL.
            if (activity.controlView.definition == 0) {
                activity.videoUrl = activity.currentItem.getVideoUrl();
            } else {
                activity.videoUrl = activity.currentItem.getHdUrl();
            }
            // A resume sends 0 with the current position in arg1, then sends 8 after 10000 ms.
            if (!resumePlayback) {
                activity.handler.sendEmptyMessage(1002);
            } else {
                Message inMsg = Message.obtain();
                inMsg.what = 0;
                inMsg.arg1 = activity.videoView.getCurrentPosition();
                activity.handler.sendMessage(inMsg);
                inMsg = Message.obtain();
                inMsg.what = 8;
                activity.handler.sendMessageDelayed(inMsg, 10000L);
            }
        }
    }

    @Override
    public void a(com.a.a.d.h responseInfo) {
        if (requestId == activity.playSequence) {
            String response = (String) responseInfo.a;
            // An empty body falls back the same way as a failed request.
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject jo = new JSONObject(response);
                    if (jo.getInt("code") == 0) {
                        activity.videoUrl = jo.getString("data");
                    } else {
                        if (activity.controlView.definition == 0) {
                            activity.videoUrl = activity.currentItem.getVideoUrl();
                        } else {
                            activity.videoUrl = activity.currentItem.getHdUrl();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (activity.controlView.definition == 0) {
                        activity.videoUrl = activity.currentItem.getVideoUrl();
                    } else {
                        activity.videoUrl = activity.currentItem.getHdUrl();
                    }

                } finally {
                    // The finally block runs after both the parse and the fallback, so every
                    // branch notifies the handler, and videoUrl is already set when it does.
                    if (!resumePlayback) {
                        activity.handler.sendEmptyMessage(1002);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.arg1 = activity.videoView.getCurrentPosition();
                        activity.handler.sendMessage(msg);
                        msg = Message.obtain();
                        msg.what = 8;
                        activity.handler.sendMessageDelayed(msg, 10000L);
                    }
                }
            } else {
                // Calling the failure callback with nulls reuses its fallback and notification;
                // that callback reads neither argument.
                a(null, null);
            }
        }

    }
}
