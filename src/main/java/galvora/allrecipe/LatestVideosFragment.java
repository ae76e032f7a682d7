/*
 * Shows a grid of categories from a local database. When the table is empty and a connection is
 * reported, a background task downloads a JSON list, inserts each entry and then reloads the grid
 * from the table. The running task is kept in a field, and its own progress dialog is shown in
 * onPreExecute and closed in onPostExecute or in the fragment's onDestroy. Tablets get three
 * columns with no orientation change. A second task type parses the same JSON shape without
 * storing rows and reaches the fragment through an explicit outerFragment reference, with its
 * dialog supplied from outside.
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

/**
 * Grid of categories from the local database; when it is empty and online it downloads them first.
 */
public class LatestVideosFragment extends Fragment {
    /**
     * Created in onCreateView and used from both sides of a task: the worker thread counts and
     * inserts rows through it, and onPostExecute reads them back.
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
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Holds the task started by the latest onCreateView, if any; it stays null when the grid came
     * straight from the database, which onDestroy's null check allows for.
     */
    @Nullable
    private DataFetcherTask dataFetcherTask;

    /**
     * Size bits of screenLayout at or above LARGE count as a tablet, so large and xlarge screens
     * qualify.
     */
    private static Boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_latest_videos,
                container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        mAdView = (AdView) rootView.findViewById(R.id.ad_view);
        MobileAds.initialize(getContext(), getString(R.string.AppID));
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
        try {
            handlerCategory = new DBHandlerCategory(getContext());
            grdviewlatestvideos = (GridView) rootView.findViewById(R.id.grdviewlatestvideos);
            // On tablets only the grid widens to three columns; the activity's orientation is not
            // changed.
            if (isTablet(getContext())) {
                grdviewlatestvideos.setNumColumns(3);

            }
        } catch (Exception e) {

        }
        // Download the categories only when the local database is still empty
        NetworkUtils networkUtils = new NetworkUtils(getContext());
        // Example: with count 0 and online, a download starts; with rows present, or offline, the
        // grid is built at once from whatever the table holds, which may be an empty list.
        if (handlerCategory.getCategoryCount() == 0 && networkUtils.isConnectingToInternet()) {
            // Kept in a field so onDestroy can reach the task's dialog.
            dataFetcherTask = new DataFetcherTask();
            dataFetcherTask.execute();
        } else {
            adapter = new CategoryAdapter(getActivity(), handlerCategory.getAllCategory(), mStrings);
            grdviewlatestvideos.setAdapter(adapter);
        }

        return rootView;

    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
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
            mAdView.resume();
        }
    }

    class DataFetcherTask extends AsyncTask<Void, Void, Void> {
        /**
         * Built with the fragment's context when the task object is constructed, so the task must
         * be created while the fragment is attached. It is shown in onPreExecute and dismissed by
         * onPostExecute or the fragment's onDestroy.
         */
        @Nullable
        private ProgressDialog dialog = new ProgressDialog(getContext());

        @Override
        @Nullable
        protected Void doInBackground(Void... voids) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet("https://api.example/MagicTricksMobile/themagictrickservice.php?lang=en&level=2");
            String response = null;
            try {
                // A protocol or I/O failure leaves response null, so nothing is stored and
                // onPostExecute redisplays the table as it is.
                response = EntityUtils.toString(httpClient.execute(httpGet).getEntity());
                Log.d("response", response);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Nothing is stored when another page's download filled the table first.
            if (response != null && handlerCategory.getCategoryCount() == 0) {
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
                        // The image always comes from url here, whatever the catid, and no price
                        // is read or set on the Category.
                        String url = c.getString("url");

                        String youtubeLink = c.getString("youtubelink");

                        // parent gets the same youtubelink value.
                        String parent = c.getString("youtubelink");
                        String catid = c.getString("catid");
                        String createtime = c.getString("videotime");
                        String buyUrl = c.getString("buyUrl");

                        Category category = new Category();
                        category.setName(title);
                        category.setbuyUrl(buyUrl);
                        category.setImage(url);
                        category.setYoutubeLink(youtubeLink);
                        category.setParent(parent);
                        category.setcreatetime(createtime);
                        category.setCatId(catid);
                        // One addCategory call per array element, made as soon as each entry is
                        // parsed.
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
            // The isShowing check keeps a dialog already closed by onDestroy from being dismissed
            // again.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                // Rebuilt from the database rather than from the parsed entries, so rows stored by
                // another download show too. Exceptions are swallowed, which leaves the previous
                // adapter in place.
                ArrayList<Category> categories = handlerCategory.getAllCategory();
                adapter = new CategoryAdapter(getActivity(), categories, mStrings);
                grdviewlatestvideos.setAdapter(adapter);
            } catch (Exception e) {

            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground starts, so the dialog is up for the
            // whole download.
            dialog.setMessage("Please Wait We Sync Data For You. ");
            dialog.show();
            super.onPreExecute();
        }
    }

    /**
     * Inner class that still reaches fragment state through outerFragment. Both outerFragment and
     * dialog must be assigned before execute, since onPreExecute shows dialog and both later steps
     * dereference outerFragment.
     */
    class DataFetcherTaskExistandInsert extends AsyncTask<Void, Void, Void> {
        @NonNull
        private ProgressDialog dialog;
        LatestVideosFragment outerFragment;

        @Override
        @Nullable
        protected Void doInBackground(Void... voids) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet("https://api.example/CookingAppMobile/themagictrickservice.php?lang=en&level=2");
            String response = null;
            try {
                response = EntityUtils.toString(httpClient.execute(httpGet).getEntity());
                Log.d("response", response);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // A failed download returns here, skipping the parse; onPostExecute still runs and
            // redisplays the table.
            if (response == null) {
                return null;
            }
            try {
                // Replaces the fragment's list with a new empty one. The loop below reads each
                // entry's fields but builds no Category and inserts nothing, so this task leaves
                // the database as it found it.
                outerFragment.categoryArrayList = new ArrayList<>();
                JSONObject jsonObj = new JSONObject(response);
                // Getting JSON Array node
                JSONArray countries = jsonObj.getJSONArray("countries");

                // A missing key makes getString throw, which ends the loop at that entry; since
                // nothing is stored, the only effect is the printed stack trace.
                for (int i = 0; i < countries.length(); i++) {
                    JSONObject c = countries.getJSONObject(i);

                    String title = c.getString("title");
                    String url = c.getString("url");

                    String youtubeLink = c.getString("youtubelink");

                    String parent = c.getString("youtubelink");
                    String catid = c.getString("catid");
                    String createtime = c.getString("videotime");

                }

            } catch (final JSONException e) {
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
                // All reads go through outerFragment, and the grid is refilled from the table just
                // as the download task does; exceptions are swallowed.
                ArrayList<Category> categories = outerFragment.handlerCategory.getAllCategory();
                outerFragment.adapter = new CategoryAdapter(outerFragment.getActivity(), categories, outerFragment.mStrings);
                outerFragment.grdviewlatestvideos.setAdapter(outerFragment.adapter);
            } catch (Exception e) {

            }
        }

        @Override
        protected void onPreExecute() {
            // The message is set just before show, so a dialog supplied from outside always shows
            // this text.
            dialog.setMessage("Please wait while we sync data for you.");
            dialog.show();
            super.onPreExecute();
        }
    }
}
