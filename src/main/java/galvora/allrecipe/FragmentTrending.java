/*
 * Shows seven fixed cards, each opening categoriesVideos with its own hard-coded video id and
 * numbered title, along with a banner ad and a full-screen interstitial ad. onCreateView builds
 * the interstitial and starts its first load, loads the banner, then binds one click listener per
 * card. Each listener bumps a counter shared by every instance of this class and shows the
 * interstitial on even counts once an ad has loaded. It then starts the activity whether or not
 * the ad was shown. onResume and onDestroy forward only to the banner; the interstitial gets no
 * lifecycle calls.
 */
package galvora.allrecipe;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class FragmentTrending extends Fragment {
    @NonNull
    private String[] mStrings = {};
    /**
     * Seven cards looked up in onCreateView, whose listeners differ only in the video and title
     * extras. Each id must exist in trendingfragment, or the setOnClickListener call on the null
     * result throws.
     */
    private CardView cardView,cardView2,cardView4,cardView5,cardView7,cardView8,card_view71;
    private AdView mAdView;
    private AdView mAdViewtop;
    /**
     * Created in onCreateView before the first load request; requestNewInterstitial and every
     * click listener dereference it, so none of them may run before that.
     */
    @Nullable
    private InterstitialAd mInterstitialAd;
    /**
     * Static, so taps on any instance of this fragment share one count, including an instance
     * built again when the activity is recreated; the count starts at 0 for the process. Past
     * Integer.MAX_VALUE it wraps to Integer.MIN_VALUE, which is even, so the odd/even alternation
     * still holds.
     */
    private static int counter;
    /**
     * Masks screenLayout down to its size bits and compares them with the LARGE constant, so large
     * and xlarge screens give true and small, normal or undefined sizes give false.
     */
    public static Boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    /**
     * Builds a fresh default request on each call. It runs once at view creation and again from
     * onAdClosed, so after each shown ad the next one starts loading.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
@NonNull
private static String LOG_TAG = "EXAMPLE";
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.trendingfragment,
                container, false);
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Reloading on close keeps a later ad available; without it the interstitial could be
        // shown at most once per onCreateView.
        mInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        // Loading runs in the background, so an even tap made before it finishes finds isLoaded
        // false and shows no ad.
        requestNewInterstitial();
        mAdView = (AdView) rootView.findViewById(R.id.ad_view_trending);
        // Initializes the ads SDK with the app id from the AppID string resource on every view
        // creation.
        MobileAds.initialize(getContext(), getString(R.string.AppID));
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        cardView = (CardView) rootView.findViewById(R.id.card_view);
        cardView2 = (CardView) rootView.findViewById(R.id.card_view2);
        cardView4 = (CardView) rootView.findViewById(R.id.card_view4);
        cardView5 = (CardView) rootView.findViewById(R.id.card_view5);
        cardView7 = (CardView) rootView.findViewById(R.id.card_view7);
        cardView8 = (CardView) rootView.findViewById(R.id.card_view8);
        card_view71 = (CardView) rootView.findViewById(R.id.card_view71);

        // All seven listeners follow the same order: set the same catid, id and page strings plus
        // their own video and title, count the tap, maybe show the ad, then start
        // categoriesVideos.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),categoriesVideos.class);
                intent.putExtra("catid", "0");
                intent.putExtra("video", "PNDjg3409BI");
                intent.putExtra("id","0");
                intent.putExtra("page","1");
                intent.putExtra("title","1. Peel a banana to reveal it's pre-sliced.");
                // Example: the counter starts at 0, so the first tap makes it 1, odd, and shows no
                // ad; the second makes it 2, even, and shows the ad if it has loaded. If the ad is
                // still loading on that tap, none appears, and the next chance is the fourth tap
                // on any card.
                counter = counter + 1;
                // check if you need to show the ad
                if (counter % 2 == 0 && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                // Reached on every tap, whether or not the ad was shown, so the ad never replaces
                // the navigation.
                getContext().startActivity(intent);
            }
        });
        cardView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),categoriesVideos.class);
                intent.putExtra("catid", "0");
                intent.putExtra("video", "o0rQKaTHSoA");
                intent.putExtra("id","0");
                intent.putExtra("page","1");
                intent.putExtra("title","2. Stick a pencil up your nose and pull it out the side of your head.");
                counter = counter + 1;
                // check if you need to show the ad
                if (counter % 2 == 0 && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                getContext().startActivity(intent);
            }
        });

        cardView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),categoriesVideos.class);
                intent.putExtra("catid", "0");
                intent.putExtra("video", "TJdWOJrDEGc");
                intent.putExtra("id","0");
                intent.putExtra("page","1");
                intent.putExtra("title","3. Pass a coin through a table.");
                counter = counter + 1;
                // check if you need to show the ad
                if (counter % 2 == 0 && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                getContext().startActivity(intent);
            }
        });

        cardView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),categoriesVideos.class);
                intent.putExtra("catid", "0");
                intent.putExtra("video", "V3NljG-mpBg");
                intent.putExtra("id","0");
                intent.putExtra("page","1");
                intent.putExtra("title","4. Make a ring defy gravity by rising up a string.");
                counter = counter + 1;
                // check if you need to show the ad
                if (counter % 2 == 0 && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                getContext().startActivity(intent);
            }
        });

        cardView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),categoriesVideos.class);
                intent.putExtra("catid", "0");
                intent.putExtra("video", "V-f_SWEie8o");
                intent.putExtra("id","0");
                intent.putExtra("page","1");
                intent.putExtra("title","5. Crack an apple in half with your bare hands.");
                counter = counter + 1;
                // check if you need to show the ad
                if (counter % 2 == 0 && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                getContext().startActivity(intent);
            }
        });
        cardView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),categoriesVideos.class);
                intent.putExtra("catid", "0");
                intent.putExtra("video", "qRbFozzJFK8");
                intent.putExtra("id","0");
                intent.putExtra("page","1");
                intent.putExtra("title","6. Make a coffee cup float in the air.");
                counter = counter + 1;
                // check if you need to show the ad
                if (counter % 2 == 0 && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                getContext().startActivity(intent);
            }
        });
        card_view71.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),categoriesVideos.class);
                intent.putExtra("catid", "0");
                intent.putExtra("video", "PytQASvCKk4");
                intent.putExtra("id","0");
                intent.putExtra("page","1");
                intent.putExtra("title","7. Levitate.");
                counter = counter + 1;
                // check if you need to show the ad
                if (counter % 2 == 0 && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                getContext().startActivity(intent);
            }
        });

        return rootView;

    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed without its view ever being built; the banner
        // is released before the fragment's own teardown runs.
        if (mAdView != null)
        {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is null until the first onCreateView, so it is resumed only once it exists.
        if (mAdView != null)
        {
            mAdView.resume();
        }
    }

}
