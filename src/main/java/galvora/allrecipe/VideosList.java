/*
 * Lists the videos of one category in a grid, read from the local database by the catid passed in
 * the launch Intent, with a banner and an interstitial ad. onCreate reads the extras: page, title
 * and catid, plus video, buyUrl and price when page is "1". It then sets the action bar title, and
 * LoadData binds getAllCategoryWhere(catid) to a CategoryVideosAdapter. A tap shows the
 * interstitial when one is loaded and opens categoriesVideos only after the ad is closed;
 * otherwise it opens it at once. Each closed interstitial starts loading the next one.
 */
package galvora.allrecipe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import galvora.allrecipe.DbHandler.Category;
import galvora.allrecipe.DbHandler.DBHandlerCategory;
import galvora.allrecipe.adapter.CategoryVideosAdapter;
import galvora.allrecipe.youtube.NetworkUtils;

public class VideosList extends Activity {
    private GridView grdvw;
    private DBHandlerCategory handlerCategory;
    /**
     * Defaults to "2" but is overwritten from the extras whenever they exist; "1" selects the
     * branch that also reads video, buyUrl and price.
     */
    @Nullable
    private String page = "2";
    @Nullable
    private CategoryVideosAdapter categoryVideosAdapter;
    @Nullable
    private String catid;
    //Ads
    private AdView mAdView;
    private AdView mAdView2;

    @Nullable
    private String video;
    @Nullable
    private String buyUrl;
    @Nullable
    private String orignalTitle;
    @Nullable
    private String price;
    TextView titleView;
    private String mStrings[];
    private InterstitialAd mInterstitialAd;

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos_list);

        // A transparent icon hides the app icon while home stays enabled, so the up arrow still
        // shows; setHomeAsUpIndicator needs API 18 (JELLY_BEAN_MR2), hence the version check.
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setDisplayShowHomeEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            getActionBar().setHomeAsUpIndicator(R.drawable.ic_back_100);
        }
        //Setup Main Ads
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        // Reloads after each close so that a later tap can find a loaded ad; the item click
        // listener replaces this listener.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                requestNewInterstitial();
            }
        });
        // The first interstitial starts loading at launch, so it may be ready by the first tap.
        requestNewInterstitial();
        //Init Ads
        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        //Get All Controls.
        titleView = (TextView) findViewById(R.id.textViewbar);

        try {
            Bundle extras = getIntent().getExtras();
            // Without extras nothing below runs, so no title, grid, adapter or click listener is
            // set up.
            if (extras != null) {
                //Get the page value
                page = extras.getString("page");
                orignalTitle = extras.getString("title");
                if (page.equals("1")) {
                    video = extras.getString("video");
                    buyUrl = extras.getString("buyUrl");
                    price = extras.getString("price");
                    boolean IsBuy = extras.getBoolean("isBuy");
                    titleView.setText(orignalTitle);

                }

                // catid selects which rows LoadData reads.
                catid = extras.getString("catid");

                // Html.fromHtml renders the font tag, so the title shows in white.
                getActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>" + orignalTitle + " </font>"));
                //Init DB
                handlerCategory = new DBHandlerCategory(getApplicationContext());
                grdvw = (GridView) findViewById(R.id.gridview);
                // Use 3 columns on tablets.
                if (isTablet(getApplicationContext()))
                    grdvw.setNumColumns(3);
                // LoadData needs the handler, the grid and catid, which are all set above.
                LoadData();
                //Item click listener
                grdvw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, @NonNull final View view, final int position, final long id) {


                        NetworkUtils con = new NetworkUtils(getApplicationContext());
                        // This only warns; the tap still goes on to the ad or the video.
                        if (!con.isConnectingToInternet()) {
                            Toast.makeText(getApplicationContext(), "No Internet Connection Found.", Toast.LENGTH_LONG).show();

                        }
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            // Replaces the launch listener, so closing this ad both reloads the
                            // next one and opens the video for the view and id captured from this
                            // tap.
                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    requestNewInterstitial();
                                    //Open Videos.
                                    LoadVideo(view, id);
                                }
                            });
                        } else {
                            // No ad is ready, so the video opens without waiting.
                            LoadVideo(view, id);
                        }
                    }
                });
            }
        } catch (Exception e2) {

        }
    }

    private static int counter = 0;
    /**
     * Reads the video text and the title from the tapped cell's own views, then starts
     * categoriesVideos with page "1" and the adapter row id.
     */
    private void LoadVideo(@Nullable  View view, long  id){
        TextView videoText = (TextView) view.findViewById(R.id.ptxt_gpid);
        TextView title = (TextView) view.findViewById(R.id.textView1);
        video = videoText.getText().toString();
        Intent i = new Intent(getApplicationContext(), categoriesVideos.class);
        i.putExtra("video", video);
        i.putExtra("id", id);
        i.putExtra("title", title.getText().toString());
        i.putExtra("page", "1");
        // NEW_TASK is required because startActivity is called on the application context, not on
        // an activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(i);
    }

    //Load the videos of the category
    private void LoadData() {
        //Get All Records.
        ArrayList<Category> categoryArray = handlerCategory.getAllCategoryWhere(catid);
        // mStrings is passed as declared; nothing in this class assigns it.
        categoryVideosAdapter = new CategoryVideosAdapter(getApplicationContext(), categoryArray, mStrings);
        grdvw.setAdapter(categoryVideosAdapter);
    }

    /**
     * Same size test as the fragment's: large and xlarge screens return true.
     */
    private static Boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    //Load a new interstitial ad.
    private void requestNewInterstitial() {
        // A new request each time, so each reload asks for a fresh ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            // Frees the banner's resources when the activity is destroyed.
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow enabled in onCreate finishes this screen and returns to the one below it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
