/*
 * Shows one offline trick from its launching intent's extras and passes its video on to
 * categoriesVideos when the watch button is tapped. The title and description are read as
 * CharSequence and the image URL and video as String, so callers must put them under those keys
 * with those types.
 */
package galvora.allrecipe.OfflineTricks;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import galvora.allrecipe.ImageLoader.ImageLoader;
import galvora.allrecipe.R;
import galvora.allrecipe.categoriesVideos;

/**
 * Shows one offline trick from the extras OfflineTricksAdapter puts: its title, image and
 * description in a scrolling view, and a button that opens its video.
 */
public class ScrollViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scroll_view);

        // Kept final so the click listener below can read the same extras when the button is
        // tapped later.
        final Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.trickTitle)).setText(extras.getCharSequence("title"));
        ((TextView) findViewById(R.id.trickDescription)).setText(extras.getCharSequence("desc"));
        new ImageLoader(this).DisplayImage(extras.getString("Imageurl"), (ImageView) findViewById(R.id.trickImage));

        findViewById(R.id.watchVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScrollViewActivity.this, categoriesVideos.class);
                intent.putExtra("video", extras.getString("video"));
                intent.putExtra("title", extras.getCharSequence("title"));
                // page is sent as the String "1"; categoriesVideos as shown reads only video and
                // title.
                intent.putExtra("page", "1");
                startActivity(intent);
            }
        });
    }
}
