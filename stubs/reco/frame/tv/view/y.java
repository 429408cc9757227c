// Stand-in for the TV layout library's page-change listener of TvTabHost (obfuscated reco.frame.tv.view.y).
package reco.frame.tv.view;

public interface y {
    void a(int index);
}
