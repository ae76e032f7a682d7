// Stand-in for Google Mobile Ads' listener; since no ad is ever shown, onAdClosed is never called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
