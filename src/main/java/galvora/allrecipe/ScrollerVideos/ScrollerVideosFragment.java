/*
 * Shows a screen of horizontally scrolling video rows, one for each numeric category id (1 to 6,
 * 8, 9 and 10), each filled from a local database. onCreateView builds the views and then does one
 * of two things. When the category table is empty and a connection exists, it starts
 * DataFetcherTask, which downloads a JSON list into that table and then calls FillRecyleView;
 * otherwise it calls FillRecyleView at once. Tapping a row item goes through
 * LoadAdsandVideoFragment, which may show an interstitial ad first, and then LoadVideo starts the
 * player activity; tapping a heading label opens the full list for its category. The progress
 * dialog and mIsDestroyed are shared between the lifecycle callbacks and the task.
 */
package galvora.allrecipe.ScrollerVideos;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import galvora.allrecipe.DbHandler.Category;
import galvora.allrecipe.DbHandler.DBHandlerCategory;
import galvora.allrecipe.R;
import galvora.allrecipe.VideosList;
import galvora.allrecipe.categoriesVideos;
import galvora.allrecipe.youtube.NetworkUtils;

/**
 * Fragment that owns the nine category rows, the banner and interstitial ads, and the first-run
 * download; its view fields are set only once onCreateView has run.
 */
public class ScrollerVideosFragment extends Fragment {

    /**
     * Each row gets a horizontal LinearLayoutManager in onCreateView and its adapter in
     * FillRecyleView; the numeric suffix matches the category id the row shows.
     */
    RecyclerView recyclerCategory1;
    RecyclerView recyclerCategory2;
    RecyclerView recyclerCategory3;
    RecyclerView recyclerCategory4;
    RecyclerView recyclerCategory5;
    RecyclerView recyclerCategory6;
    /**
     * No recyclerCategory7 exists because category 7 has no row; recyclerCategory8 is bound to the
     * layout's recycler_horizont7 view.
     */
    RecyclerView recyclerCategory8;
    RecyclerView recyclerCategory9;
    RecyclerView recyclerCategory10;

    private Typeface FontLoaderSamungBold;
    private String samsungbold;
    private AdView mAdView;
    private GifImageView gify;
    /**
     * The bold headings only receive the loaded typeface; the headingLabel views below carry the
     * click handlers.
     */
    TextView boldHeading1, boldHeading2, boldHeading3, boldHeading4,
            boldHeading5, boldHeading6, boldHeading7,boldHeading8,boldHeading9;

    /**
     * headingLabel1 to headingLabel6 open categories 1 to 6, while headingLabel7, 8 and 9 open
     * categories 8, 9 and 10, matching the skipped id 7 in the rows.
     */
    TextView headingLabel1, headingLabel2, headingLabel3, headingLabel4,
            headingLabel5, headingLabel6, headingLabel7,headingLabel8,headingLabel9;

    private List<ScrollerVideoArrayList> feedItemList = new ArrayList<ScrollerVideoArrayList>();
    /**
     * Source of the row contents: FillRecyleView asks it for the items of one category id at a
     * time.
     */
    DBHandlerScrollerVideos scrollerVideosDb;
    /**
     * Checked for an empty table to decide whether to download, and written to by DataFetcherTask.
     */
    private DBHandlerCategory DBhandlerCategory;
    /**
     * Overwritten for each row in FillRecyleView, so after that method runs this field holds only
     * the category 10 adapter.
     */
    private ScrollerVideoAdapter recyclerAdapter;
    private InterstitialAd mInterstitialAd;
    /**
     * Static, so the tap count survives across fragment instances in the same process and the
     * every-second-tap rhythm continues after the fragment is recreated.
     */
    private static int counter = 0;

    /**
     * Set in onDestroy and read in onPostExecute, so a download that finishes after the fragment
     * is gone does not touch its views.
     */
    private boolean mIsDestroyed;
    /**
     * Created lazily by showProgressDialog and set back to null in onPause and onResume, so no
     * dialog is carried across a pause.
     */
    private ProgressDialog pDialog;

    private String[] mStrings;
    private RecyclerView mRecyclerView;

    @Nullable
    @Override
    public  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootview = inflater.inflate(R.layout.fragmentscrollviewvideos, container, false);


        mAdView = (AdView)rootview.findViewById(R.id.ad_view);
        scrollerVideosDb = new DBHandlerScrollerVideos(getContext());
        DBhandlerCategory = new DBHandlerCategory(getContext());

