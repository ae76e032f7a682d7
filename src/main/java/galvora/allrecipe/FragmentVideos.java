/*
 * Fills a grid with categories read from a local database, downloading them first when the table
 * is empty and the device reports a connection. A background task fetches a JSON list, stores each
 * entry through DBHandlerCategory, and then on the UI thread reloads the whole table into a new
 * CategoryAdapter. The fragment owns one progress dialog. It is shown before that download and
 * dismissed after it or on pause. A destroyed flag keeps a finished task from touching views after
 * onDestroy. Tablets get a landscape request and three columns, and a banner ad follows the resume
 * and destroy calls.
 */
package galvora.allrecipe;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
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
import java.util.Calendar;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import galvora.allrecipe.DbHandler.Category;
import galvora.allrecipe.DbHandler.DBHandlerCategory;
import galvora.allrecipe.adapter.CategoryAdapter;
import galvora.allrecipe.youtube.NetworkUtils;

public class FragmentVideos extends Fragment {
    /**
     * Created in onCreateView. The background task uses it both to count rows and to insert them,
     * so the database is also reached from the worker thread.
     */
    @Nullable
    private DBHandlerCategory handlerCategory;
    private ArrayList<Category> categoryArrayList;
    @NonNull
    private String[] mStrings = {};
    @Nullable
    private CategoryAdapter adapter;
    private GridView grdviewlatestvideos;
    private AdView mAdView;
    /**
     * Built lazily by showProgressDialog and reused while this reference lives; onPause clears it,
     * so the next show builds a new dialog.
     */
    @Nullable
    private ProgressDialog pDialog;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set only in onDestroy and never cleared; onPostExecute reads it on the UI thread before
     * touching the dialog or the grid.
     */
    private boolean mIsDestroyed;

    /**
     * Size bits of screenLayout at or above LARGE count as a tablet, so large and xlarge screens
     * qualify.
     */
    private static Boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    /**
     * Records the current screen under a name made from the current time's Date.toString() text,
     * with no screen class override. mFirebaseAnalytics must already be set when this is called.
     */
    private void recordScreenView() {
        Calendar calendar = Calendar
                .getInstance();
        String date = calendar.getTime().toString();
        mFirebaseAnalytics.setCurrentScreen(getActivity(), "Current time => " + date, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_latest_videos,
                container, false);
        mAdView = (AdView) rootView.findViewById(R.id.ad_view);
        MobileAds.initialize(getContext(), getString(R.string.AppID));
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
        try {
            handlerCategory = new DBHandlerCategory(getContext());
            grdviewlatestvideos=(GridView)rootView.findViewById(R.id.grdviewlatestvideos);
            // On tablets the activity is asked for landscape and the grid gets three columns;
            // other devices keep the layout's column count.
            if(isTablet(getContext()))
            {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                grdviewlatestvideos.setNumColumns(3);

            }
        } catch (Exception e) {

        }

        // Download the categories only when the local database is still empty
        NetworkUtils networkUtils = new NetworkUtils(getContext());
        // A download needs both an empty table and a reported connection. Example: with count 0
        // and online, the task starts; with count 12, the grid shows those 12 rows at once. With
        // count 0 while offline, the else branch sets an adapter over an empty list.
        if(handlerCategory.getCategoryCount() == 0 && networkUtils.isConnectingToInternet()){
            new DataFetcherTask().execute();
        }else{
            ArrayList<Category> categories = handlerCategory.getAllCategory();
            adapter = new CategoryAdapter(getActivity(), categories, mStrings);
            grdviewlatestvideos.setAdapter(adapter);
            // Analytics is set up and the screen recorded only on this branch, so a view filled by
            // the download records no screen view.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
            recordScreenView();

        }

        return rootView;

    }

    @Override
    public void onDestroy() {
        // Raised first, so a task that finishes after this point returns early.
        mIsDestroyed = true;
        if (mAdView != null)
        {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes a showing dialog and drops the reference; a later onPostExecute then finds
        // pDialog null and skips dismissing.
        if (pDialog != null)
            pDialog.dismiss();
        pDialog = null;
    }
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null)
        {
            mAdView.resume();
        }
    }
    class DataFetcherTask extends AsyncTask<Void, Void, Void> {
        @Nullable
        private ProgressDialog dialog = new ProgressDialog(getContext());

        @Override
        @Nullable
        protected Void doInBackground(Void... voids) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet("https://api.example/CookingAppMobile/themagictrickservice.php?lang=en&level=2");
            String response = null;
            try {
                // A protocol or I/O failure leaves response null, so nothing is parsed or stored
                // and onPostExecute just redisplays the table as it is.
                response = EntityUtils.toString(httpClient.execute(httpGet).getEntity());
                Log.d("response", response);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A page built again while another page's download ran, as when a tablet turns to
            // landscape, stores nothing once that download has filled the table.
            if (response!=null && handlerCategory.getCategoryCount() == 0){
                try {
                    categoryArrayList = new ArrayList<>();
                    JSONObject jsonObj = new JSONObject(response);
                    // Getting JSON Array node
                    JSONArray countries = jsonObj.getJSONArray("countries");

                    // getString throws JSONException for a missing key, which ends the loop at
                    // that entry; earlier entries have already been passed to addCategory.
                    for (int i = 0; i < countries.length(); i++) {
                        JSONObject c = countries.getJSONObject(i);

                        String title = c.getString("title");
                        String url = null;

                        String catid = c.getString("catid");
                        // Entries with catid "0" take their image from url2, all others from url.
                        // For example, catid "0" with url "a.png" and url2 "b.png" stores b.png,
                        // while catid "3" with the same fields stores a.png.
                        if(catid.equals("0")){
                            url = c.getString("url2");
                            Log.w("Found","0");
                        }else
                            url = c.getString("url");

                        String youtubeLink = c.getString("youtubelink");
                        String buyUrl = c.getString("buyUrl");

                        // parent reads the same youtubelink field as youtubeLink, so both setters
                        // get the same value.
                        String parent = c.getString("youtubelink");
                        String createtime = c.getString("videotime");
                        String price = c.getString("price");

                        Category category = new Category();
                        category.setName(title);
                        category.setbuyUrl(buyUrl);
                        category.setPrice(price);
                        category.setImage(url);
                        category.setYoutubeLink(youtubeLink);
                        category.setParent(parent);
                        category.setcreatetime(createtime);
                        category.setCatId(catid);
                        // Each entry is inserted as soon as it is parsed, one addCategory call per
                        // array element.
                        handlerCategory.addCategory(category);

                    }

                } catch (final JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // After onDestroy the task stops here and leaves the dialog and grid untouched.
            if(mIsDestroyed)
            {
                return;
            }
            dismissProgressDialog();
            try {
                // The grid is rebuilt from the database, not from the parsed entries, so it shows
                // every row the table holds, including rows stored by another download. An
                // exception here is swallowed and leaves the previous adapter in place.
                ArrayList<Category> categories = handlerCategory.getAllCategory();
                adapter = new CategoryAdapter(getActivity(), categories, mStrings);
                grdviewlatestvideos.setAdapter(adapter);
            }catch (Exception e)
            {

            }
        }
        @Override
        protected void onPreExecute() {
            showProgressDialog();
            super.onPreExecute();
        }
    }
    private void dismissProgressDialog() {
        if (pDialog != null  && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
    private void showProgressDialog() {
        // Non-cancelable, so the back key cannot close it; only onPostExecute or onPause dismiss
        // it.
        if (pDialog == null) {
            pDialog = new ProgressDialog(getContext());
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }

        pDialog.show();
    }
}
