/*
 * Receives VideoGridCallback's outcome through a weak reference to the grid. Message 0 creates the
 * GridVideoAdapter when the first data arrives and afterwards only refreshes it. Message 1 hides
 * the loading bar and shows a load-failure toast.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.RelativeLayout;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.util.CommonUtils;
import com.allebex.tuxiaobei.tv.widget.adapter.GridVideoAdapter;

import java.lang.ref.WeakReference;

import reco.frame.tv.view.gridview.BaseGridViewContainer;

class VideoGridHandler extends Handler {
    private WeakReference gridRef;

    public VideoGridHandler(VideoGridView view)
    {
        gridRef = new WeakReference(view);
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        VideoGridView gridView = (VideoGridView)gridRef.get();
        if (gridView == null) {
            return;
        }
        switch (msg.what){
            case 0:{
                Log.e("fuck", "call "+"成功");
                Log.e("fuck", "gridview 大小："+gridView.getWidth()+"x"+gridView.getHeight());
                // The adapter needs a width and a column count. For typeId 202 the width is the
                // screen width minus the parent container's left margin on both sides, and the
                // columns come from the container; for example 1920 - 2*80 = 1760. Other types use
                // the grid's own measured width and columns.
                if(gridView.adapter == null){
                    int gridviewWidth=0;
                    int columns=0;
                    if(gridView.typeId==202){
                        BaseGridViewContainer container = (BaseGridViewContainer)gridView.getParent();
                        RelativeLayout.LayoutParams rll = (RelativeLayout.LayoutParams)container.getLayoutParams();
                        gridviewWidth = CommonUtils.getScreenWidth(gridView.context)-(rll.leftMargin*2);
                        columns = container.getGridViewNumColumns();
                    }else{
                        gridviewWidth = gridView.getWidth();
                        columns = gridView.getNumColumns();
                    }

                    Log.e("fuck@@@@@@", "gridviewWidth="+gridviewWidth);

                    gridView.adapter = new GridVideoAdapter(gridView.context, gridView.videos, gridviewWidth, columns);
                    // Later pages reuse this adapter through refreshAdapter.
                    gridView.setAdapter(gridView.adapter);
                }else
                    gridView.refreshAdapter();
                break;
            }
            case 1:{
                CommonUtils.hideLoading(gridView.loadingBar);
                CommonUtils.showToast(gridView.context, R.string.str_load_data_fail);
				Log.e("fuck", "失败");
                break;
            }
        }

    }
}
