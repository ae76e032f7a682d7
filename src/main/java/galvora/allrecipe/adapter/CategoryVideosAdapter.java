/*
 * Shows the video entries of a category as rows in the same listpcategories layout that
 * CategoryAdapter uses. Names are rewritten to title case and drawn in a font loaded from assets.
 * getView reuses rows through a tagged ViewHolder, writes each Category record's fields into the
 * row's TextViews and gives the image URL to ImageLoader. It attaches no click listener and sets
 * no background colour.
 */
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import galvora.allrecipe.DbHandler.Category;
import galvora.allrecipe.ImageLoader.ImageLoader;
import galvora.allrecipe.R;

public class CategoryVideosAdapter extends BaseAdapter {
    private ArrayList<Category> listData;
    private Typeface tf;
    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private String[] data;
    @NonNull
    private String fontPath = "SamsungSans-Medium.ttf";


    /**
     * Loads the typeface once from the font asset. Typeface.createFromAsset throws when the asset
     * is missing, so construction then fails.
     */
    public CategoryVideosAdapter(Context context, ArrayList<Category> listData, String[] data) {
        this.context = context;
        this.listData = listData;
        this.data = data;
        this.tf = Typeface.createFromAsset(context.getAssets(), fontPath);
        imageLoader = new ImageLoader(context);
    }

    /**
     * Capitalises the first letter after each space character and lowercases every other letter,
     * so "hELLO  wORLD" becomes "Hello  World" with both spaces kept. Only Character.isSpaceChar
     * separators start a new word, so a tab does not: "a\tb" becomes "A\tb". Null and empty input
     * are returned unchanged.
     */
    public static String convertToTitleCaseIteratingChars(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }

        StringBuilder converted = new StringBuilder();

        // Starts as true so the first character is title-cased even when the text has no leading
        // space.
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
    public View getView(int position, @Nullable View convertView, ViewGroup parent) {

        final ViewHolder holder;

        if (convertView == null) {

            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.listpcategories, null);

            holder = new ViewHolder();
            holder.textViewCateName = (TextView) convertView.findViewById(R.id.textView1);
            holder.textViewCateName.setTypeface(tf);
            holder.txtcatname = (TextView) convertView.findViewById(R.id.txtcatname);
            holder.txt_subcat_catid = (TextView) convertView.findViewById(R.id.ptxt_subcat_catid);
            holder.txt_pgpid = (TextView) convertView.findViewById(R.id.ptxt_pgpid);
            holder.txt_gpid = (TextView) convertView.findViewById(R.id.ptxt_gpid);
            holder.img = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.txt_pid = (TextView) convertView.findViewById(R.id.ptxt_pid);
            holder.linearbg = (LinearLayout) convertView.findViewById(R.id.linearbg);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The font is set again on every bind, so a reused row always shows this font.
        holder.textViewCateName.setTypeface(tf);
        Category model = listData.get(position);
        final String catid = model.getCatId();
        String name = model.getName();
        final String pgpid = model.getImage();
        final String gpid = model.getYoutubeLink();
        final String pid = model.getParent();
        // Only the visible name is title-cased; the id, URL, link, parent and time are shown as
        // stored.
        holder.textViewCateName.setText(convertToTitleCaseIteratingChars(name));
        holder.txtcatname.setText(model.getcreatetime());
        holder.txt_subcat_catid.setText(catid);
        holder.txt_pgpid.setText(pgpid);
        holder.txt_gpid.setText(gpid);
        holder.txt_pid.setText(pid);

        ImageView imageView = holder.img;
        imageLoader.DisplayImage(pgpid, imageView);


        return convertView;
    }

    /**
     * Caches the row's views. linearbg is looked up, but this adapter never changes it.
     */
    class ViewHolder {
        private ImageView img;
        private LinearLayout linearbg;
        private TextView textViewCateName, txt_subcat_catid, txt_pgpid, txt_gpid, txt_pid,txtcatname;

    }

}
