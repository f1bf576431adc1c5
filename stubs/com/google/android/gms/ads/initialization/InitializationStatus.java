// Stand-in for Google Mobile Ads, which no registry serves: only the members this app calls.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
