/*
 * Checks start-up in four steps. The splash screen hands over to MainActivity and finishes, and
 * the pager offers six titled pages whose fragments can be built. The top categories are written
 * to the database once across two starts, and a trending card starts the video screen with its id
 * and title.
 */
package galvora.allrecipe;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import galvora.allrecipe.DbHandler.DBHandlerCategory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void splashStartsMainActivityAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Reads from the splash activity's shadow, which records the starts that activity made.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainShowsTheSixPagesWithTheirTitles() {
        MainActivity main = Screens.startMain();
        PagerAdapter adapter = ((ViewPager) main.findViewById(R.id.pager)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(adapter.getPageTitle(i).toString());
        }
        assertEquals(Arrays.asList("Trending", "Categories", "Videos", "Offline Tricks", "Shop", "Latest"), titles);
        // Turning to pages 0, 2 and 5 checks that each builds its expected fragment; find throws
        // an AssertionError otherwise.
        Screens.page(main, 0, FragmentTrending.class);
        Screens.page(main, 2, FragmentVideos.class);
        Screens.page(main, 5, LatestVideosFragment.class);
    }

    @Test
    public void topCategoriesAreStoredOnce() {
        Screens.startMain();
        DBHandlerCategory db = new DBHandlerCategory(RuntimeEnvironment.getApplication());
        assertEquals(9, db.getTopCategoryCount());
        // A second start in the same test sees the same database, so the count staying at 9 shows
        // the categories are not added twice.
        Screens.startMain();
        assertEquals(9, db.getTopCategoryCount());
    }

    @Test
    public void trendingCardOpensItsVideo() {
        MainActivity main = Screens.startMain();
        FragmentTrending trending = Screens.page(main, 0, FragmentTrending.class);
        ((CardView) trending.getView().findViewById(R.id.card_view4)).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(categoriesVideos.class.getName(), intent.getComponent().getClassName());
        // card_view4 is tied to this id and to the trick numbered 3 in its title.
        assertEquals("TJdWOJrDEGc", intent.getStringExtra("video"));
        assertEquals("3. Pass a coin through a table.", intent.getStringExtra("title"));
    }
}
