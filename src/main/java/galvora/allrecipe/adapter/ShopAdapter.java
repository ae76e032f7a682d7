package galvora.allrecipe.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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

public class ShopAdapter extends BaseAdapter {

    /**
     * Used both to build the confirmation dialog and to start activities; every intent started
     * from it sets FLAG_ACTIVITY_NEW_TASK.
     */
    Context context;
    private ArrayList<Category> listData;
    private String[] data;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    @NonNull
    private String fontPath = "ExternalFonts/TitilliumWeb-Light.ttf";
    @NonNull
    private String fontPath2 = "museosans300.otf";
    private Typeface tf, tf2;
    /**
     * One ad object per adapter, and its listener is swapped by each row tap and by the dialog's
     * YES path, so whichever was set last decides what closing the ad does.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Static and package-visible, so one tally is shared by every ShopAdapter and goes up by one
     * on each row tap.
     */
    static int counter;

    public ShopAdapter(@NonNull final Context aContext, ArrayList<Category> listData, String[] datas) {
        this.context = aContext;
        this.listData = listData;
        this.data = datas;

        imageLoader = new ImageLoader(this.context);
        // The names cross: tf is built from fontPath2 and tf2 from fontPath, and tf is the one set
        // on row titles.
        tf = Typeface.createFromAsset(this.context.getAssets(), fontPath2);
        tf2 = Typeface.createFromAsset(this.context.getAssets(), fontPath);

        mInterstitialAd = new InterstitialAd(aContext);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // The first ad load starts here, so an ad may be ready by the first tap.
        requestNewInterstitial();
    }

    private String capitalize(String myString) {
        // Upper-cases only the first character, e.g. "milk" becomes "Milk"; an empty string makes
        // charAt(0) throw StringIndexOutOfBoundsException.
        return Character.toUpperCase(myString.charAt(0)) + myString.substring(1);
    }

    /**
     * Asks before leaving the app for the item's external buy page; NO only closes the dialog,
     * while YES opens category.getbuyUrl().
     */
    final void ShoppingRedirect(final Category category) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Are you sure you want to leave this app?");
        builder.setMessage("You will be redirected to 3rd party site.");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@NonNull DialogInterface dialog, int which) {

                // An ad that is already loaded is shown over the browser launch. Its listener only
                // loads the next ad, so closing it does not ask about the redirect again.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestNewInterstitial();
                        }
                    });
                    mInterstitialAd.show();
                }

                // Uri.parse does not check the address, and if no app can handle the resulting
                // VIEW intent, startActivity throws ActivityNotFoundException.
                Uri webAddress = Uri.parse(category.getbuyUrl());
                Intent gotoBuy = new Intent(Intent.ACTION_VIEW, webAddress);
                // NEW_TASK lets context start the browser activity even when it is not an
                // Activity.
                gotoBuy.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(gotoBuy);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@NonNull DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Each call builds a fresh default request; it runs at construction and after every ad close,
     * so a new ad can load before the next tap.
     */
    final void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Child views of one inflated row, kept in the row's tag so that recycled rows skip the
     * findViewById lookups.
     */
    class ViewHolder {
        private ImageView img;
        private LinearLayout linearbg;
        private Button shop;
        TextView textViewCateName;
        private TextView txt_pgpid, txt_pid, txt_gpid, txt_subcat_catid, txtcatname, txtprice;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int arg0) {
        return listData.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Nullable
    @Override
    public View getView(int position, @Nullable View view, ViewGroup parent) {

        final ViewHolder holder;
        // A null view means no recycled row is available, so one is inflated and its children are
        // found once; otherwise the cached holder is taken from the tag.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.shop_listitem, null);
            holder = new ViewHolder();
            holder.textViewCateName = (TextView) view.findViewById(R.id.textView1);
            holder.txt_subcat_catid = (TextView) view.findViewById(R.id.ptxt_subcat_catid);
            holder.txt_pgpid = (TextView) view.findViewById(R.id.ptxt_pgpid);
            holder.txt_gpid = (TextView) view.findViewById(R.id.ptxt_gpid);
            holder.img = (ImageView) view.findViewById(R.id.imageView1);
            holder.txt_pid = (TextView) view.findViewById(R.id.ptxt_pid);
            holder.txtcatname = (TextView) view.findViewById(R.id.txtcatname);
            holder.txtprice = (TextView) view.findViewById(R.id.txtprice);
            holder.linearbg = (LinearLayout) view.findViewById(R.id.linearbg); //linearbg
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // category and holder are final so the click listener can capture them; holder belongs to
        // a recycled row, so any text read from it at tap time is whatever that row currently
        // shows.
        final Category category = listData.get(position);
        final String title = category.getName();
        final String catId = category.getCatId();
        final String listback = category.getImage();
        final int id = category.getId();
        String buyUrl = category.getbuyUrl();
        final String listgp = category.getYoutubeLink();
        final String listparent = category.getParent();

        holder.textViewCateName.setText(title);
        holder.textViewCateName.setTypeface(tf);
        // In this layout, txtcatname shows the item's creation time, not a category name.
        holder.txtcatname.setText(category.getcreatetime());
        holder.txt_subcat_catid.setText(catId);
        holder.txt_pgpid.setText(listback);
        holder.txt_gpid.setText(listgp);
        holder.txt_pid.setText(listparent);
        // The price view always shows the fixed label "Buy Now", whatever the item's price is.
        holder.txtprice.setText("Buy Now");

        ImageView imageView = holder.img;
        // The image URL comes from getImage, the same value shown in txt_pgpid.
        imageLoader.DisplayImage(listback, imageView);

        // Captured so the listener can read the category id back from this row's own
        // ptxt_subcat_catid view.
        final View itemView = view;
        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so a tap always acts on the category bound last.
        view.setOnClickListener(
                new View.OnClickListener() {
                    // Opens the item's video page.
                    private void startVideos() {
                        // The id is read back from the row's text view rather than taken from the
                        // captured catId, and both hold the value set during this bind.
                        TextView catIdView = (TextView) itemView.findViewById(R.id.ptxt_subcat_catid);
                        Intent intent = new Intent(context, categoriesVideos.class);
                        intent.putExtra("catid", catIdView.getText());
                        intent.putExtra("video", listgp);
                        intent.putExtra("id", id);
                        intent.putExtra("buyUrl", category.getbuyUrl());
                        intent.putExtra("price", category.getPrice());
                        intent.putExtra("page", "1");
                        intent.putExtra("isBuy", true);
                        intent.putExtra("title", holder.textViewCateName.getText());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onClick(View v) {
                        counter++;
                        // The listener is set before the isLoaded check, so if the ad shows,
                        // closing it both starts the next load and opens the redirect dialog.
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                requestNewInterstitial();
                                ShoppingRedirect(category);
                            }
                        });
                        // Without a loaded ad the dialog opens at once, so either path reaches
                        // ShoppingRedirect once per tap.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            ShoppingRedirect(category);
                        }
                    }
                }
        );

        return view;

    }

}
