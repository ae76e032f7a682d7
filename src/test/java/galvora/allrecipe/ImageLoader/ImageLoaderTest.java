/*
 * Checks that ImageLoader puts a colour placeholder into an ImageView at once and swaps in the
 * downloaded bitmap later. It also checks that a second view of the same URL gets that same
 * bitmap, and that a null URL or a failed download keeps the placeholder.
 */
package galvora.allrecipe.ImageLoader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import galvora.allrecipe.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static galvora.allrecipe.Screens.waitUntil;

@RunWith(AppTestRunner.class)
public class ImageLoaderTest {

    /**
     * There is one loader per test instance, so the memory reuse in the first test happens between
     * two calls on this same object.
     */
    private final ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication());

    private static ImageView view() {
        return new ImageView(RuntimeEnvironment.getApplication());
    }

    @Test
    public void servedImageIsShownAndKeptInMemory() {
        String url = "http://cookingapp.example/img/loader-test.png";
        final ImageView first = view();
        loader.DisplayImage(url, first);
        // This is checked before any idling, so DisplayImage must set the placeholder
        // synchronously.
        assertTrue(first.getDrawable() instanceof ColorDrawable);
        waitUntil(() -> first.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) first.getDrawable()).getBitmap();
        // 160 by 90 is the size FeedServer.picture draws for any name under /img/.
        assertEquals(160, bitmap.getWidth());
        assertEquals(90, bitmap.getHeight());

        // Bound again, the same URL is shown at once from memory.
        ImageView second = view();
        loader.DisplayImage(url, second);
        assertSame(bitmap, ((BitmapDrawable) second.getDrawable()).getBitmap());
    }

    @Test
    public void missingOrFailingImageLeavesThePlaceholder() throws InterruptedException {
        ImageView failing = view();
        ImageView empty = view();
        // This path lacks the /img/ prefix that FeedServer's handler matches, so the request gets
        // a 404.
        loader.DisplayImage("http://cookingapp.example/no-such-picture.png", failing);
        loader.DisplayImage(null, empty);
        // There is no state change to wait for, so the test idles for about a second (50 rounds of
        // 20 ms) and then checks that nothing replaced the placeholder.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(failing.getDrawable() instanceof ColorDrawable);
        assertTrue(empty.getDrawable() instanceof ColorDrawable);
    }
}
