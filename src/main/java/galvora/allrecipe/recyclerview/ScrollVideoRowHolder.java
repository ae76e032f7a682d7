/*
 * Looks up the views of one video row once, when the holder is built: a thumbnail, a title and
 * four text views found by ptxt_ ids. All are public fields for an adapter to fill.
 */
package galvora.allrecipe.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import galvora.allrecipe.R;

public class ScrollVideoRowHolder extends RecyclerView.ViewHolder {

  public ImageView thumbnail;
  public TextView title;
  public TextView textViewCateName;
  public TextView txt_subcat_catid;
  public TextView txt_pgpid;
  public TextView txt_gpid;
  public TextView txt_pid;

  public ScrollVideoRowHolder(View itemView_) {

    super(itemView_);

    thumbnail = itemView_.findViewById(R.id.thumbnail);
    title = itemView_.findViewById(R.id.title);
    // Each field name drops the leading p of its view id.
    txt_subcat_catid = itemView_.findViewById(R.id.ptxt_subcat_catid);
    txt_pgpid = itemView_.findViewById(R.id.ptxt_pgpid);
    txt_gpid = itemView_.findViewById(R.id.ptxt_gpid);
    txt_pid = itemView_.findViewById(R.id.ptxt_pid);
  }
}
