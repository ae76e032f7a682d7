package galvora.allrecipe.adapter;

import android.content.Context;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import galvora.allrecipe.DbHandler.clsOptions;
import galvora.allrecipe.ImageLoader.ImageLoader;
import galvora.allrecipe.R;

public class QuizAdapter extends BaseAdapter {

    private InterstitialAd mInterstitialAd;
    private ImageLoader imageLoader;
    /**
     * Static, so one count is shared by every QuizAdapter instance rather than kept per list.
     */
    public static int counter;
    private String[] data;
    private ArrayList<clsOptions> listData;
    private Context context;
    private DisplayImageOptions options;
    @NonNull
    private String fontPath = "museosans300.otf";
    @NonNull
    private String fontPath2 = "museosans300.otf";
    private Typeface tf, tf2;


    public QuizAdapter(@NonNull final Context aContext, ArrayList<clsOptions> listData, String[] datas) {

        this.context = aContext;
        this.listData = listData;
        this.data = datas;

        imageLoader = new ImageLoader(this.context);
        // Typefaces are created once per adapter instead of on every getView, so binding a row
        // does no asset work.
        tf = Typeface.createFromAsset(this.context.getAssets(), fontPath2);
        tf2 = Typeface.createFromAsset(this.context.getAssets(), fontPath);
        mInterstitialAd = new InterstitialAd(aContext);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // The ad load starts at construction, and nothing else in this class asks for another.
        requestNewInterstitial();
    }

    private String capitalize(String myString) {
        // Upper-cases only the first character, e.g. "apple" becomes "Apple"; an empty string
        // makes charAt(0) throw StringIndexOutOfBoundsException.
        return Character.toUpperCase(myString.charAt(0)) + myString.substring(1);
    }


    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public int getCount() {
        return listData.size();
    } //end of getCount

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    } //end of getItem

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if listData is reordered.
        return position;
    } // end of getItemId

    @Nullable
    @Override
    public View getView(final int position, @Nullable View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so one is inflated and its children
        // are looked up once; otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.quizitems, null);
            holder = new ViewHolder();
            holder.textViewCateName = (TextView) convertView.findViewById(R.id.textView1);
            holder.textViewCateName.setTypeface(tf);
            holder.img = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.linearbg = (LinearLayout) convertView.findViewById(R.id.linearbg); //linearbg
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // position must be in 0..getCount()-1, or get throws IndexOutOfBoundsException.
        clsOptions category = listData.get(position);
        final String title = category.getCorrectOne();
        final int id = category.getId();


        holder.textViewCateName.setText(title);
        ImageView imageView = holder.img;
        // The row's image location is taken from getOption1() and handed to the loader together
        // with this row's ImageView.
        imageLoader.DisplayImage(category.getOption1(), imageView);

        return convertView;
    } //end of getView

    class ViewHolder {
        private ImageView img;
        private TextView textViewCateName;
        private LinearLayout linearbg;
    } //end of ViewHolder


}
