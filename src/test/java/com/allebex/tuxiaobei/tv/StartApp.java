/*
 * Drives one launch and prints a report of what it sees. It starts the test backend, grants
 * permissions, makes the player report every video as 60 seconds long, builds the startup
 * activity, accepts the agreement dialog if one shows, and waits for the top label. It then
 * advances the clock until a next activity is started, builds the home activity from that intent
 * and waits for its picture tiles to settle. The helpers below poll the main looper, count tiles
 * whose drawable is a bitmap, and gather the visible texts of a view tree.
 */
package com.allebex.tuxiaobei.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allebex.tuxiaobei.tv.ui.HomeActivity;
import com.allebex.tuxiaobei.tv.ui.StartupActivity;
import com.allebex.tuxiaobei.tv.widget.TVImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * The start command (see README): runs the app under Robolectric against the backend stand-in, doing
 * only the host's part (the user agrees and grants the permissions, the media player knows the
 * stand-in's videos), and prints what each screen shows. Not named *Test, so `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Every data source gets a 60000 ms duration and a preparation delay of 0, so players can
        // prepare without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));

        // The launcher action and category give the startup activity the same intent a home screen
        // launch would.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, StartupActivity.class);
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class, launcher).setup().get();
        System.out.println("== Start screen (" + app.getClass().getSimpleName() + ", StartupActivity)");
        Dialog agreement = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing is clicked; when none is, the run goes straight on
        // to waiting for the label.
        if (agreement != null && agreement.isShowing()) {
            System.out.println("  agreement dialog: " + texts(agreement.getWindow().getDecorView(), Set.of()));
            agreement.findViewById(R.id.id_confirm_tv).performClick();
            System.out.println("  agreement accepted");
        }
        // This waits at most 5 seconds; if the label stays empty, the run still continues and
        // prints it empty.
        waitFor(() -> !BaseApplication.extraLabel.isEmpty(), 5000);
        System.out.println("  top text: " + BaseApplication.extraLabel);

        Intent next = null;
        // Advances the paused clock one second at a time, for up to 7 seconds, so delayed posts
        // can run; the first started intent found ends the loop.
        for (int i = 0; i < 7 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(app).getNextStartedActivity();
        }
        // When nothing was started, the report ends here and the home screen is never built.
        if (next == null) {
            System.out.println("  no next screen was started");
            return;
        }
        System.out.println("  finished: " + startup.isFinishing() + ", next: " + next.getComponent().getShortClassName());
        // Built from the captured intent, so the home activity receives whatever extras the
        // startup screen put in it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Tiles load in two rounds (tab data, then pictures): wait until the count holds for a second.
        int[] last = {-1};
        long[] since = {System.currentTimeMillis()};
        waitFor(() -> {
            int now = loadedTiles(home);
            if (now != last[0]) {
                last[0] = now;
                since[0] = System.currentTimeMillis();
            }
            // With counts 0, 4, 4, the timer resets when 4 first appears, and success needs 4 to
            // hold for over a second; a count that stays 0 never succeeds, so the 10-second limit
            // ends the wait.
            return now > 0 && System.currentTimeMillis() - since[0] > 1000;
        }, 10000);
        System.out.println("== Home screen (" + home.getClass().getSimpleName() + ")");
        TextView topText = home.findViewById(R.id.id_top_text_tip);
        System.out.println("  top text: " + (topText == null ? "-" : topText.getText()));
        List<Fragment> fragments = home.getSupportFragmentManager().getFragments();
        Set<View> pages = new HashSet<>();
        // Fragment roots go into the skip set, so the tab texts printed below leave out page
        // contents.
        for (Fragment f : fragments) if (f.getView() != null) pages.add(f.getView());
        System.out.println("  tabs: " + texts(home.findViewById(R.id.tth_container), pages));
        for (Fragment f : fragments) {
            // A fragment without a view has not been created on screen yet, so it has no tiles to
            // count.
            if (f.getView() == null) {
                System.out.println("  " + f.getClass().getSimpleName() + ": not shown yet");
                continue;
            }
            List<TVImageView> tiles = new ArrayList<>();
            Backend.collect(f.getView(), TVImageView.class, tiles);
            System.out.println("  " + f.getClass().getSimpleName() + (f.isVisible() ? " (shown)" : "") + ": "
                    + tiles.size() + " picture tiles, " + loaded(tiles) + " with a loaded picture");
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) System.out.println("  dialog: " + texts(d.getWindow().getDecorView(), Set.of()));
        }
    }

    private static int loadedTiles(Activity home) {
        List<TVImageView> tiles = new ArrayList<>();
        Backend.collect(home.getWindow().getDecorView(), TVImageView.class, tiles);
        return loaded(tiles);
    }

    private static int loaded(List<TVImageView> tiles) {
        int n = 0;
        // A tile counts as loaded only when its drawable is a BitmapDrawable; any other drawable
        // type, or none, is not counted.
        for (TVImageView tile : tiles) if (tile.getDrawable() instanceof BitmapDrawable) n++;
        return n;
    }

    /** Idles the main looper while HTTP answers arrive, until the condition holds or time is up. */
    private static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Unlike Backend.waitFor, running out of time does not fail the run; the final idle after
        // the loop runs anything posted during the last sleep.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts under a view, leaving out the given subtrees. */
    private static String texts(View root, Set<View> skip) {
        List<String> out = new ArrayList<>();
        addTexts(root, skip, out);
        return String.join(" | ", out);
    }

    private static void addTexts(View view, Set<View> skip, List<String> out) {
        // A hidden or gone view hides its whole subtree, and a skipped root is not descended into.
        if (view == null || skip.contains(view) || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces, so each text stays a single entry of the pipe-joined line.
            out.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) addTexts(((ViewGroup) view).getChildAt(i), skip, out);
        }
    }
}
