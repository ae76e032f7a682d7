/*
 * Starts crash reporting through Fabric with Crashlytics, then opens MainActivity and finishes
 * itself, so Back from the main screen does not come back here.
 */
package galvora.allrecipe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
