// Stand-in for Google Play services Tasks, which no registry serves: only the members this app calls.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
