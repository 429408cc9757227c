/*
 * Keeps the play mode and play definition as ints in memory and mirrors them in the private
 * preferences file setting_tuxiaobei_tv. The constructor loads both values once. Getters read
 * memory only. Each setter updates the field and then commits the new value, so a PlaySettings
 * created later reads it back.
 */
package com.allebex.tuxiaobei.tv;

import android.content.Context;
import android.content.SharedPreferences;

public class PlaySettings {

    private Context context;

    public PlaySettings(Context context){
        super();
        this.context = context;
        loadSettings();
    }

    /**
     * Missing keys read as 0; with a null context, both fields keep their default of 0.
     */
    private void loadSettings(){
        if (context == null){
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("setting_tuxiaobei_tv", Context.MODE_PRIVATE);
        playMode = sp.getInt("play_mode", 0);
        playDefinition = sp.getInt("play_definition",0);
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int mode) {
        playMode = mode;
        SharedPreferences sp = context.getSharedPreferences("setting_tuxiaobei_tv", Context.MODE_PRIVATE);
        // commit writes synchronously on the calling thread before returning.
        sp.edit()
                .putInt("play_mode", playMode)
                .commit();
    }

    public int getPlayDefinition() {
        return playDefinition;
    }

    public void setPlayDefinition(int playDefinition) {
        this.playDefinition = playDefinition;
        SharedPreferences sp = context.getSharedPreferences("setting_tuxiaobei_tv", Context.MODE_PRIVATE);
        sp.edit()
                .putInt("play_definition", this.playDefinition)
                .commit();
    }

    /**
     * HD is for level 1 only: any other level puts the definition back to standard.
     */
    public void setUserLevel(int userLevel) {
        // E.g. level 2 calls setPlayDefinition(0), which is also persisted; level 1 leaves the
        // stored definition untouched.
        if (userLevel != 1) {
            setPlayDefinition(0);
        }
    }

    private int playMode;
    private int playDefinition;
}
