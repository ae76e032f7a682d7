/*
 * Binds a list of Category records to RecyclerView rows held by HacksRowHolder, and styles the
 * rows at every fifth position differently from the rest. onCreateViewHolder inflates the
 * listphackscategories layout for every row. onBindViewHolder sets the text size, colour, padding,
 * image height, corner radius and typeface by position, then loads the image URL through
 * ImageLoader and fills the row's TextViews. This adapter attaches no click handling.
 */
package galvora.allrecipe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import galvora.allrecipe.DbHandler.Category;
import galvora.allrecipe.ImageLoader.ImageLoader;
import galvora.allrecipe.R;

public class HacksCategoryAdapter extends RecyclerView.Adapter<HacksRowHolder> {
    private ArrayList<Category> listData;
    private Typeface tf;
    private Typeface tf2;
    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private String[] data;
    @NonNull
    private String fontPath = "DroidSans.ttf";
    @NonNull
    private String fontPath2 = "DroidSans.ttf";

    private AdapterView.OnItemClickListener mOnItemClickListener;


    /**
     * Both typefaces are read from the same font asset; tf styles the normal rows and tf2 the
     * header rows.
     */
    public HacksCategoryAdapter(@NonNull Context context, ArrayList<Category> listData) {
        this.context = context;
        this.imageLoader = new ImageLoader(context);
        this.listData = listData;
        this.tf = Typeface.createFromAsset(context.getAssets(), fontPath2);
        this.tf2 = Typeface.createFromAsset(context.getAssets(), fontPath);
    }


    /**
     * A null list counts as empty, so RecyclerView binds nothing instead of failing.
     */
    @Override
    public int getItemCount() {
        return (listData != null) ? listData.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull HacksRowHolder holder, int i) {

        final Category category = this.listData.get(i);

        View view = holder.itemView;


        Log.w("Testing", category.getName());

        // every fifth row is shown as a large header item
        if (i % 5 == 0) {
            // Header rows at positions 0, 5, 10 and so on get 18sp black text, a 400-pixel-tall
            // image with no padding and corner radius 0, and the tf2 font.
            holder.textViewCateName.setTextSize(18);
            holder.textViewCateName.setTextColor(Color.parseColor("#000000"));
            holder.textViewCateName.setPadding(50, 20, 30, 0);
            holder.img.setPadding(0, 0, 0, 0);
            holder.img.getLayoutParams().height = 400;
            holder.img.setCornerRadius(0);
            holder.textViewCateName.setTypeface(tf2);
        } else {
            // Both branches set every one of these properties, because a holder used for a header
            // can later be rebound to a normal row and would otherwise keep the header styling.
            // For example, position 6 gets 13sp grey text, a 220-pixel-tall image inset by 40 on
            // each side, corner radius 16 and the tf font.
            holder.textViewCateName.setTextSize(13);
            holder.textViewCateName.setPadding(50, 20, 50, 0);
            holder.textViewCateName.setTextColor(Color.parseColor("#616161"));
            holder.img.getLayoutParams().height = 220;
            holder.img.setPadding(40, 0, 40, 0);
            holder.img.setCornerRadius(16);
            holder.textViewCateName.setTypeface(tf);
        }

        RoundedImageView myImage = holder.img;
        imageLoader.DisplayImage(category.getImage(), myImage);

        imageLoader.DisplayImage(category.getImage(), myImage);

        holder.textViewCateName.setText(category.getName());
        final String pgpid = category.getImage();
        final int id = category.getId();
        final String gpid = category.getYoutubeLink();
        final String pid = category.getParent();
        final String name = category.getName();
        final String catid = category.getCatId();
        holder.textViewCateName.setText(name);
        holder.txtcatname.setText(category.getcreatetime());
        // The id, image URL, video link and parent are stored in the row's TextViews alongside the
        // visible name and creation time.
        holder.txt_subcat_catid.setText(catid);
        holder.txt_pgpid.setText(pgpid);
        holder.txt_gpid.setText(gpid);
        holder.txt_pid.setText(pid);


    }



    @NonNull
    @Override
    public HacksRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType argument is ignored, so every row uses one layout and the differences
        // between rows come only from onBindViewHolder.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listphackscategories, null);
        return new HacksRowHolder(view);
    }


}
