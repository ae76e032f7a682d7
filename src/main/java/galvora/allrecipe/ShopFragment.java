/*
 * Shows a grid of shop items read from the local category database, and fills that database from a
 * remote JSON feed first when it is empty and the device is online. onCreateView sets up analytics
 * and a banner ad. It then either binds the stored shop rows to a ShopAdapter at once, or starts
 * DataFetcherTask. That task shows a progress dialog, downloads and inserts rows on a background
 * thread, then binds the shop rows on the UI thread. The tasks reach the fragment's handler, grid,
 * adapter and mStrings through their ownerFragment field, which must be set before execute.
 * onDestroy releases the ad and dismisses a sync dialog that is still visible.
 */
package galvora.allrecipe;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import galvora.allrecipe.DbHandler.Category;
import galvora.allrecipe.DbHandler.DBHandlerCategory;
import galvora.allrecipe.adapter.ShopAdapter;
import galvora.allrecipe.youtube.NetworkUtils;

public class ShopFragment extends Fragment {
    private GridView grdviewlatestvideos;
    private ArrayList<Category> categoryArrayList;
    private FirebaseAnalytics mFirebaseAnalytics;
    //Ads
    private AdView mAdView;

    /**
     * Masks screenLayout down to its size bits and compares them with LARGE, so large and xlarge
     * screens count as tablets; a normal phone yields SIZE_NORMAL, which is below LARGE, so the
     * result is false.
     */
    private static Boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * Replaced on each bind, either in onCreateView or by a task's onPostExecute.
     */
    @Nullable
    private ShopAdapter adapter;
    /**
     * Opened in onCreateView; DataFetcherTask also counts and inserts rows through it from its
     * background thread.
     */
    @Nullable
    private DBHandlerCategory handlerCategory;
    /**
     * Set only when a download was started, so onDestroy can tell whether a sync dialog may still
     * be on screen.
     */
    @Nullable
    private DataFetcherTask dataFetcherTask;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.fragment_shop, container, false);
        //Firebase Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        //Init Ads
        mAdView = v.findViewById(R.id.ad_view);
        // The SDK is initialised with the app id from resources before the first ad request below.
        MobileAds.initialize(getContext(), getString(R.string.AppID));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        //Change Layout to 3 columns for Tablet
        try {
            // Both branches below need the database handler and the grid set here.
            handlerCategory = new DBHandlerCategory(getContext());
            grdviewlatestvideos = (GridView) v.findViewById(R.id.grdviewlatestvideos);

            // Only large screens change the column count; phones keep the count from the layout.
            if (isTablet(getContext()))
                grdviewlatestvideos.setNumColumns(3);
        } catch (Exception ex) {
        }
        //Checked for Internet
        NetworkUtils cd = new NetworkUtils(getContext());
        //Show stored records unless the database is empty and online
        if (handlerCategory.getCategoryCount() != 0 || !cd.isConnectingToInternet()) {
            // Offline with an empty table also takes this branch, so the grid shows the stored
            // rows, possibly none, and no download is tried.
            ArrayList<Category> categoryArray = handlerCategory.getShopData();
            // mStrings is still the empty array declared below.
            adapter = new ShopAdapter(getActivity(), categoryArray, mStrings);
            grdviewlatestvideos.setAdapter(adapter);
        } else {
            // The dialog and owner are assigned before execute because onPreExecute shows the
            // dialog at once and doInBackground reads ownerFragment; execute must come last.
            dataFetcherTask = new DataFetcherTask();
            // Built on the fragment's context, so the dialog belongs to the hosting activity's
            // window.
            dataFetcherTask.dialog = new ProgressDialog(getContext());
            dataFetcherTask.ownerFragment = this;
            // An AsyncTask instance can be executed only once, so each onCreateView that needs a
            // sync creates a new task.
            dataFetcherTask.execute();
        }
        return v;
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            // Frees the banner's resources before the fragment goes away.
            mAdView.destroy();
        }
        // A sync still running must not keep its dialog on the closing activity's window.
        if (dataFetcherTask != null && dataFetcherTask.dialog.isShowing()) {
            dataFetcherTask.dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            // Lets the banner resume its ad activity once the fragment is visible again.
            mAdView.resume();
        }
    }

    @NonNull
    private String mStrings[] = new String[]{};

    class DataFetcherTaskExistandInsert extends AsyncTask<Void, Void, Void> {
        @Nullable
        private ProgressDialog dialog;
        ShopFragment ownerFragment;

        @Override
        protected void onPreExecute() {
            this.dialog.setMessage("Please wait while we sync data for you.");
            this.dialog.show();
            super.onPreExecute();
        }

        @Override
        @Nullable
        protected Void doInBackground(Void... voids) {
            DefaultHttpClient httpclient;
            HttpGet httpget;
            HttpResponse response = null;
            HttpEntity entity = null;
            String xml = null;
            httpclient = new DefaultHttpClient();
            httpget = new HttpGet("https://service.example/MagicTricksMobile/themagictrickservice.php?lang=en&level=2");

            try {
                response = httpclient.execute(httpget);
                entity = response.getEntity();
                xml = EntityUtils.toString(entity);
                Log.d("response", xml);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // xml is still null here if the request failed, and no rows are read.
            if (xml == null) {
                return null;
            }
            try {
                ownerFragment.categoryArrayList = new ArrayList<Category>();
                // Create a JSONObject from the String and retrieve the JSONArray "countries" from it.
                JSONObject json = new JSONObject(xml);
                JSONArray contestAry = json.getJSONArray("countries");
                for (int i = 0; i < contestAry.length(); i++) {
                    JSONObject cityObj = contestAry.getJSONObject(i);

                    String title = cityObj.getString("title");

                    String url = cityObj.getString("url");
                    String video = cityObj.getString("youtubelink");
                    String lead = cityObj.getString("youtubelink");
                    String catid = cityObj.getString("catid");
                    String time = cityObj.getString("videotime");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                //Get All Records.
                ArrayList<Category> categoryArray = ownerFragment.handlerCategory.getAllCategory();
                ownerFragment.adapter = new ShopAdapter(ownerFragment.getActivity(), categoryArray, ownerFragment.mStrings);
                ownerFragment.grdviewlatestvideos.setAdapter(ownerFragment.adapter);

            } catch (Exception EX) {

            }

        }
    }

    /**
     * Downloads the feed into an empty table, one Category row per element of the "countries"
     * array, then shows the shop's rows. The fragment starts it when the table is empty and online.
     */
    class DataFetcherTask extends AsyncTask<Void, Void, Void> {
        /**
         * Must be assigned before execute; onPreExecute, onPostExecute and the fragment's
         * onDestroy all use it without a null check.
         */
        @NonNull
        private ProgressDialog dialog;
        /**
         * Set by onCreateView; the task reads the fragment's handler, grid, adapter and mStrings
         * through it.
         */
        ShopFragment ownerFragment;

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the UI thread before doInBackground, so the dialog stays
            // visible for the whole download.
            this.dialog.setMessage("Please Wait We Sync Data For You. ");
            this.dialog.show();
            super.onPreExecute();
        }

        @Override
        @Nullable
        protected Void doInBackground(Void... voids) {
            DefaultHttpClient httpclient;
            HttpGet httpget;
            HttpResponse response = null;
            HttpEntity entity = null;
            String xml = null;
            httpclient = new DefaultHttpClient();
            httpget = new HttpGet("https://service.example/MagicTricksMobile/themagictrickservice.php?lang=en&level=2");

            try {
                // A blocking network call, allowed here only because doInBackground runs off the
                // UI thread.
                response = httpclient.execute(httpget);
                entity = response.getEntity();
                // Reads the whole response body into memory as one string.
                xml = EntityUtils.toString(entity);
                Log.d("response", xml);
            } catch (ClientProtocolException e) {
                // ClientProtocolException is a subclass of IOException and is caught first; either
                // way xml stays null.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Skips parsing when the request failed or threw, so a network error leaves the
            // database unchanged, and when another page's download filled the table first.
            if(xml !=null && ownerFragment.handlerCategory.getCategoryCount() == 0){
                try {
                    ownerFragment.categoryArrayList = new ArrayList<Category>();
                    // Create a JSONObject from the String and retrieve the JSONArray "countries" from it.
                    JSONObject json = new JSONObject(xml);
                    // getJSONArray throws JSONException when the key is missing or is not an
                    // array, and then nothing is inserted.
                    JSONArray contestAry = json.getJSONArray("countries");
                    // Each element is inserted as soon as it is parsed, so a JSONException part
                    // way through keeps the earlier rows; for example, if the third element has no
                    // "price", the first two are already stored.
                    for (int i = 0; i < contestAry.length(); i++) {
                        JSONObject cityObj = contestAry.getJSONObject(i);

                        String title = cityObj.getString("title");

                        String url = cityObj.getString("url");
                        String video = cityObj.getString("youtubelink");
                        String lead = cityObj.getString("youtubelink");
                        String catid = cityObj.getString("catid");
                        String time = cityObj.getString("videotime");
                        // A new Category per element, so each row gets its own object.
                        final Category c = new Category();
                        c.setName(title);
                        // Unlike the fields read above, buyUrl and price are read straight into
                        // the setters; getString throws if either key is missing.
                        c.setbuyUrl(cityObj.getString("buyUrl"));
                        c.setPrice(cityObj.getString("price"));
                        // The mapping is fixed: url goes to the image, youtubelink to both the
                        // YouTube link and parent, and videotime to createtime. Readers of these
                        // columns depend on this order.
                        c.setImage(url);
                        c.setYoutubeLink(video);
                        c.setParent(lead);
                        c.setcreatetime(time);
                        // catid is the key VideosList later filters on when it lists a category's
                        // videos.
                        c.setCatId(catid);
                        //Add category to DB.
                        ownerFragment.handlerCategory.addCategory(c);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (dialog.isShowing()) {
                // The dialog is dismissed before the grid is bound, on the UI thread.
                dialog.dismiss();
            }
            try {
                //Get the shop's records, as the fragment shows them when they are stored.
                ArrayList<Category> categoryArray = ownerFragment.handlerCategory.getShopData();
                // Rows are read back from the database rather than taken from the parsed objects,
                // so the grid matches what onCreateView shows from stored data; after a failed
                // download it shows whatever the table already held.
                ownerFragment.adapter = new ShopAdapter(ownerFragment.getActivity(), categoryArray, ownerFragment.mStrings);
                ownerFragment.grdviewlatestvideos.setAdapter(ownerFragment.adapter);

            } catch (Exception EX) {

            }

        }
    }
}
