/*
 * Fills a list of category rows from Category records, each row with a GIF-capable image view, and
 * opens the categoriesVideos screen when a row is tapped. getView reuses rows through a tagged
 * ViewHolder. It writes each record's name, id, image URL, video link and parent into TextViews
 * and passes the image URL to ImageLoader. Unlike CategoryAdapter, it sets no typeface or
 * background colour and shows no ad, so a tap always opens the screen directly.
 */
package galvora.allrecipe.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

import galvora.allrecipe.DbHandler.Category;
import galvora.allrecipe.ImageLoader.ImageLoader;
import galvora.allrecipe.R;
import galvora.allrecipe.categoriesVideos;

public class CategoryAdapterfacebook extends BaseAdapter {
    private ArrayList<Category> listData;
    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private String[] data;


    /**
     * The list is kept by reference and must be non-null, because getCount reads its size without
     * a check.
     */
    public CategoryAdapterfacebook(Context context, ArrayList<Category> listData, String[] data) {
        this.context = context;
        this.listData = listData;
        this.imageLoader = new ImageLoader(context);
        this.data = data;
    }

    private String capitalize(String str) {
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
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

        // Inflates the GIF row layout only when no row is offered for reuse, and stores the
        // looked-up views as the row's tag.
        if (convertView == null) {

            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.facebook_list_item, null);

            holder = new ViewHolder();
            holder.textViewCateName = (TextView) convertView.findViewById(R.id.textView1);
            holder.txt_subcat_catid = (TextView) convertView.findViewById(R.id.ptxt_subcat_catid);
            holder.txt_pgpid = (TextView) convertView.findViewById(R.id.ptxt_pgpid);
            holder.txt_gpid = (TextView) convertView.findViewById(R.id.ptxt_gpid);
            // The image slot here is a GifImageView with id gify rather than the ImageView used by
            // the other category rows. GifImageView extends ImageView, so ImageLoader draws into
            // it in the same way.
            holder.img = (GifImageView) convertView.findViewById(R.id.gify);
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


        final String pgpid = model.getImage();
        final int id = model.getId();
        final String gpid = model.getYoutubeLink();
        final String pid = model.getParent();
        holder.textViewCateName.setText(name);
        // The id stored here is read back from this view when the row is tapped and sent as the
        // "catid" extra.
        holder.txt_subcat_catid.setText(catid);
        holder.txt_pgpid.setText(pgpid);
        holder.txt_gpid.setText(gpid);
        holder.txt_pid.setText(pid);


        GifImageView imageView = holder.img;
        // The image is loaded from the same URL that is shown in txt_pgpid.
        imageLoader.DisplayImage(model.getImage(), imageView);


        final View finalConvertView = convertView;
        // The listener is reattached on every bind, so the captured video link and id belong to
        // the item the row shows now.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                TextView txt_id_catVideo = (TextView) finalConvertView.findViewById(R.id.ptxt_subcat_catid);

                Intent intent = new Intent(context, categoriesVideos.class);
                intent.putExtra("catid", txt_id_catVideo.getText());
                intent.putExtra("video", gpid);
                intent.putExtra("id", id);
                intent.putExtra("page", "1");
                intent.putExtra("title", holder.textViewCateName.getText());
                // The activity is started without FLAG_ACTIVITY_NEW_TASK, so the context given to
                // the constructor must be able to start activities directly, as an Activity can.
                context.startActivity(intent);

            }
        });

        return convertView;
    }

    /**
     * Holds the row's child views for reuse; in this adapter img is a GifImageView.
     */
    class ViewHolder {

        private GifImageView img;
        private LinearLayout linearbg;
        private TextView textViewCateName, txt_subcat_catid, txt_pgpid, txt_gpid, txt_pid,txtcatname;

    }

}
