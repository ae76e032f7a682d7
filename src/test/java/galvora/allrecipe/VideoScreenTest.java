/*
 * Tests categoriesVideos in three cases. Opening it from the video grid cues the tapped video
 * under its name, and a tap in the related list cues that video on the same screen. A failed
 * player start shows the error as a toast. The player view shows the cued id as text, so the tests
 * read the youtube_view text as the cued video.
 */
package galvora.allrecipe;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import galvora.allrecipe.DbHandler.Category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * categoriesVideos, the video screen every list opens.
 */
@RunWith(AppTestRunner.class)
public class VideoScreenTest {

    /**
     * Builds the screen and takes it through setup with this intent's extras.
     */
    private static categoriesVideos open(Intent intent) {
        return Robolectric.buildActivity(categoriesVideos.class, intent).setup().get();
    }

    private static String text(categoriesVideos screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A tap on the first video of the grid page, whose CategoryAdapter puts CharSequence extras. */
    private static Intent tapFirstGridVideo(Category[] tapped) {
        // The feed must be loaded so the grid page has videos; page 2 is Videos.
        MainActivity main = Screens.startMainWithFeed();
        GridView grid = (GridView) Screens.page(main, 2, FragmentVideos.class).getView().findViewById(R.id.grdviewlatestvideos);
        // The one-element array carries the tapped Category out to the caller, alongside the
        // returned intent.
        tapped[0] = (Category) grid.getAdapter().getItem(0);
        grid.getAdapter().getView(0, null, grid).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void cuesTheTappedVideoUnderItsTitle() {
        Category[] tapped = new Category[1];
        Intent intent = tapFirstGridVideo(tapped);
        categoriesVideos screen = open(intent);
        assertEquals(tapped[0].getYoutubeLink(), text(screen, R.id.youtube_view));
        assertEquals(tapped[0].getName(), text(screen, R.id.videoTitle));
    }

    @Test
    public void relatedVideoTapCuesIt() {
        categoriesVideos screen = open(tapFirstGridVideo(new Category[1]));
        ListView related = (ListView) screen.findViewById(R.id.relatedVideos);
        // The related list holds 10 videos for this first grid video.
        assertEquals(10, related.getAdapter().getCount());
        Category other = (Category) related.getAdapter().getItem(3);
        View row = related.getAdapter().getView(3, null, related);
        // The item click happens on the list of the open screen, and the new cue is read from that
        // same screen rather than from a new intent.
        related.performItemClick(row, 3, 3);
        assertEquals(other.getYoutubeLink(), text(screen, R.id.youtube_view));
        assertEquals(other.getName(), text(screen, R.id.videoTitle));
    }

    @Test
    public void unrecoverableInitialisationFailureShowsTheError() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), categoriesVideos.class)
                .putExtra("video", "abc").putExtra("title", "A trick");
        categoriesVideos screen = open(intent);
        // Calls the failure callback directly with INTERNAL_ERROR, which the stub reports as not
        // user-recoverable. The expected toast is error_player filled in with the enum's name.
        screen.onInitializationFailure(null, YouTubeInitializationResult.INTERNAL_ERROR);
        assertEquals(screen.getString(R.string.error_player, "INTERNAL_ERROR"), ShadowToast.getTextOfLatestToast());
    }
}
