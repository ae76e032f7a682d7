package galvora.allrecipe;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import galvora.allrecipe.DbHandler.Category;
import galvora.allrecipe.DbHandler.DBHandlerCategory;
import galvora.allrecipe.OfflineTricks.FragmentOfflineTricks;
import galvora.allrecipe.ScrollerVideos.ScrollerVideosFragment;

/**
 * Hosts the app's six screens as the pages of a ViewPager. Only the pages beside the shown one
 * are built, so the two downloading screens after Trending are not built together at start.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The video screens join videos to these top categories, so they must be stored before
        // any page is built.
        DBHandlerCategory handlerCategory = new DBHandlerCategory(this);
        // Seeding only when none are stored keeps a restart from storing the top categories twice.
        if (handlerCategory.getTopCategoryCount() == 0) {
            int[] ids = getResources().getIntArray(R.array.top_category_ids);
            String[] names = getResources().getStringArray(R.array.top_category_names);
            // The two arrays pair by index, so top_category_names needs at least as many entries
            // as top_category_ids; extra names are ignored.
            for (int i = 0; i < ids.length; i++) {
                Category category = new Category();
                category.setCatId(String.valueOf(ids[i]));
                category.setName(names[i]);
                handlerCategory.AddTopCategory(category);
            }
        }

        final String[] titles = getResources().getStringArray(R.array.page_titles);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // FragmentPagerAdapter keeps built pages in the fragment manager, so getItem runs once per
        // position, not on every swipe.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new FragmentTrending();
                    case 1:
                        return new ScrollerVideosFragment();
                    case 2:
                        return new FragmentVideos();
                    case 3:
                        return new FragmentOfflineTricks();
                    case 4:
                        return new ShopFragment();
                    // Position 5 and any beyond it show the latest videos; DownloadTest expects
                    // LatestVideosFragment at 5.
                    default:
                        return new LatestVideosFragment();
                }
            }

            @Override
            public int getCount() {
                // The page count comes from page_titles, so a title added there adds a page even
                // without a case for it.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}
