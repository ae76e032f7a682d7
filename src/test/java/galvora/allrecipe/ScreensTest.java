/*
 * Drives the main screen's scroller rows and headings, the VideosList grid and the shop page
 * through taps and clicks, and checks each by the Intent it starts: target class and extras. The
 * VideosList tests seed their own categories into the database, while the scroller and shop tests
 * depend on the served feed. Started activities are read from the application's queue, so it does
 * not matter which activity started them.
 */
package galvora.allrecipe;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import galvora.allrecipe.DbHandler.Category;
import galvora.allrecipe.DbHandler.DBHandlerCategory;
import galvora.allrecipe.ScrollerVideos.ScrollerVideosFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scroller headings, the category list (VideosList) and the shop.
 */
@RunWith(AppTestRunner.class)
public class ScreensTest {

    /**
     * Takes the oldest start recorded on the application and removes it from the queue, so each
     * call sees a new one. It returns null when none is left, which the shop test relies on.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Sends a down and an up at the same point 50 ms apart, so the view's own touch handling sees
     * a tap there; x and y are relative to the view.
     */
    private static void tap(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void scrollerRowTapOpensThatVideo() {
        MainActivity main = Screens.startMainWithFeed();
        RecyclerView row = (RecyclerView) Screens.find(main, ScrollerVideosFragment.class).getView()
                .findViewById(R.id.recycler_horizontalListen);
        // Child 1 is the second laid-out item; tapping 5 pixels inside its top-left corner hits
        // that item and not a neighbour.
        View item = row.getChildAt(1);
        tap(row, item.getLeft() + 5, item.getTop() + 5);
        Intent intent = nextStarted();
        assertEquals(categoriesVideos.class.getName(), intent.getComponent().getClassName());
        // Here the video id is read as a CharSequence and compared with the text of the tapped
        // item's ptxt_gpid view.
        assertEquals(text(item, R.id.ptxt_gpid), intent.getCharSequenceExtra("video").toString());
        assertEquals(text(item, R.id.title), intent.getStringExtra("title"));
    }

    @Test
    public void headingLabelOpensItsCategoryList() {
        MainActivity main = Screens.startMain();
        Screens.find(main, ScrollerVideosFragment.class).getView().findViewById(R.id.Heading7).performClick();
        Intent intent = nextStarted();
        assertEquals(VideosList.class.getName(), intent.getComponent().getClassName());
        // Heading7 opens category id 8 under its display title, with page 2.
        assertEquals("8", intent.getStringExtra("catid"));
        assertEquals("App Magic Tricks", intent.getStringExtra("title"));
        assertEquals("2", intent.getStringExtra("page"));
    }

    /**
     * Seeds two top categories and three videos, two of them in category 2, then opens VideosList
     * on category 2 with the extras a heading would send.
     */
    private static VideosList openCardMagicList() {
        DBHandlerCategory db = new DBHandlerCategory(RuntimeEnvironment.getApplication());
        for (String[] row : new String[][] {{"1", "Beginner Tricks", ""}, {"2", "Card Magic Tricks", ""}}) {
            Category top = new Category();
            top.setCatId(row[0]);
            top.setName(row[1]);
            db.AddTopCategory(top);
        }
        for (String[] row : new String[][] {{"2", "Four Ace Surprise", "vid1"}, {"1", "Coin Vanish", "vid2"}, {"2", "Rising Card", "vid3"}}) {
            Category video = new Category();
            video.setCatId(row[0]);
            video.setName(row[1]);
            video.setYoutubeLink(row[2]);
            video.setParent(row[2]);
            db.addCategory(video);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideosList.class)
                .putExtra("catid", "2").putExtra("video", "").putExtra("title", "Card Magic Tricks").putExtra("page", "2");
        return Robolectric.buildActivity(VideosList.class, intent).setup().get();
    }

    private static Intent tapVideo(GridView grid, int position) {
        // Uses the position as the row id too, and builds the row view from the adapter as the
        // grid would.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        return nextStarted();
    }

    @Test
    public void videosListShowsItsCategoryAndOpensTheTappedVideo() {
        VideosList list = openCardMagicList();
        // The expected title keeps the trailing space that follows the category name on screen.
        assertEquals("Card Magic Tricks ", list.getActionBar().getTitle().toString());
        GridView grid = (GridView) list.findViewById(R.id.gridview);
        // Only the two category-2 videos are listed; Coin Vanish belongs to category 1.
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 yields vid1 and position 0 yields vid3, so the grid lists the category's
        // videos with the last inserted first.
        Intent intent = tapVideo(grid, 1);
        assertEquals("vid1", intent.getStringExtra("video"));
        assertEquals("Four Ace Surprise", intent.getStringExtra("title"));
        assertEquals(1L, intent.getLongExtra("id", -1));

        categoriesVideos screen = Robolectric.buildActivity(categoriesVideos.class, intent).setup().get();
        // The player view shows the cued id as its text, which is how this test reads the cue.
        assertEquals("vid1", text(screen.getWindow().getDecorView(), R.id.youtube_view));
        assertEquals("Four Ace Surprise", text(screen.getWindow().getDecorView(), R.id.videoTitle));
    }

    @Test
    public void videosListOpensTheVideoEvenWithoutConnection() {
        GridView grid = (GridView) openCardMagicList().findViewById(R.id.gridview);
        // The connection is cut after the list is built and before the tap, so only the tap sees
        // the device offline.
        Screens.disconnect();
        Intent intent = tapVideo(grid, 0);
        // The missing connection produces a toast, yet the video screen still starts, here for
        // position 0, which is vid3.
        assertEquals("No Internet Connection Found.", ShadowToast.getTextOfLatestToast());
        assertEquals("vid3", intent.getStringExtra("video"));
    }

    @Test
    public void shopAsksBeforeOpeningTheBuyUrl() {
        MainActivity main = Screens.startMainWithFeed();
        // The feed must be loaded first; page 4 is the shop, whose grid is expected to hold three
        // items.
        GridView grid = (GridView) Screens.page(main, 4, ShopFragment.class).getView().findViewById(R.id.grdviewlatestvideos);
        assertEquals(3, grid.getAdapter().getCount());
        View item = grid.getAdapter().getView(0, null, grid);
        assertEquals("Coin Magic Kit", text(item, R.id.textView1));
        assertEquals("Buy Now", text(item, R.id.txtprice));

        item.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Declining leaves the queue empty, so no intent is sent.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(nextStarted());

        item.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://shop.example/item/coin-magic-kit", intent.getDataString());
    }
}
