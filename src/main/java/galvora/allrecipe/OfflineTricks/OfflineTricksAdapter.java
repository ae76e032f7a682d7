/*
 * Binds a list of clsOfflineTricks to rows of the listofflinetricks layout. It reuses rows through
 * a ViewHolder kept in each row's tag and gives image loading to ImageLoader. Clicking a row opens
 * ScrollViewActivity with that tip's fields. A static click counter, shared by every adapter
 * instance, decides when an interstitial is shown first. The interstitial is requested in the
 * constructor and requested again each time one is closed.
 */
package galvora.allrecipe.OfflineTricks;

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
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Random;

import galvora.allrecipe.DbHandler.clsOfflineTricks;
import galvora.allrecipe.ImageLoader.ImageLoader;
import galvora.allrecipe.R;

class OfflineTricksAdapter extends BaseAdapter {

    /**
     * One interstitial per adapter, shared by every row's click listener.
     */
    InterstitialAd mInterstitialAd;
    Context context;
    private ArrayList<clsOfflineTricks> listData;
    private Typeface tf;
    private Typeface tf2;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    @NonNull
    private String fontPath = "museosans300.otf";
    @NonNull
    private String fontPath2 = "museosans300.otf";

    private String[] data;

    public OfflineTricksAdapter(@NonNull Context context,
                                ArrayList<clsOfflineTricks> listData,String[] data) {
        this.context = context;
        this.listData = listData;
        this.data=data;

        imageLoader=new ImageLoader(context);

        tf = Typeface.createFromAsset(context.getAssets(), fontPath);

        // Initialize the InterstitialAd.
        mInterstitialAd = new InterstitialAd(context);

        // Defined the Ad Unit ID.
        // TODO - Replace with your Ad Unit ID.
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Initiate a generic request.
        requestNewInterstitial();
    }
    /**
     * Upper-cases only the first character and leaves the rest unchanged, so "pASTA" becomes
     * "PASTA". An empty string throws StringIndexOutOfBoundsException from charAt(0).
     */
    private String capitalize(final String line) {
        return Character.toUpperCase(line.charAt(0)) + line.substring(1);
    }
    /**
     * Each character after a space separator is title-cased, and every other letter is
     * lower-cased, so "hOW to BOIL" becomes "How To Boil". Character.isSpaceChar does not match
     * tabs or newlines, so "a\tB" becomes "A\tb". Null or empty input is returned as is.
     */
    public static String convertToTitleCaseIteratingChars(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }

        StringBuilder converted = new StringBuilder();

        boolean convertNext = true;
        for (char ch : text.toCharArray()) {
            if (Character.isSpaceChar(ch)) {
                convertNext = true;
            } else if (convertNext) {
                ch = Character.toTitleCase(ch);
                convertNext = false;
            } else {
                ch = Character.toLowerCase(ch);
            }
            converted.append(ch);
        }

        return converted.toString();
    }
    /**
     * Called from the constructor and from onAdClosed, so a fresh ad is always requested after one
     * has been shown.
     */
    final void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }
    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow list order rather than the stored rows.
        return position;
    }

    @Override
    @Nullable
    public View getView(final int position, @Nullable View rowView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates its views once and caches them in a ViewHolder stored as the row's
        // tag. A recycled row gets them back from that tag.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.listofflinetricks, null);
            holder = new ViewHolder();

            holder.textViewCateName = (TextView) rowView
                    .findViewById(R.id.textView1);
            // The typeface is set only when a row is created, because recycled rows keep it.
            holder.textViewCateName.setTypeface(tf);

            holder.txt_subcat_catid = (TextView) rowView
                    .findViewById(R.id.ptxt_subcat_catid);
            holder.txt_pgpid = (TextView) rowView
                    .findViewById(R.id.ptxt_pgpid);
            holder.txt_gpid = (TextView) rowView
                    .findViewById(R.id.ptxt_gpid);
            holder.img = (ImageView) rowView
                    .findViewById(R.id.imageView1);
            holder.txt_pid = (TextView) rowView
                    .findViewById(R.id.ptxt_pid);
            holder.txtcatname=(TextView)rowView.findViewById(R.id.txtcatname);
            holder.simpleRatingBar=(RatingBar)rowView.findViewById(R.id.simpleRatingBar);

            rowView.setTag(holder);
        }else{
            holder = (ViewHolder) rowView.getTag();
        }
        final clsOfflineTricks tricks=listData.get(position);

        int id=tricks.getId();
        String catid=tricks.getCatId();
        String description=tricks.getDescription();

        String image=tricks.getImageurl();
        String title=tricks.getTitle();

        holder.textViewCateName.setText(convertToTitleCaseIteratingChars(title));
        holder.txtcatname.setText(description);
        // Category, description and image URL are also written into the row's extra text views,
        // and startVideos later reads catid and description back from them.
        holder.txt_subcat_catid.setText(catid);
        holder.txt_pgpid.setText(description);
        holder.txt_gpid.setText(image);
        holder.txt_pid.setText(image);

        Random rand = new Random();
        // nextInt(3) returns 0 to 2, so n is 3 to 5. It is drawn again on every bind, so a row's
        // rating can change when it scrolls back into view.
        int n = rand.nextInt(3) + 3;
        holder.simpleRatingBar.setRating(n);

        ImageView loader=holder.img;
        imageLoader.DisplayImage(tricks.getImageurl(),loader);
        final View rowView1 = rowView;
        // The listener is replaced on every bind and captures this bind's tricks and holder, so a
        // recycled row opens the item it now shows.
        rowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // counter is static, so it is shared by all adapters for the life of the process.
                // Click 1 opens at once; click 2 shows the ad if one is loaded, and the item opens
                // once the ad closes.
                counter=counter+1;

                // Setting a new listener on each click means onAdClosed opens the item that was
                // clicked last.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Load the next interstitial.
                        requestNewInterstitial();
                        startVideos(tricks.getImageurl(),tricks.getVideo());
                    }
                });

                // Show the interstitial on every second click, if one is loaded.
                if (counter%2 == 0 && mInterstitialAd.isLoaded()) {
                    // If no ad is loaded on an even click, the item opens at once, and the next
                    // chance for an ad is two clicks later.
                    mInterstitialAd.show();
                }else {
                    startVideos(tricks.getImageurl(),tricks.getVideo());
                }
            }

            final void startVideos(String image,String video)
            {
                // These views belong to the row as it was bound with tricks, so their text matches
                // that item.
                TextView txt_subcat_catid=(TextView)rowView1.findViewById(R.id.ptxt_subcat_catid);
                TextView txt_pgpid=(TextView)rowView1.findViewById(R.id.ptxt_pgpid);

                Intent intent = new Intent(context, ScrollViewActivity.class);
                intent.putExtra("catid", txt_subcat_catid.getText());
                intent.putExtra("video",video);
                intent.putExtra("id",id);
                intent.putExtra("desc",txt_pgpid.getText());
                intent.putExtra("Imageurl",image);
                intent.putExtra("title",holder.textViewCateName.getText());
                // NEW_TASK lets the activity start from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        return rowView;
    }

    class ViewHolder {
        TextView textViewCateName;
        private TextView txt_subcat_catid;
        private TextView txt_pgpid;
        private TextView txt_gpid;
        private ImageView img;
        private TextView txt_pid;
        private TextView txtcatname;
        private RatingBar simpleRatingBar;
        private LinearLayout linearbg;
    }

    /**
     * Package-private and static, so every OfflineTricksAdapter counts clicks together.
     */
    static int counter=0;
}
