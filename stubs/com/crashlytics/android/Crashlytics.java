// Stand-in for the Crashlytics crash reporter (a service): a kit that reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
