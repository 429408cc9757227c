/*
 * Toggles the favourite state of NativePlayerActivity's currentItem on each click, with the
 * activity's isFavourite flag choosing the branch. One path deletes the item's row from the
 * favorites_info table by video id, and the other inserts the item. Each path also swaps the icon
 * and shows a toast. When fromFavorites is set, each path mirrors the change in the in-memory
 * favoritesList, so that list stays in step with the database.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.view.View;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.db.DatabaseManager;
import com.allebex.tuxiaobei.tv.model.GoodsDetail;
import com.allebex.tuxiaobei.tv.util.CommonUtils;

class FavoriteClickListener implements View.OnClickListener {
    final NativePlayerActivity activity;

    FavoriteClickListener(NativePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isFavourite) {
            activity.isFavourite = false;
            DatabaseManager.getInstance(activity.context).deleteByVid("favorites_info", activity.currentItem.getVideoId());
            activity.favouriteIcon.setImageResource(R.drawable.not_favorite_selector);
            if (activity.fromFavorites) {
                // Only the first entry whose video id matches is removed, and the loop stops there so
                // the shifted indices are never revisited.
                for (int i = 0; i < activity.favoritesList.size(); i++) {
                    if (((GoodsDetail) activity.favoritesList.get(i)).getVideoId() == activity.currentItem.getVideoId()) {
                        activity.favoritesList.remove(i);
                        break;
                    }
                }
            }
            CommonUtils.showToast(activity.context, R.string.str_not_favourite);
        } else {
            activity.isFavourite = true;
            DatabaseManager.getInstance(activity.context).insert("favorites_info", activity.currentItem);
            activity.favouriteIcon.setImageResource(R.drawable.favorite_selector);
            if (activity.fromFavorites) {
                // The item is appended, so an item that is unfavourited and then favourited again
                // moves from its old position to the end of the list.
                activity.favoritesList.add(activity.currentItem);
            }
            CommonUtils.showToast(activity.context, R.string.str_favourited);
        }
    }
}
