package galvora.allrecipe;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import galvora.allrecipe.ScrollerVideos.ScrollerVideosFragment;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the app's main screen as the launcher opens it, and waiting for its
 * background work (downloads and thumbnails) to reach the screen.
 */
public final class Screens {

    public static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs what setup posted, so the pages exist before callers look for them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Starts the main screen on an empty database and waits until its scroller page has
     * downloaded the feed and shown it, without turning the pager.
     */
    public static MainActivity startMainWithFeed() {
        MainActivity activity = startMain();
        final View scroller = find(activity, ScrollerVideosFragment.class).getView();
        // An adapter on the general row is taken as the sign that the feed has been shown.
        // waitUntil gives up after 30 seconds.
        waitUntil(() -> ((RecyclerView) scroller.findViewById(R.id.recycler_horizontalGeneral)).getAdapter() != null);
        return activity;
    }

    /** Turns the pager to a page and returns the fragment built for it. */
    public static <T extends Fragment> T page(MainActivity activity, int position, Class<T> type) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(position, false);
        // Without this idle, the new page's fragment may not be added yet and find would fail.
        ShadowLooper.idleMainLooper();
        return find(activity, type);
    }

    public static <T extends Fragment> T find(MainActivity activity, Class<T> type) {
        // The first fragment of the type wins, so two pages of one class can't be told apart.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // An unknown page fails the test instead of giving null to the caller.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Every network the device has reports itself disconnected. */
    public static void disconnect() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only mobile and wifi are set, and every other network type keeps its default state.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round runs what background work has posted, so results reach the views while
            // the condition is polled.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption becomes a test failure because this method declares no checked
                // exception.
                throw new AssertionError(e);
            }
        }
        // A last idle runs anything posted after the condition turned true.
        ShadowLooper.idleMainLooper();
    }
}
