/*
 * Drives the app from its splash screen through each page of the main pager, printing each page's
 * visible texts and saving a PNG of the whole window per page. start follows the splash's intent,
 * then for each page selects it, runs the main looper for three seconds, finds the shown pager
 * child with pagerChild and walks it with collectTexts.
 */
package galvora.allrecipe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.LinkedHashSet;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the host's part of running the app as Android's launcher would. It opens
 * SplashActivity, follows the intent it sends, lets each page load, prints what the page shows
 * and saves a picture of the screen under target/.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // The next activity is looked up by the intent's class name, so the run follows whatever
        // SplashActivity starts instead of naming it.
        Class<? extends Activity> next = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(next, intent).setup().get();
        System.out.println("Started " + next.getSimpleName() + " from " + splash.getClass().getSimpleName());

        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        PagerAdapter pages = pager.getAdapter();
        for (int i = 0; i < pages.getCount(); i++) {
            // false selects the page without a scroll animation, so the scroll position already
            // matches the page when pagerChild reads it.
            pager.setCurrentItem(i, false);
            settle(3000);
            View screen = main.getWindow().getDecorView();
            Set<String> texts = new LinkedHashSet<>();
            collectTexts(pager.getChildAt(pagerChild(pager)), texts);
            System.out.println("Page " + (i + 1) + " \"" + pages.getPageTitle(i) + "\": " + String.join(" | ", texts));
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // Files are numbered from 1, so page 0 goes to screen-1.png; the target directory must
            // already exist or FileOutputStream throws.
            String file = "target/screen-" + (i + 1) + ".png";
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + file);
        }
    }

    /** The pager child that shows the current page. */
    private static int pagerChild(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The shown page is the child whose left edge equals the current scroll offset; the
            // tab strip is also a pager child and is skipped.
            if (child.getLeft() - pager.getScrollX() == 0 && !(child instanceof PagerTabStrip)) {
                return i;
            }
        }
        // With no match, the first child is used.
        return 0;
    }

    /** Lets downloads and thumbnails arrive. */
    private static void settle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            // Each 50 ms pass runs the work posted to the main thread, so results that background
            // downloads post back are applied while the time runs.
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    private static void collectTexts(View view, Set<String> texts) {
        // A hidden view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, and the set keeps first-seen order while dropping repeats, so a
        // text shown twice prints once.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
