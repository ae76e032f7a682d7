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
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import galvora.allrecipe.DbHandler.Category;
import galvora.allrecipe.ImageLoader.ImageLoader;
import galvora.allrecipe.R;

public class RelatedVideoAdapter extends BaseAdapter {

    private ImageLoader imageLoader;
    private String[] data;
    private ArrayList<Category> listData;

    private Context context;
    private DisplayImageOptions options;
    @NonNull
    private String fontPath = "Roboto-Regular.ttf";
    private Typeface tf;

    /**
     * The typeface and image loader are built once here and shared by every row this adapter
     * binds.
     */
    public RelatedVideoAdapter(Context aContext, ArrayList<Category> listData, String[] datas) {

        this.context = aContext;
        this.listData = listData;
        this.data = datas;

        tf = Typeface.createFromAsset(this.context.getAssets(), fontPath);
        imageLoader = new ImageLoader(this.context);

    }


    @Override
    public int getCount() {
        // The row count follows listData directly, so a null list makes this throw
        // NullPointerException.
        return listData.size();
    } //end of getCount

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    } //end of getItem

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable across a reorder of listData.
        return position;
    } // end of getItemId

    @Nullable
    @Override
    public View getView(final int position, @Nullable View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no recycled view, the row is inflated and every child is found once; the holder is
        // then kept on the view's tag for later calls.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.randomvideolistitem, null);
            holder = new ViewHolder();
            holder.textViewCateName = (TextView) convertView.findViewById(R.id.textView1);
            holder.txtcatname = (TextView) convertView.findViewById(R.id.txtcatname);
            holder.txt_subcat_catid = (TextView) convertView.findViewById(R.id.ptxt_subcat_catid);
            holder.txt_pgpid = (TextView) convertView.findViewById(R.id.ptxt_pgpid);
            holder.txt_gpid = (TextView) convertView.findViewById(R.id.ptxt_gpid);
            holder.img = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.txt_pid = (TextView) convertView.findViewById(R.id.ptxt_pid);
            holder.duration = (TextView) convertView.findViewById(R.id.duration);
            convertView.setTag(holder);

        } else {
            // A recycled row already has its holder, so no findViewById calls are repeated on this
            // path.
            holder = (ViewHolder) convertView.getTag();
        }

        // position must lie in 0..getCount()-1; listData.get throws for anything outside that
        // range.
        Category category = listData.get(position);
        final String title = category.getName();

        final String catId = category.getCatId();
        final String listback = category.getImage();
        final String listgp = category.getYoutubeLink();
        final String listparent = category.getParent();

        // Every bound field is set on each call, including for recycled rows, so no text from the
        // row's earlier item is left in the reused views.
        holder.textViewCateName.setText(title);
        holder.txt_subcat_catid.setText(catId);
        holder.txt_pgpid.setText(listback);
        holder.txt_gpid.setText(listgp);
        holder.txt_pid.setText(listparent);
        holder.txtcatname.setText(category.getcatname());
        // The font is applied on each bind, which covers both freshly inflated and recycled rows.
        holder.textViewCateName.setTypeface(tf);

        //download and display image from url
        // The image URL is both shown as text and passed to the image loader.
        imageLoader.DisplayImage(listback, holder.img);


        return convertView;
    } //end of getView

    class ViewHolder {
        private ImageView img;
        /**
         * Several of these text views hold raw values such as links and ids rather than display
         * text, so a row keeps its item's data in its own views.
         */
        private TextView textViewCateName, txtcatname, txt_pgpid, txt_subcat_catid, txt_gpid, txt_pid, duration;
    } //end of ViewHolder

}