        NetworkUtils nUtils = new NetworkUtils(getContext());
        // The fragment instance is kept across configuration changes, so onDestroy does not run
        // for them, but onCreateView runs again and rebuilds all the views and adapters.
        setRetainInstance(true);
        samsungbold = "SamsungSans-Bold.ttf";
        // Must be loaded before Headings runs, since Headings applies this typeface to every bold
        // heading.
        FontLoaderSamungBold = Typeface.createFromAsset(getContext().getAssets(), samsungbold);
        Headings(rootview);

        mInterstitialAd = new InterstitialAd(getContext());
        // The ad unit id is set before requestNewInterstitial because the ads library needs it
        // before any load.
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        requestNewInterstitial();

        gify = (GifImageView) rootview.findViewById(R.id.gify);
        recyclerCategory1 = (RecyclerView) rootview.findViewById(R.id.recycler_horizontalGeneral);
        recyclerCategory1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        recyclerCategory2 = (RecyclerView) rootview.findViewById(R.id.recycler_horizontalListen);
        recyclerCategory2.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        recyclerCategory3 = (RecyclerView) rootview.findViewById(R.id.recycler_horizont3);
        recyclerCategory3.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        recyclerCategory4 = (RecyclerView) rootview.findViewById(R.id.recycler_horizont4);
        recyclerCategory4.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        recyclerCategory5 = (RecyclerView) rootview.findViewById(R.id.recycler_horizont5);
        recyclerCategory5.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        recyclerCategory6 = (RecyclerView) rootview.findViewById(R.id.recycler_horizont6);
        recyclerCategory6.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        recyclerCategory8 = (RecyclerView) rootview.findViewById(R.id.recycler_horizont7);
        recyclerCategory8.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        recyclerCategory9 = (RecyclerView) rootview.findViewById(R.id.recycler_horizont8);
        recyclerCategory9.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        recyclerCategory10 = (RecyclerView) rootview.findViewById(R.id.recycler_horizont9);
        recyclerCategory10.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Downloads only when the category table is empty and a connection exists. With rows
        // present, or offline with an empty table, the rows are filled straight from the database,
        // and an empty query simply gives empty rows.
        if (DBhandlerCategory.getVideoCount() == 0 && nUtils.isConnectingToInternet()) {
            new DataFetcherTask().execute();
        } else {
            if (getActivity().getApplicationContext() != null) {
                FillRecyleView();
            }
        }


