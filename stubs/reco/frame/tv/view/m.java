// Stand-in for the TV layout library's child-click listener of TvRelativeLayoutAsScroll (obfuscated reco.frame.tv.view.m).
package reco.frame.tv.view;

import android.view.View;

public interface m {
    void a(View child);
}
