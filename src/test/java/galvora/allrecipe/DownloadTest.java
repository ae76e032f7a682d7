/*
 * Exercises the screens that download the feed over HTTP from FeedServer and store it through
 * DBHandlerCategory. Most tests start MainActivity with the feed and then wipe category_table, so
 * the page under test must fill its grid from its own download. Others hold AsyncTask work in a
 * PausedExecutorService to choose when downloads run, cut the connection, or stop the server.
 * Screens supplies the starting, page lookup and waiting.
 */
package galvora.allrecipe;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import feedserver.FeedServer;
import galvora.allrecipe.DbHandler.Category;
import galvora.allrecipe.DbHandler.DBHandlerCategory;
import galvora.allrecipe.OfflineTricks.FragmentOfflineTricks;
import galvora.allrecipe.ScrollerVideos.ScrollerVideosFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The screens that download the feed from the (stand-in) content server.
 */
@RunWith(AppTestRunner.class)
public class DownloadTest {

    /**
     * The nine scroller rows in order; row i must show entry i of top_category_names.
     */
    private static final int[] ROWS = {R.id.recycler_horizontalGeneral, R.id.recycler_horizontalListen,
            R.id.recycler_horizont3, R.id.recycler_horizont4, R.id.recycler_horizont5, R.id.recycler_horizont6,
            R.id.recycler_horizont7, R.id.recycler_horizont8, R.id.recycler_horizont9};

    private static DBHandlerCategory db() {
        return new DBHandlerCategory(RuntimeEnvironment.getApplication());
    }

    /** Empties the video table that the scroller page filled at start. */
    private static void emptyVideos() {
        // Only category_table is cleared; offline tricks and top categories stay.
        db().getWritableDatabase().execSQL("DELETE FROM category_table");
    }

    /**
     * Starts the main screen with downloads held until the test runs them, lets the scroller page
     * store the feed, then empties the video table again.
     */
    private static ActivityController<MainActivity> startMainHoldingDownloads(PausedExecutorService downloads) {
        // Every AsyncTask started after this runs only when downloads.runAll is called, so the
        // runAll below covers just the work queued while the activity was built.
        ShadowPausedAsyncTask.overrideExecutor(downloads);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        downloads.runAll();
        ShadowLooper.idleMainLooper();
        // Emptying after the scroller page has stored the feed means a later page's own download
        // has to refill the table.
        emptyVideos();
        return controller;
    }

