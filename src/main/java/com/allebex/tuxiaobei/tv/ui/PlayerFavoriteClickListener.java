/*
 * Toggles the current item's favorite state and keeps the isFavorite flag, the favorites_info
 * table and the button image in step. When the player was opened from favorites, the in-memory
 * favoritesList is updated as well. Each change ends with a confirming toast.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.view.View;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.db.DatabaseManager;
import com.allebex.tuxiaobei.tv.model.GoodsDetail;
import com.allebex.tuxiaobei.tv.util.CommonUtils;

class PlayerFavoriteClickListener implements View.OnClickListener {

    final PlayerActivity activity;

    PlayerFavoriteClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The branch follows the isFavorite flag alone, and the table is not queried here.
        if (activity.isFavorite) {
            activity.isFavorite = false;
            DatabaseManager.getInstance(activity.context).deleteByVid("favorites_info", activity.currentItem.getVideoId());
            activity.favoriteView.setImageResource(R.drawable.not_favorite_selector);

            // Only the first list entry with a matching getVideoId is removed. This is the same key
            // passed to deleteByVid.
            if (activity.fromFavorites) {
                for (int i = 0; i < activity.favoritesList.size(); i++) {
                    if (((GoodsDetail) activity.favoritesList.get(i)).getVideoId() == activity.currentItem.getVideoId()) {
                        activity.favoritesList.remove(i);
                        break;
                    }
                }
            }

            CommonUtils.showToast(activity.context, R.string.str_not_favourite);
        } else {
            activity.isFavorite = true;
            DatabaseManager.getInstance(activity.context).insert("favorites_info", activity.currentItem);
            activity.favoriteView.setImageResource(R.drawable.favorite_selector);

            if (activity.fromFavorites) {
                // Appended at the end of the list, with no check for an existing entry with the
                // same video id.
                activity.favoritesList.add(activity.currentItem);
            }

            CommonUtils.showToast(activity.context, R.string.str_favourited);
        }
    }
}
