package app.gps.tracking.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of a route's location list, List<LatLng>, as stored in tbl_tracker_history.locList.
 */
public class LocListReadToken extends TypeToken<List<LatLng>> {
}