    private static List<String> categoryNames(GridView grid) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows are built straight from the adapter with no recycled view, so every item is
            // read, including ones off screen.
            View row = adapter.getView(i, null, grid);
            names.add(((TextView) row.findViewById(R.id.txtcatname)).getText().toString());
        }
        return names;
    }

    private static GridView waitForGrid(View page) {
        final GridView grid = (GridView) page.findViewById(R.id.grdviewlatestvideos);
        // The wait ends once the page has given the grid an adapter.
        Screens.waitUntil(() -> grid.getAdapter() != null);
        return grid;
    }

    @Test
    public void videosGridDownloadsAndShowsTheFeed() {
        MainActivity main = Screens.startMainWithFeed();
        emptyVideos();
        GridView grid = waitForGrid(Screens.page(main, 2, FragmentVideos.class).getView());
        List<String> names = categoryNames(grid);
        // The feed yields 18 grid items, starting with Magic of Science and including the stored
        // Beginner Tricks category.
        assertEquals(18, names.size());
        assertEquals("Magic of Science", names.get(0));
        assertTrue(names.contains("Beginner Tricks"));
        // Items of category 0 take their picture from url2.
        for (Category gif : db().getAllGIFS()) {
            assertTrue(gif.getImage(), gif.getImage().contains("/img/gif"));
        }
        assertEquals(2, db().getAllGIFS().size());
    }

    @Test
    public void latestVideosShowsItsGridAfterTheDownload() {
        MainActivity main = Screens.startMainWithFeed();
        emptyVideos();
        GridView grid = waitForGrid(Screens.page(main, 5, LatestVideosFragment.class).getView());
        assertEquals(18, grid.getAdapter().getCount());
    }

    @Test
    public void latestVideosListsTheStoredVideosNewestFirst() {
        MainActivity main = Screens.startMainWithFeed();
        // The table is left as the scroller page filled it, so the grid must match getAllCategory
        // item by item and in the same order.
        GridView grid = waitForGrid(Screens.page(main, 5, LatestVideosFragment.class).getView());
        List<String> stored = new ArrayList<>();
        for (Category video : db().getAllCategory()) {
            stored.add(video.getName());
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            shown.add(((TextView) row.findViewById(R.id.textView1)).getText().toString());
        }
        assertEquals(18, shown.size());
        assertEquals(stored, shown);
    }

    @Test
    public void shopDownloadsIntoAnEmptyTableAndShowsItsItems() {
        MainActivity main = Screens.startMainWithFeed();
        emptyVideos();
        GridView grid = waitForGrid(Screens.page(main, 4, ShopFragment.class).getView());
        // Three shop items, each with a buy URL under the shop's item path.
        assertEquals(3, grid.getAdapter().getCount());
        Category item = (Category) grid.getAdapter().getItem(0);
        assertEquals("Coin Magic Kit", item.getName());
        assertTrue(item.getbuyUrl(), item.getbuyUrl().startsWith("https://shop.example/item/"));
    }

    @Test
    @Config(qualifiers = "large-port")
    public void tabletTurnedToLandscapeStoresTheFeedOnce() {
        PausedExecutorService downloads = new PausedExecutorService();
        ActivityController<MainActivity> controller = startMainHoldingDownloads(downloads);
        // The videos page asks for landscape, which rebuilds the activity before its download runs.
        Screens.page(controller.get(), 2, FragmentVideos.class);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());
        // setQualifiers changes the device configuration that recreate then applies to the rebuilt
        // activity.
        RuntimeEnvironment.setQualifiers("+land");
        controller.recreate();
        // Downloads queued before and after the rebuild run only now; 18 grid items and 3 offline
        // tricks afterwards show the feed was stored once, not twice.
        downloads.runAll();
        ShadowLooper.idleMainLooper();
        GridView grid = (GridView) Screens.find(controller.get(), FragmentVideos.class).getView().findViewById(R.id.grdviewlatestvideos);
        assertEquals(18, grid.getAdapter().getCount());
        assertEquals(3, db().getOfflineCount());
    }

    @Test
    public void closingTheAppWhileItSyncsLeavesNoDialogShowing() {
        // Downloads never run here, so the sync dialog the latest-videos page opens stays up until
        // the activity is destroyed.
        ActivityController<MainActivity> controller = startMainHoldingDownloads(new PausedExecutorService());
        Screens.page(controller.get(), 5, LatestVideosFragment.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Every dialog ever shown must be closed after destroy, not only the latest.
        controller.pause().stop().destroy();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void scrollerRowsShowEachCategorysVideos() {
        MainActivity main = Screens.startMainWithFeed();
        View page = Screens.find(main, ScrollerVideosFragment.class).getView();
        String[] names = main.getResources().getStringArray(R.array.top_category_names);
        for (int i = 0; i < ROWS.length; i++) {
            RecyclerView row = (RecyclerView) page.findViewById(ROWS[i]);
            assertEquals(2, row.getAdapter().getItemCount());
            // Child 0 is the row's first laid-out item; its Category text must be that row's
            // category name.
            TextView category = (TextView) row.getChildAt(0).findViewById(R.id.Category);
            assertEquals(names[i], category.getText().toString());
        }
    }

    @Test
    public void offlineTricksAreDownloadedAndListed() {
        MainActivity main = Screens.startMain();
        final ListView list = (ListView) Screens.page(main, 3, FragmentOfflineTricks.class).getView().findViewById(R.id.left_drawer);
        Screens.waitUntil(() -> list.getAdapter() != null);
        // The feed holds three tricks, with The Salt Shaker Vanish first.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("The Salt Shaker Vanish", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
    }

    @Test
    public void withoutConnectionOrServerNothingIsDownloaded() throws InterruptedException {
        // With no connection the pages get empty adapters at once, so the counts below need no
        // wait.
        Screens.disconnect();
        MainActivity offline = Screens.startMain();
        GridView grid = (GridView) Screens.page(offline, 2, FragmentVideos.class).getView().findViewById(R.id.grdviewlatestvideos);
        assertEquals(0, grid.getAdapter().getCount());
        ListView tricks = (ListView) Screens.find(offline, FragmentOfflineTricks.class).getView().findViewById(R.id.left_drawer);
        assertEquals(0, tricks.getAdapter().getCount());
        // Half a second gives any background write time to land before the counts show nothing was
        // stored.
        Thread.sleep(500);
        assertEquals(0, db().getCategoryCount());
        assertEquals(0, db().getOfflineCount());
    }

    @Test
    public void withTheServerDownNothingIsStored() throws Exception {
        // The server is down only inside the try; finally starts it again so later tests, which
        // share the same server, still get the feed.
        FeedServer.stop();
        try {
            MainActivity main = Screens.startMain();
            final RecyclerView row = (RecyclerView) Screens.find(main, ScrollerVideosFragment.class).getView()
                    .findViewById(R.id.recycler_horizontalGeneral);
            // With the server down the row still gets an adapter, just an empty one.
            Screens.waitUntil(() -> row.getAdapter() != null);
            assertEquals(0, row.getAdapter().getItemCount());
            assertEquals(0, db().getCategoryCount());
        } finally {
            FeedServer.start();
        }
    }
}
