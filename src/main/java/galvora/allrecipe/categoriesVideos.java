/*
 * Plays a video named by the intent's extras and lists related videos from the database beneath
 * it. onCreate reads the extras and starts the player's setup, which finishes later;
 * onInitializationSuccess then stores the player and cues the first video. Until that happens,
 * taps on related rows change only the title, so the player field is the state these two paths
 * share.
 */
package galvora.allrecipe;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;

import galvora.allrecipe.DbHandler.Category;
import galvora.allrecipe.DbHandler.DBHandlerCategory;
import galvora.allrecipe.adapter.RelatedVideoAdapter;
import galvora.allrecipe.youtube.DeveloperKey;
import galvora.allrecipe.youtube.YouTubeFailureRecoveryActivity;

/**
 * The video screen: plays the "video" extra under its "title", with random related videos below;
 * a tap on one cues it in the same player.
 */
public class categoriesVideos extends YouTubeFailureRecoveryActivity {

    private YouTubePlayerView playerView;
    /**
     * Null until onInitializationSuccess runs, which is why the click handler checks it.
     */
    private YouTubePlayer player;
    private TextView titleView;
    private String video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories_videos);

        // Callers put these extras as a String or as a TextView's CharSequence.
        Bundle extras = getIntent().getExtras();
        // String.valueOf turns either extra type into text, and turns a missing extra into the
        // text "null" rather than throwing.
        video = String.valueOf(extras.get("video"));
        titleView = (TextView) findViewById(R.id.videoTitle);
        titleView.setText(String.valueOf(extras.get("title")));

        playerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        playerView.initialize(DeveloperKey.DEVELOPER_KEY, this);

        final ArrayList<Category> related = new DBHandlerCategory(this).getrandomVidoes();
        ListView relatedList = (ListView) findViewById(R.id.relatedVideos);
        relatedList.setAdapter(new RelatedVideoAdapter(this, related, null));
        relatedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Category category = related.get(position);
                titleView.setText(category.getName());
                // A tap before the player is ready shows the new title but cues nothing.
                if (player != null) {
                    player.cueVideo(category.getYoutubeLink());
                }
            }
        });
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.player = player;
        // A restored player keeps the video it already had, so cueing here would replace it.
        if (!wasRestored) {
            player.cueVideo(video);
        }
    }

    @Override
    protected YouTubePlayer.Provider getPlayerProvider() {
        return playerView;
    }
}
