/*
 * Base activity for screens with a YouTube player that recovers from failed player initialization.
 * A user-recoverable failure shows the library's error dialog, tagged with a request code. When
 * that dialog returns, the player is initialized again through the subclass's provider, with the
 * same key and this activity as listener. Any other failure shows a long toast with the error
 * text.
 */
package galvora.allrecipe.youtube;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import galvora.allrecipe.R;

public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity
    implements YouTubePlayer.OnInitializedListener {

  private static final int RECOVERY_DIALOG_REQUEST = 1;

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    // The result code is not checked, so any return from the recovery dialog triggers a retry.
    if (requestCode == RECOVERY_DIALOG_REQUEST) {
      // Retry initialization after returning from the recovery dialog
      getPlayerProvider().initialize(DeveloperKey.DEVELOPER_KEY, this);
    }
  }

  @Override
  public void onInitializationFailure(YouTubePlayer.Provider provider_, YouTubeInitializationResult errorReason_) {

    if (errorReason_.isUserRecoverableError()) {
      errorReason_.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
    } else {
      String errorMessage =
          String.format(getString(R.string.error_player), errorReason_.toString());
      Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Subclasses return the player view or fragment to initialize again, and they also implement the
   * success callback.
   */
  protected abstract YouTubePlayer.Provider getPlayerProvider();
}