        // The banner is loaded on every view creation, whichever of the two paths above was taken.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return rootview;
    }

    /**
     * Builds each row the same way: query the items whose category id matches, wrap them in a new
     * adapter, attach it, and add a touch listener that passes the tapped item view to
     * LoadAdsandVideoFragment. Ids are passed as strings; for example, String.valueOf(8) gives
     * "8".
     */
    private void FillRecyleView(){
        ArrayList<ScrollerVideoArrayList> videos1  = scrollerVideosDb.getAllCategoryWhere(String.valueOf(1));
        recyclerAdapter = new ScrollerVideoAdapter(getContext(), videos1);
        recyclerCategory1.setAdapter(recyclerAdapter);
        // The position argument is not used; LoadVideo reads everything it needs from the text
        // views inside the tapped item.
        recyclerCategory1.addOnItemTouchListener(new RecyclerTouchListener(getContext(),recyclerCategory1, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                LoadAdsandVideoFragment(view);
            }

        }));
        ArrayList<ScrollerVideoArrayList> videos2 = scrollerVideosDb.getAllCategoryWhere(String.valueOf(2));
        recyclerAdapter = new ScrollerVideoAdapter(getContext(), videos2);
        recyclerCategory2.setAdapter(recyclerAdapter);
        recyclerCategory2.addOnItemTouchListener(new RecyclerTouchListener(getContext(),recyclerCategory2, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                LoadAdsandVideoFragment(view);
            }

        }));
        ArrayList<ScrollerVideoArrayList> videos3 = scrollerVideosDb.getAllCategoryWhere(String.valueOf(3));
        recyclerAdapter = new ScrollerVideoAdapter(getContext(), videos3);
        recyclerCategory3.setAdapter(recyclerAdapter);
        recyclerCategory3.addOnItemTouchListener(new RecyclerTouchListener(getContext(),recyclerCategory3, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                LoadAdsandVideoFragment(view);
            }

        }));
        ArrayList<ScrollerVideoArrayList> videos4 = scrollerVideosDb.getAllCategoryWhere(String.valueOf(4));
        recyclerAdapter = new ScrollerVideoAdapter(getContext(), videos4);
        recyclerCategory4.setAdapter(recyclerAdapter);
        recyclerCategory4.addOnItemTouchListener(new RecyclerTouchListener(getContext(),recyclerCategory4, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                LoadAdsandVideoFragment(view);
            }

        }));
        ArrayList<ScrollerVideoArrayList> videos5 = scrollerVideosDb.getAllCategoryWhere(String.valueOf(5));
        recyclerAdapter = new ScrollerVideoAdapter(getContext(), videos5);
        recyclerCategory5.setAdapter(recyclerAdapter);
        recyclerCategory5.addOnItemTouchListener(new RecyclerTouchListener(getContext(),recyclerCategory5, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                LoadAdsandVideoFragment(view);
            }

        }));
        ArrayList<ScrollerVideoArrayList> videos6 = scrollerVideosDb.getAllCategoryWhere(String.valueOf(6));
        recyclerAdapter = new ScrollerVideoAdapter(getContext(), videos6);
        recyclerCategory6.setAdapter(recyclerAdapter);
        recyclerCategory6.addOnItemTouchListener(new RecyclerTouchListener(getContext(),recyclerCategory6, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                LoadAdsandVideoFragment(view);
            }

        }));

        // Category 7 is skipped here too; the next three rows show ids 8, 9 and 10.
        ArrayList<ScrollerVideoArrayList> videos8 = scrollerVideosDb.getAllCategoryWhere(String.valueOf(8));
        recyclerAdapter = new ScrollerVideoAdapter(getContext(), videos8);
        recyclerCategory8.setAdapter(recyclerAdapter);
        recyclerCategory8.addOnItemTouchListener(new RecyclerTouchListener(getContext(),recyclerCategory8, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                LoadAdsandVideoFragment(view);
            }

        }));

        ArrayList<ScrollerVideoArrayList> videos9 = scrollerVideosDb.getAllCategoryWhere(String.valueOf(9));
        recyclerAdapter = new ScrollerVideoAdapter(getContext(), videos9);
        recyclerCategory9.setAdapter(recyclerAdapter);
        recyclerCategory9.addOnItemTouchListener(new RecyclerTouchListener(getContext(),recyclerCategory9, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                LoadAdsandVideoFragment(view);
            }

        }));

        ArrayList<ScrollerVideoArrayList> videos10 = scrollerVideosDb.getAllCategoryWhere(String.valueOf(10));
        recyclerAdapter = new ScrollerVideoAdapter(getContext(), videos10);
        recyclerCategory10.setAdapter(recyclerAdapter);
        recyclerCategory10.addOnItemTouchListener(new RecyclerTouchListener(getContext(),recyclerCategory10, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                LoadAdsandVideoFragment(view);
            }

        }));
    }

    /**
     * Looks up the nine bold headings and the nine clickable labels, applies the typeface to the
     * bold ones, and gives each label a click handler that opens its category's full list under a
     * fixed title.
     */
    private void Headings(View rootview){
        boldHeading1 = (TextView) rootview.findViewById(R.id.txtHeading1);
        boldHeading2 = (TextView) rootview.findViewById(R.id.txtHeading2);
        boldHeading3 = (TextView) rootview.findViewById(R.id.txtHeading3);
        boldHeading4 = (TextView) rootview.findViewById(R.id.txtHeading4);
        boldHeading5 = (TextView) rootview.findViewById(R.id.txtHeading5);
        boldHeading6 = (TextView) rootview.findViewById(R.id.txtHeading6);
        boldHeading7 = (TextView) rootview.findViewById(R.id.txtHeading7);
        boldHeading8 = (TextView) rootview.findViewById(R.id.txtHeading8);
        boldHeading9 = (TextView) rootview.findViewById(R.id.txtHeading9);
        boldHeading1.setTypeface(FontLoaderSamungBold);
        boldHeading2.setTypeface(FontLoaderSamungBold);
        boldHeading3.setTypeface(FontLoaderSamungBold);
        boldHeading4.setTypeface(FontLoaderSamungBold);
        boldHeading5.setTypeface(FontLoaderSamungBold);
        boldHeading6.setTypeface(FontLoaderSamungBold);
        boldHeading7.setTypeface(FontLoaderSamungBold);
        boldHeading8.setTypeface(FontLoaderSamungBold);
        boldHeading9.setTypeface(FontLoaderSamungBold);
        headingLabel1 = (TextView) rootview.findViewById(R.id.Heading1);
        headingLabel2 = (TextView) rootview.findViewById(R.id.Heading2);
        headingLabel3 = (TextView) rootview.findViewById(R.id.Heading3);
        headingLabel4 = (TextView) rootview.findViewById(R.id.Heading4);
        headingLabel5 = (TextView) rootview.findViewById(R.id.Heading5);
        headingLabel6 = (TextView) rootview.findViewById(R.id.Heading6);
        headingLabel7 = (TextView) rootview.findViewById(R.id.Heading7);
        headingLabel8 = (TextView) rootview.findViewById(R.id.Heading8);
        headingLabel9 = (TextView) rootview.findViewById(R.id.Heading9);
        headingLabel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadVideoList("1","Beginner Tricks");
            }
        });

        headingLabel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadVideoList("2","Card Magic Tricks");
            }
        });

        headingLabel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadVideoList("3","Math Magic Tricks");
            }
        });

        headingLabel4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadVideoList("4","Street Magic Tricks");
            }
        });

        headingLabel5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadVideoList("5","Bar Magic Tricks");
            }
        });

        headingLabel6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadVideoList("6","Optical Illusion Tricks");
            }
        });

        // From here on, the category id passed is one higher than the label number, because id 7
        // has no row.
        headingLabel7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadVideoList("8","App Magic Tricks");
            }
        });

        headingLabel8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadVideoList("9","Money and Coins Tricks");
            }
        });

        headingLabel9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadVideoList("10","Magic of Science");
            }
        });
    }

    // Every second tap shows a loaded interstitial before opening the video
    private void LoadAdsandVideoFragment(final View view){
        // Worked example: the first tap makes counter 1 and opens the video directly; the second
        // makes it 2, so if an interstitial is ready it is shown and the video opens only when the
        // ad is closed.
        counter++;
        if(counter % 2 == 0){
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                // The listener is attached after show; its close handler requests the next
                // interstitial and then opens the tapped video.
                mInterstitialAd.setAdListener(new AdListener() {
                    public void onAdClosed() {
                        requestNewInterstitial();

                        LoadVideo (view);

                    }

                });
            }
            else{
                // No ad is ready, so the video opens at once and no new interstitial is requested
                // here; the request made in onCreateView or after the last close may still finish
                // loading.
                LoadVideo (view);

            }
        }
        else
        {
            LoadVideo (view);

        }
    }

    /**
     * Reads the item's title and three other text views from the tapped row view and starts the
     * categoriesVideos activity with their values; these ids must exist in the row item layout.
     */
    private void LoadVideo (View view) {

        TextView txt_title = (TextView) view.findViewById(R.id.title);
        TextView ptxt_subcat_catid = (TextView) view.findViewById(R.id.ptxt_subcat_catid);
        TextView ptxt_gpid = (TextView) view.findViewById(R.id.ptxt_gpid);
        TextView ptxt_pid = (TextView) view.findViewById(R.id.ptxt_pid);

        Intent myIntent = new Intent(getContext(), categoriesVideos.class);
        // These three extras are put as CharSequence values taken straight from getText, while the
        // title is converted with toString.
        myIntent.putExtra("catid", ptxt_subcat_catid.getText());
        myIntent.putExtra("video", ptxt_gpid.getText());
        myIntent.putExtra("id", ptxt_pid.getText());
        // The page extra is "1" here and "2" in LoadVideoList, so the two launch paths differ in
        // this field.
        myIntent.putExtra("page", "1");
        myIntent.putExtra("title",txt_title.getText().toString());
        startActivity(myIntent);
    }

    /**
     * Opens the VideosList activity for a whole category; the video extra is empty because no
     * single item was chosen, and the title is the fixed heading text passed by Headings.
     */
    private void LoadVideoList ( String passcatid , String title) {

        Intent myIntent = new Intent(getContext(), VideosList.class);

        myIntent.putExtra("catid", passcatid);
        myIntent.putExtra("video","");
        myIntent.putExtra("title",title);
        myIntent.putExtra("page", "2");
        // This activity is started through the context with the new-task flag, unlike LoadVideo,
        // which uses the fragment's own startActivity.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(myIntent);
    }


    /**
     * One-shot download whose onPreExecute and onPostExecute run on the main thread and whose
     * doInBackground runs on a worker thread. It is started only from onCreateView, when the
     * category table is empty and a connection exists.
     */
    class DataFetcherTask extends AsyncTask<Void, Void, Void> {
        @Nullable
        private ProgressDialog dialog = new ProgressDialog(getContext());

        @Nullable
        @Override
        protected Void doInBackground(Void... params) {

            // Create Apache HttpClient
            DefaultHttpClient httpclient = new DefaultHttpClient();

            // A single GET with fixed query parameters; the whole response body is read into
            // memory as one string.
            HttpGet httpget = new HttpGet("https://api.example/CookingAppMobile/themagictrickservice.php?lang=en&level=2");

            String response = null;
            try {
                // Any protocol or I/O error is only printed, which leaves response null, so the
                // parsing block below is skipped.
                response = EntityUtils.toString(httpclient.execute(httpget).getEntity());
                Log.d("response", response);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The response stays null after any network error, and nothing is stored either when
            // another download filled the table first; onPostExecute still fills the rows from
            // whatever the database holds.
            if (response != null && DBhandlerCategory.getVideoCount() == 0) {
                try {
                    // Expects an object whose "countries" array holds one object per video, with
                    // title, catid, url or url2, youtubelink, buyUrl, price and videotime as
                    // string fields.
                    JSONObject json = new JSONObject(response);
                    JSONArray countries = json.getJSONArray("countries");
                    for (int i = 0; i < countries.length(); i++) {
                        JSONObject c = countries.getJSONObject(i);
                        String name = c.getString("title");
                        String catid = c.getString("catid");
                        String image = null;
                        // Items with category id "0" take their image from "url2" and all others
                        // from "url"; for example, catid "3" stores the "url" value.
                        if (catid.equals("0")) {
                            image = c.getString("url2");
                            Log.w("Found", "0");
                        } else {
                            image = c.getString("url");
                        }

                        // The "youtubelink" value is stored twice, as the YouTube link and as the
                        // parent of the Category. A missing key throws JSONException, which ends
                        // the loop, so items stored before that point are kept.
                        String youtubeLink = c.getString("youtubelink");
                        String buyUrl = c.getString("buyUrl");
                        String parent = c.getString("youtubelink");
                        String createtime = c.getString("videotime");
                        Category category = new Category();
                        category.setName(name);
                        category.setbuyUrl(buyUrl);
                        category.setPrice(c.getString("price"));
                        category.setImage(image);
                        category.setYoutubeLink(youtubeLink);
                        category.setParent(parent);
                        category.setcreatetime(createtime);
                        category.setCatId(catid);
                        // Each item is inserted as a new row.
                        DBhandlerCategory.addCategory(category);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A task that finishes after onDestroy stops here, leaving the dialog and the views as
            // they were.
            if (mIsDestroyed) {
                return;
            }
            // Does nothing if onPause already dismissed and cleared the dialog.
            dismissProgressDialog();
            gify.setVisibility(View.GONE);
            // The rows are filled whether or not the download stored anything, so a failed
            // download shows whatever the database already held.
            if (getActivity().getApplicationContext() != null) {
                FillRecyleView();
            }
        }

        /**
         * Runs on the main thread before the download, showing the blocking dialog and the
         * animated GIF that onPostExecute hides again.
         */
        @Override
        protected void onPreExecute() {
            showProgressDialog();
            gify.setVisibility(View.VISIBLE);
            super.onPreExecute();

        }
    }

    /**
     * Builds a fresh request each time; it is called at creation and after each interstitial is
     * closed, so each ad shown is followed by one new load.
     */
    private void requestNewInterstitial() {
        AdRequest adRequestScreen = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequestScreen);
    }

    /**
     * Sets mIsDestroyed so that a running DataFetcherTask skips its view updates, and releases the
     * banner.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        mIsDestroyed = true;
        super.onDestroy();
    }

    /**
     * Pauses the banner and drops the progress dialog, so a download still running loses its
     * dialog; onPostExecute then only hides the GIF and fills the rows.
     */
    @Override
    public void onPause () {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
        if(pDialog != null)
        {pDialog.dismiss();}
        pDialog =null;

    }

    /**
     * Also clears any dialog, so a dialog appears again only when showProgressDialog creates a new
     * one.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(pDialog != null)
        {pDialog.dismiss();}
        pDialog =null;
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Reuses the existing dialog or creates one the user cannot cancel, then shows it.
     */
    private void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(getContext());
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();

    }

    /**
     * Does nothing when no dialog exists or the dialog is already hidden.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Turns single taps on a RecyclerView child into ClickListener calls without consuming the
     * touch stream, so the row still scrolls normally.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // The detector reports a completed single tap through onSingleTapUp returning true,
            // which makes its onTouchEvent return true for that event.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                }
            });
        }


        /**
         * Every touch on the row passes through here first. The click is delivered only when the
         * detector reports a finished single tap over a child, together with that child's position
         * from getChildPosition. For example, a drag gives no tap-up, so no click fires.
         */
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Returning false means the listener never intercepts, so RecyclerView keeps handling
            // scrolls and flings, and onTouchEvent below is never called.
            return false;
        }


        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    /**
     * Callback type used by RecyclerTouchListener; view is the tapped item and position is its
     * index in the row.
     */
    public interface ClickListener {
        public void onClick(View view, int position);

    }
}
