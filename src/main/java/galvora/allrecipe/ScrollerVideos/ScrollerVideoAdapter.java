/*
 * Binds a list of ScrollerVideoArrayList rows to RecyclerView rows. onCreateViewHolder inflates
 * scrollvideo_list_row, wraps it in a ScrollerListRowHolder and loads two asset fonts into shared
 * fields. onBindViewHolder then fills each holder from the item at its position and loads the
 * thumbnail through ImageLoader. The list passed to the constructor is kept by reference, not
 * copied.
 */
package galvora.allrecipe.ScrollerVideos;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import galvora.allrecipe.ImageLoader.ImageLoader;
import galvora.allrecipe.R;

public class ScrollerVideoAdapter extends
		RecyclerView.Adapter<ScrollerListRowHolder> {

	private ArrayList<ScrollerVideoArrayList> feedItemList;
	private Context mContext;
	public ImageLoader imageLoader;
	private ImageView img;
	private Typeface FontLoaderTypefaceBrilliant,FontLoaderSamungThin;
	private String externalfontbrilliant,samsungthin;

	public ScrollerVideoAdapter(Context context,
			ArrayList<ScrollerVideoArrayList> feedItemList) {
		this.feedItemList = feedItemList;
		this.mContext = context;
		this.imageLoader = new ImageLoader(context);
	}


	/**
	 * Title-cases each word: the first character after a space separator is title-cased and the
	 * rest are lowercased, so "cHICKEN tikka" becomes "Chicken Tikka". Only Character.isSpaceChar
	 * breaks words, so a tab does not, and "a\tB" gives "A\tb". Null or empty input is returned
	 * unchanged.
	 */
	public static String convertToTitleCaseIteratingChars(String text) {
		if (text == null || text.isEmpty()) {
			return text;
		}

		StringBuilder converted = new StringBuilder();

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
	public int getItemCount() {
		// A null list shows as an empty RecyclerView instead of failing.
		return (null != feedItemList ? feedItemList.size() : 0);
	}

	@Override
	public void onBindViewHolder(ScrollerListRowHolder vlist, int i) {
		ScrollerVideoArrayList list = feedItemList.get(i);
		// The image URL comes from the image field, which the DB fills from the _image column.
		imageLoader
				.DisplayImage(list.getImage(), vlist.thumbnail);
		// Title-casing runs before Html.fromHtml, so any tags or entities in the name are
		// lowercased before they are parsed.
		vlist.title.setText(Html.fromHtml(convertToTitleCaseIteratingChars(list.getName())));
		// Relies on onCreateViewHolder having set the typeface fields, which RecyclerView does
		// before binding a new holder.
		vlist.title.setTypeface(FontLoaderTypefaceBrilliant);
		vlist.subcatCatId.setText(list.getCatId());
		vlist.parentGpId.setText(list.getImage());
		vlist.grandParentId.setText(list.getYoutubeLink());
		vlist.parentId.setText(list.getParent());
		vlist.category.setText(list.getCatName());
		vlist.category.setText(list.getCatName());
		vlist.category.setTypeface(FontLoaderSamungThin);
	}

	@Override
	public ScrollerListRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(
				R.layout.scrollvideo_list_row, null);
		ScrollerListRowHolder mh = new ScrollerListRowHolder(v);

		// Each new holder reloads both fonts from assets and replaces the shared fields, so all
		// rows bound afterwards use the most recently loaded instances.
		externalfontbrilliant = "SamsungSans-Medium.ttf";
		samsungthin="SamsungSans-Light.ttf";
		
		FontLoaderTypefaceBrilliant = Typeface.createFromAsset(viewGroup.getContext().getAssets(),
				externalfontbrilliant);
		FontLoaderSamungThin=Typeface.createFromAsset(viewGroup.getContext().getAssets(),samsungthin);
		

		return mh;
	}
}
