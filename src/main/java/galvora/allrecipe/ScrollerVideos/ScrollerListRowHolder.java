/*
 * Holds the views of one scrollvideo_list_row row, looked up once by id so that
 * ScrollerVideoAdapter can fill them on each bind without further lookups.
 */
package galvora.allrecipe.ScrollerVideos;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import galvora.allrecipe.R;

public class ScrollerListRowHolder extends RecyclerView.ViewHolder {
	protected ImageView thumbnail;
	protected TextView title;
	protected TextView subcatCatId;
	protected TextView parentGpId;
	protected TextView grandParentId;
	protected TextView parentId;
	protected TextView category;

	public ScrollerListRowHolder(View view) {
		super(view);
		this.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
		this.title = (TextView) view.findViewById(R.id.title);
		this.subcatCatId = (TextView) view.findViewById(R.id.ptxt_subcat_catid);

		// ScrollerVideoAdapter writes the image URL into parentGpId, the YouTube link into
		// grandParentId and the parent value into parentId.
		this.parentGpId = (TextView) view.findViewById(R.id.ptxt_pgpid);
		this.grandParentId = (TextView) view.findViewById(R.id.ptxt_gpid);

		this.parentId = (TextView) view.findViewById(R.id.ptxt_pid);
		this.category = (TextView) view.findViewById(R.id.Category);

	}
}
