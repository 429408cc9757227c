/*
 * Forwards a broadcast whose action matches a fixed string to the attached Handler as a message
 * with what set to 1, and does nothing when no handler is attached.
 */
package com.allebex.tuxiaobei.tv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

public class DispatchBroadcastReceiver extends BroadcastReceiver {
    private Handler handler;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("") && handler != null) {
            Message msg =  Message.obtain();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }
}
