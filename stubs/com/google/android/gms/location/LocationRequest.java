// Stand-in for Google Play services Location, which no registry serves: only the members this app calls.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    /**
     * Both intervals start at 0 here, while the library defaults them to one hour and ten minutes.
     */
    private long interval;
    private long fastestInterval;
    private float smallestDisplacement;
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    public long getInterval() { return interval; }
    public void setInterval(long millis) { interval = millis; }
    public long getFastestInterval() { return fastestInterval; }
    public void setFastestInterval(long millis) { fastestInterval = millis; }
    public float getSmallestDisplacement() { return smallestDisplacement; }
    public void setSmallestDisplacement(float meters) { smallestDisplacement = meters; }
    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }
}
