/*
 * Fills a list of category rows from Category records and opens the categoriesVideos screen when a
 * row is tapped, showing an interstitial ad on every second tap. getView inflates or reuses a row
 * and caches its child views in a ViewHolder. It then writes the record's fields into visible and
 * hidden TextViews, picks a background colour from the category id and hands the image URL to
 * ImageLoader. The constructor loads the first ad, and each time a shown ad is closed a new one is
 * requested before the screen opens, so an ad can be ready for a later tap. The tap counter is
 * static, so every instance of this adapter shares it.
 */
package galvora.allrecipe.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import galvora.allrecipe.DbHandler.Category;
import galvora.allrecipe.ImageLoader.ImageLoader;
import galvora.allrecipe.R;
import galvora.allrecipe.categoriesVideos;

public class CategoryAdapter extends BaseAdapter {
    /**
     * Counts row taps across all instances of the adapter because it is static; its parity decides
     * whether an ad may be shown, and it is never reset.
     */
    private static int counter = 0;
    private ArrayList<Category> listData;
    private Typeface tf;
    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private String[] data;
    @NonNull
    private String fontPath = "museosans300.otf";
    @NonNull
    private String fontPath2 = "museosans300.otf";
    private Typeface tf2;
    private InterstitialAd mInterstitialAd;

    /**
     * The context must be non-null because the fonts, the image loader and the ad are all built
     * from it. The list is kept by reference, so the adapter always reads its current contents,
     * and it must not be null when getCount runs.
     */
    public CategoryAdapter(@NonNull Context context, ArrayList<Category> listData, String[] data) {
        this.context = context;
        this.listData = listData;
        this.data = data;
        this.imageLoader = new ImageLoader(context);
        this.tf = Typeface.createFromAsset(context.getAssets(), fontPath2);
        this.tf2 = Typeface.createFromAsset(context.getAssets(), fontPath);
        this.mInterstitialAd = new InterstitialAd(this.context);
        this.mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        requestNewInterstitial();
    }

    private String capitalize(String str) {
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }


    /**
     * Starts loading a fresh interstitial. It runs once at construction and again after each ad is
     * closed, so that a loaded ad can be available for a later even-numbered tap.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        this.mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public int getCount() {
        return this.listData.size();
    }

    @Override
    public Object getItem(int position) {
        return this.listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Nullable
    @Override
    public View getView(final int position, @Nullable View convertView, ViewGroup parent) {

        final ViewHolder holder;

        // A row is inflated only when there is no view to reuse; the found child views are stored
        // as the row's tag, so a reused row skips the lookups.
        if (convertView == null) {

            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.listpcategories, null);

            holder = new ViewHolder();
            holder.textViewCateName = (TextView) convertView.findViewById(R.id.textView1);
            holder.textViewCateName.setTypeface(tf);
            holder.txt_subcat_catid = (TextView) convertView.findViewById(R.id.ptxt_subcat_catid);
            holder.txt_pgpid = (TextView) convertView.findViewById(R.id.ptxt_pgpid);
            holder.txt_gpid = (TextView) convertView.findViewById(R.id.ptxt_gpid);
            holder.img = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.txt_pid = (TextView) convertView.findViewById(R.id.ptxt_pid);
            holder.txtcatname = (TextView) convertView.findViewById(R.id.txtcatname);
            holder.linearbg = (LinearLayout) convertView.findViewById(R.id.linearbg);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Category model = listData.get(position);


        String name = model.getName();
        final String catid = model.getCatId();


        // Only ids "1" to "10" set a colour, and "2" and "9" share lightgray. Any other id leaves
        // the background untouched, so a reused row keeps the colour of the item it showed before.
        // A null id throws a NullPointerException here.
        if (catid.equalsIgnoreCase("1")) {
            holder.linearbg.setBackgroundResource(R.color.orange);
        }
        if (catid.equalsIgnoreCase("2")) {
            holder.linearbg.setBackgroundResource(R.color.lightgray);
        }
        if (catid.equalsIgnoreCase("3")) {
            holder.linearbg.setBackgroundResource(R.color.colorPrimary);
        }
        if (catid.equalsIgnoreCase("4")) {
            holder.linearbg.setBackgroundResource(R.color.SteelBlue);
        }
        if (catid.equalsIgnoreCase("5")) {
            holder.linearbg.setBackgroundResource(R.color.Salmon);
        }
        if (catid.equalsIgnoreCase("6")) {
            holder.linearbg.setBackgroundResource(R.color.OliveDrab);
        }
        if (catid.equalsIgnoreCase("7")) {
            holder.linearbg.setBackgroundResource(R.color.DarkGoldenrod);
        }
        if (catid.equalsIgnoreCase("8")) {
            holder.linearbg.setBackgroundResource(R.color.DarkRed);
        }
        if (catid.equalsIgnoreCase("9")) {
            holder.linearbg.setBackgroundResource(R.color.lightgray);
        }
        if (catid.equalsIgnoreCase("10")) {
            holder.linearbg.setBackgroundResource(R.color.Orange);
        }

        final String pgpid = model.getImage();
        final int id = model.getId();
        final String gpid = model.getYoutubeLink();
        final String pid = model.getParent();
        holder.textViewCateName.setText(name);
        holder.txtcatname.setText(model.getcreatetime());
        // The category id is written into a TextView that the click handler later reads back as
        // the "catid" extra.
        holder.txt_subcat_catid.setText(catid);
        holder.txt_pgpid.setText(pgpid);
        holder.txt_gpid.setText(gpid);
        holder.txt_pid.setText(pid);

        ImageView imageView = holder.img;
        // The image is keyed by its URL, not by the category id.
        imageLoader.DisplayImage(pgpid, imageView);


        // The row is copied to a final local so the anonymous listener can reach it. The listener
        // is replaced on every bind, so it holds the values of the item the row shows now.
        final View finalConvertView = convertView;
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                counter++;
                // A new listener is set on each tap and replaces the previous one, so closing the
                // ad opens the screen for the row tapped most recently.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();
                        startVideos();
                    }
                });

                // Tap 1 (counter 1) opens the screen at once. Tap 2 (counter 2) shows the ad if
                // one has finished loading and otherwise also opens the screen at once; when the
                // ad is shown, the screen opens only from onAdClosed.
                if (counter % 2 == 0 && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startVideos();
                }


            }

            // Builds the intent from the row's shown id and name text, plus the captured video
            // link and id, with page always "1". FLAG_ACTIVITY_NEW_TASK lets the activity start
            // from a context that is not an Activity.
            private void startVideos() {
                TextView txt_id_catVideo = (TextView) finalConvertView.findViewById(R.id.ptxt_subcat_catid);

                Intent intent = new Intent(context, categoriesVideos.class);
                intent.putExtra("catid", txt_id_catVideo.getText());
                intent.putExtra("video", gpid);
                intent.putExtra("id", id);
                intent.putExtra("page", "1");
                intent.putExtra("title", holder.textViewCateName.getText());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });

        return convertView;
    }

    /**
     * Keeps the row's child views so that a reused row does not call findViewById again.
     */
    class ViewHolder {

        private ImageView img;
        private LinearLayout linearbg;
        private TextView textViewCateName, txt_subcat_catid, txt_pgpid, txt_gpid, txt_pid,txtcatname;

    }

}
