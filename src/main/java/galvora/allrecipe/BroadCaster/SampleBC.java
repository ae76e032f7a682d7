package galvora.allrecipe.BroadCaster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver of the repeating alarm that FragmentOfflineTricks.StartBroadCast would schedule.
 */
public class SampleBC extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
