/*
 * Shows a list of cooking tips kept in a local table reached through DBHandlerCategory, plus a
 * banner ad. onCreateView builds the list straight from the table unless the table is empty and
 * the device is online; in that case DataFetcherTask_TopCategory downloads a JSON feed, inserts
 * each entry into the table, then rebuilds the list from the table. The task reads
 * handlerCategory, listView and gify, which onCreateView sets, so it must only start after those
 * are assigned. The lifecycle overrides pass pause, resume and destroy on to the banner.
 */
package galvora.allrecipe.OfflineTricks;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import galvora.allrecipe.BroadCaster.SampleBC;
import galvora.allrecipe.DbHandler.DBHandlerCategory;
import galvora.allrecipe.DbHandler.clsOfflineTricks;
import galvora.allrecipe.R;
import galvora.allrecipe.youtube.NetworkUtils;

public class  FragmentOfflineTricks extends Fragment {

    private AdView mAdView,mAdViewtop;
    private TextView txtbrilliant,txtpolicy;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_offlinetricks, container, false);

        // The Mobile Ads SDK is initialized before the banner's first loadAd call.
        MobileAds.initialize(getContext(), getString(R.string.AppID));
        mAdView =(AdView)v.findViewById(R.id.ad_view_topcat);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The fragment object survives configuration changes, but its view does not, so
        // onCreateView still runs again and rebuilds every view field.
        setRetainInstance(true);
        handlerCategory=new DBHandlerCategory(getActivity());
        NetworkUtils networkUtils=new NetworkUtils(getActivity());

        listView = (ListView) v.findViewById(R.id.left_drawer);
        externalfontbrilliant = "ExternalFonts/TitilliumWeb-Light.ttf";

        // Objects.requireNonNull needs API 19; below that, FontLoaderTypefaceBrilliant stays null
        // when it is passed to setTypeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            FontLoaderTypefaceBrilliant= Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(),externalfontbrilliant);
        }

        txtbrilliant = (TextView) v.findViewById(R.id.txtbrilliant);
        txtpolicy = (TextView) v.findViewById(R.id.txtpolicy);
        txtbrilliant.setText("Brilliant, right?");
        txtbrilliant.setTypeface(FontLoaderTypefaceBrilliant);

        gify=(GifImageView)v.findViewById(R.id.gify);

        // A download runs only when the table is empty and the network is up. When rows already
        // exist, they are shown without any refresh. When the table is empty and the device is
        // offline, the else branch shows an empty list.
        if(handlerCategory.getOfflineCount()==0 && networkUtils.isConnectingToInternet()) {
            new DataFetcherTask_TopCategory().execute();
        }else {
            // Any exception while building the adapter is swallowed, and the list then keeps
            // whatever adapter it had before.
            try {
                ArrayList<clsOfflineTricks> offlineTricks = handlerCategory.getAllOfflineTricks();
                adapter = new OfflineTricksAdapter(getActivity(), offlineTricks, mStrings);
                listView.setAdapter(adapter);
            }catch (Exception a){}
        }

        return v;
    }

    /**
     * Schedules a repeating broadcast to SampleBC. FLAG_UPDATE_CURRENT with request code 0 gives
     * back the same PendingIntent on every call, and AlarmManager replaces an alarm that has an
     * equal PendingIntent, so repeated calls never stack alarms.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void StartBroadCast()
    {
        Intent intent = new Intent(getContext(), SampleBC.class);
        PendingIntent sender = PendingIntent.getBroadcast(getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        //Get the AlarmManager Service
        AlarmManager am = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am = (AlarmManager) Objects.requireNonNull(getContext()).getSystemService(Context.ALARM_SERVICE);
        }

        // First alarm five seconds from now
        long cureenttime=Calendar.getInstance().getTimeInMillis();
        cureenttime+=5000;

        // Repeating every 5000 seconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The interval 1000 * 5000 is computed in int as 5,000,000 ms, which fits well under
            // 2^31, and it is then widened to long. RTC_WAKEUP wakes the device when the alarm
            // fires.
            Objects.requireNonNull(am).setRepeating(AlarmManager.RTC_WAKEUP, cureenttime,
                    (1000 * 5000), sender);
        }

    }
    /**
     * An inner, non-static class, so it can use the fragment's fields. onPreExecute and
     * onPostExecute run on the UI thread around doInBackground, which runs off it.
     */
    class DataFetcherTask_TopCategory extends AsyncTask<Void, Void, Void> {
        /**
         * Stays null when the request throws, and a null value skips parsing entirely.
         */
        String results;
        @Override
        protected Void doInBackground(Void... params) {

            String url="http://cookingapp.example/CookingAppMobile/offlinetricks.php?lang=en&level=0";

            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(url);

            try {
                HttpResponse response = httpClient.execute(httpGet);
                HttpEntity entity = response.getEntity();
                results = EntityUtils.toString(entity);
                Log.d("response",results);
            } catch (ClientProtocolException e) {
                // Signals error in http protocol
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Nothing is stored when a download started for an earlier view of this page filled
            // the table first.
            if(results !=null && handlerCategory.getOfflineCount() == 0) {
                try {
                    offlineTricksList = new ArrayList<>();
                    JSONObject jsonRootObject = new JSONObject(results);
                    // The feed must be a root object holding a "Feeds" array. getString throws
                    // JSONException when any of the five keys is missing from an entry.
                    JSONArray jsonArray = jsonRootObject.getJSONArray("Feeds");

                    for (int j = 0; j < jsonArray.length(); j++) {

                        JSONObject feed = jsonArray.getJSONObject(j);

                        String title = feed.getString("title");
                        String imageurl = feed.getString("ImageUrl");
                        String desc = feed.getString("Description");
                        String video = feed.getString("YoutubeVideo");
                        String catid = feed.getString("Category");

                        clsOfflineTricks offlineTricks=new clsOfflineTricks();
                        offlineTricks.setTitle(title);
                        offlineTricks.setCatId(catid);
                        offlineTricks.setDescription(desc);
                        offlineTricks.setVideo(video);
                        offlineTricks.setImageurl(imageurl);

                        // Each entry is inserted as it is parsed.
                        handlerCategory.AddOfflineTricks(offlineTricks);

                    }
                } catch (JSONException e) {
                    // A JSONException ends the loop, but entries inserted before it remain. For
                    // example, with 5 entries where the third is bad, 2 rows stay, the table is no
                    // longer empty, and later views will not download again.
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);

            try{
                // Runs whether the download worked or not. The list is rebuilt from the table, so
                // it shows whatever rows were stored, possibly none.
                gify.setVisibility(View.GONE);

                ArrayList<clsOfflineTricks> offlineTricks=handlerCategory.getAllOfflineTricks();
                adapter=new OfflineTricksAdapter(getActivity(),offlineTricks,mStrings);
                listView.setAdapter(adapter);
            }catch (Exception a){}
        }
        @Override
        protected void onPreExecute() {
            // Shows the progress GIF before the background work begins.
            gify.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }
    @Override
    public void onDestroy() {
        // The null check covers a fragment whose view was never created. The banner is released
        // before the superclass tears down the fragment.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The ad is paused before the superclass pause, and resumed in onResume only after the
        // superclass resume.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    private static final String APP_PNAME = "galvora.cookingapp";

    private GifImageView gify;

    private static final int menu_Great = 0;

    private static final int menu_Complain = 1;

    private static final int SEARCH = 2;

    /**
     * Assigned in onCreateView. Both the list-building code and the background task read and write
     * rows through it.
     */
    @Nullable
    private DBHandlerCategory handlerCategory;

    @Nullable
    private OfflineTricksAdapter adapter;

    private ArrayList<clsOfflineTricks> offlineTricksList;
    private ListView listView;
    @NonNull
    private static String LOG_TAG = "EXAMPLE";

    private Typeface FontLoaderTypefaceBrilliant;

    private String externalfontbrilliant;

    /**
     * Passed unchanged to each OfflineTricksAdapter as its data array.
     */
    private String[] mStrings;
}
