// Stand-in for Google Maps, which no registry serves: only the members this app calls.
package com.google.android.gms.maps.model;

/** Keeps the drawable resource the icon is made from. */
public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
