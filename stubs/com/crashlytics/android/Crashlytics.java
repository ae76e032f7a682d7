// Stand-in for the Crashlytics crash-reporting kit that Fabric.with is handed.
package com.crashlytics.android;

public class Crashlytics {
}
