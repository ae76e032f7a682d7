package galvora.allrecipe.ImageLoader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import galvora.allrecipe.R;

/**
 * Shows web images in ImageViews through Universal Image Loader: a plain placeholder at once, then
 * the picture once it is downloaded. Pictures are kept in memory, so binding the same URL again
 * does not download it again.
 */
public class ImageLoader {

    /**
     * One set of options for every call. Only memory caching is on, so pictures are downloaded
     * again after the process restarts.
     */
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.color.lightgray)
            .showImageForEmptyUri(R.color.lightgray)
            .cacheInMemory(true)
            .build();

    public ImageLoader(Context context) {
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // Every instance shares the library's single loader, so only the first construction
        // configures it.
        if (!loader.isInited()) {
            // The application context keeps the global loader from holding on to the activity that
            // built it.
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    /**
     * A null or empty URL, or one whose download or decoding fails, leaves the placeholder.
     */
    public void DisplayImage(String url, ImageView imageView) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
