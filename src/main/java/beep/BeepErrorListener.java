/*
 * Logs the MediaPlayer error pair under the BeepManager tag and releases the player. Returning
 * true marks the error as handled, so the completion callback does not fire for it.
 */
package beep;

import android.media.MediaPlayer;
import android.util.Log;

public final class BeepErrorListener implements MediaPlayer.OnErrorListener {
  @Override
  public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    Log.w("BeepManager", "Failed to beep " + what + ", " + extra);
    mediaPlayer.stop();
    mediaPlayer.reset();
    mediaPlayer.release();
    return true;
  }
}
