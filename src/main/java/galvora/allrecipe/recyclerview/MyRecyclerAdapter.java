/*
 * Supplies a list of feed items to a RecyclerView. Each row is inflated from the list_row layout
 * into a FeedListRowHolder. On bind, the row's thumbnail is loaded through one image loader shared
 * by all rows, and its title is shown as HTML. The list is kept by reference as given, and a null
 * list shows as zero rows.
 */
package galvora.allrecipe.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import galvora.allrecipe.ImageLoader.ImageLoader;
import galvora.allrecipe.R;

public class MyRecyclerAdapter extends RecyclerView.Adapter<FeedListRowHolder> {

  private List<FeedItem> feedItemList;
  private Context mContext;
  private ImageLoader imageLoader;

  public MyRecyclerAdapter(@NonNull Context context_, List<FeedItem> feedItemList_) {

    this.feedItemList = feedItemList_;
    this.mContext = context_;
    this.imageLoader = new ImageLoader(mContext);
  }

  @Override public int getItemCount() {

    return (null != feedItemList ? feedItemList.size() : 0);
  }

  @Override public void onBindViewHolder(@NonNull FeedListRowHolder feedListRowHolder_, int i) {

    FeedItem feedItem = feedItemList.get(i);
    imageLoader.DisplayImage(feedItem.getThumbnail(), feedListRowHolder_.thumbnailImage);
    // Html.fromHtml turns any markup or entities in the title into styled text before it is shown.
    feedListRowHolder_.titleText.setText(Html.fromHtml(feedItem.getTitle()));
  }

  @NonNull @Override
  public FeedListRowHolder onCreateViewHolder(@NonNull ViewGroup viewGroup_, int i) {

    View view =
        LayoutInflater.from(viewGroup_.getContext()).inflate(R.layout.list_row, null);
    return new FeedListRowHolder(view);
  }
}
