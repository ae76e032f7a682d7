/*
 * Caches the thumbnail image view and title text view of one inflated row, so an adapter can fill
 * them on each bind without looking them up again.
 */
package galvora.allrecipe.recyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import galvora.allrecipe.R;

public class FeedListRowHolder extends RecyclerView.ViewHolder {

  ImageView thumbnailImage;
  TextView titleText;

  public FeedListRowHolder(@NonNull View view_) {

    super(view_);

    thumbnailImage = view_.findViewById(R.id.thumbnail);
    titleText = view_.findViewById(R.id.title);
  }
}
