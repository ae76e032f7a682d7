/*
 * Provides two separate connectivity helpers. The instance method uses the context given at
 * construction to report whether any network the system lists is in the connected state. The
 * static method shows a dialog saying there is no connection, with a button that opens the Wi-Fi
 * settings screen.
 */
package galvora.allrecipe.youtube;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

public class NetworkUtils {

  private Context context;

  // Constructor
  public NetworkUtils(Context context_) {

    this.context = context_;
  }

  // To display NoConnectionDialog
  public static void showNoConnectionDialog(final Context context_) {

    AlertDialog.Builder builder = new AlertDialog.Builder(context_);
    // The dialog is not cancelable, so back or an outside tap cannot dismiss it; only the Setting
    // button closes it.
    builder.setCancelable(false);
    builder.setMessage("No Internet connectivity");
    builder.setTitle("No Connection");
    builder.setPositiveButton("Setting",
        new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface dialog_,
              int which_) {

            // Opens the system Wi-Fi settings screen.
            context_.startActivity(
                new Intent(Settings.ACTION_WIFI_SETTINGS));
          }
        });
    builder.show();
  }

  // To Check Internet If Connected Or Not
  public boolean isConnectingToInternet() {

    ConnectivityManager connectivityManager =
        (ConnectivityManager) this.context.getSystemService(
            Context.CONNECTIVITY_SERVICE);
    // A null service or a null network list falls through to false instead of throwing.
    if (connectivityManager != null) {
      NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
      if (networkInfos != null) {
        // The method returns true on the first connected network of any type, so one connection is
        // enough.
        for (NetworkInfo networkInfo : networkInfos) {
          if (networkInfo.getState() ==
              NetworkInfo.State.CONNECTED) {
            return true;
          }
        }
      }
    }
    return false;
  }
}
