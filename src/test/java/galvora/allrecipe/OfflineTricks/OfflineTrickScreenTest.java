/*
 * Opens the Offline Tricks page of the main screen and taps its second trick, which should start
 * ScrollViewActivity showing that trick's title and description. The screen's watch button should
 * then start categoriesVideos with the trick's video id.
 */
package galvora.allrecipe.OfflineTricks;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import galvora.allrecipe.AppTestRunner;
import galvora.allrecipe.MainActivity;
import galvora.allrecipe.R;
import galvora.allrecipe.Screens;
import galvora.allrecipe.categoriesVideos;
import galvora.allrecipe.DbHandler.clsOfflineTricks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class OfflineTrickScreenTest {

    @Test
    public void trickTapShowsTheTrickAndItsButtonOpensTheVideo() {
        MainActivity main = Screens.startMain();
        // Page index 3 is Offline Tricks, fourth in the title order that StartTest checks.
        final ListView list = (ListView) Screens.page(main, 3, FragmentOfflineTricks.class).getView().findViewById(R.id.left_drawer);
        // Polls, idling the main looper between checks, until an adapter is set on the list.
        Screens.waitUntil(() -> list.getAdapter() != null);
        clsOfflineTricks trick = (clsOfflineTricks) list.getAdapter().getItem(1);
        // The click goes to the row view that the adapter builds, not through the ListView, so the
        // row's own click handling must start the next screen.
        list.getAdapter().getView(1, null, list).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScrollViewActivity.class.getName(), intent.getComponent().getClassName());

        ScrollViewActivity screen = Robolectric.buildActivity(ScrollViewActivity.class, intent).setup().get();
        // The title of row 1 is fixed here, while the description is compared with the trick
        // object itself.
        assertEquals("The Jumping Rubber Band", ((TextView) screen.findViewById(R.id.trickTitle)).getText().toString());
        assertEquals(trick.getDescription(), ((TextView) screen.findViewById(R.id.trickDescription)).getText().toString());

        screen.findViewById(R.id.watchVideo).performClick();
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(categoriesVideos.class.getName(), video.getComponent().getClassName());
        // The video screen receives the same id through a String extra named "video".
        assertEquals(trick.getVideo(), video.getStringExtra("video"));
    }
}
