/*
 * Binds a list of Category records to RecyclerView rows built from the listpcategories layout and
 * held by HacksListRowHolder. onCreateViewHolder inflates a row and wraps it in a holder.
 * onBindViewHolder copies each record's name, creation time, id, image URL, video link and parent
 * into the holder's TextViews and asks ImageLoader to draw the image URL. Its onClick does nothing
 * and onLongClick returns false, so a long press is not consumed.
 */
package galvora.allrecipe.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import galvora.allrecipe.DbHandler.Category;
import galvora.allrecipe.ImageLoader.ImageLoader;
import galvora.allrecipe.R;

class HacksRecyclerAdapter extends RecyclerView.Adapter<HacksListRowHolder> implements View.OnClickListener, View.OnLongClickListener  {

    private Context mContext;
    private ArrayList<Category> listData;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private String[] data;



    /**
     * The list is kept by reference and must be non-null, because getItemCount reads its size
     * without a check.
     */
    public HacksRecyclerAdapter(Context mContext, ArrayList<Category> listData) {
        this.listData = listData;
        this.mContext = mContext;
        this.imageLoader = new ImageLoader(mContext);

    }


    @Override
    public int getItemCount() {
        return this.listData.size();
         }



    @Override
    public void onBindViewHolder(@NonNull HacksListRowHolder hacksListRowHolder, int i) {

        final Category model = listData.get(i);


        String name = model.getName();
        final String catid = model.getCatId();


        final String pgpid = model.getImage();
        final int id = model.getId();
        final String gpid = model.getYoutubeLink();
        final String pid = model.getParent();
        hacksListRowHolder.nameView.setText(name);
        hacksListRowHolder.createTimeView.setText(model.getcreatetime());
        hacksListRowHolder.subCatIdView.setText(catid);
        hacksListRowHolder.parentOfGpView.setText(pgpid);
        hacksListRowHolder.grandParentView.setText(gpid);
        hacksListRowHolder.parentView.setText(pid);

        ImageView imageView = hacksListRowHolder.imageView;
        // The image is keyed by its URL, matching the other category adapters.
        imageLoader.DisplayImage(pgpid, imageView);



    }

    @NonNull
    @Override
    public HacksListRowHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.listpcategories, null);
        return new HacksListRowHolder(view);

    }

    @Override
    public void onClick(View v) {

    }



    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /**
     * Callback shape that carries the tapped row view and its position.
     */
    public interface OnItemClickListener {
        void onClick(View itemView, int position);
    }
}
