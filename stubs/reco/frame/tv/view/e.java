// Stand-in for the TV layout library's child-click listener of TvRelativeLayoutAsGroup (obfuscated reco.frame.tv.view.e).
package reco.frame.tv.view;

import android.view.View;

public interface e {
    void a(View child);
}
