/*
 * Shows a two-column grid of four built-in entries followed by each entry in the app's private
 * LetItGo folder. onCreateView builds a RecyclerScreenViews binding from the inflated root and its
 * RecyclerView. onViewCreated creates the folder and opens the prefZenlaBex preferences. onResume
 * rebuilds the list and attaches a new ZenlaBexAdapter, using the binding and prefs set by the two
 * earlier callbacks.
 */
package app.callscreen.picker;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zenlabex.adapter.ZenlaBexAdapter;
import app.zenlabex.model.GifItem;
import app.ui.binding.RecyclerScreenViews;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import java.io.File;
import java.util.ArrayList;

public class ZenlaBexFragment extends Fragment{
    public RecyclerScreenViews binding;
    public SharedPreferences prefs;
    public ArrayList<GifItem> gifItems;
    public File folder;
    public Uri selectedUri;
    public File[] fileList;
    public ZenlaBexAdapter adapter;

    public ZenlaBexFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_color_calling, container, false);
        RecyclerView recycleViewScreen = root.findViewById(R.id.recycleViewScreen);
        // findViewById returns null when the layout lacks this id, so the fragment fails at once
        // with the resource name instead of later.
        if (recycleViewScreen == null) {
            String resourceName = root.getResources().getResourceName(R.id.recycleViewScreen);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException.
        LinearLayout layout = (LinearLayout) root;
        binding = new RecyclerScreenViews(layout, recycleViewScreen);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getView() != null) {

            if (getActivity() != null) {
                folder = new File(getActivity().getFilesDir(), "LetItGo");
                // If the folder cannot be made, onResume finds no directory and lists only the
                // four built-in entries.
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                prefs = getActivity().getSharedPreferences("prefZenlaBex", Context.MODE_PRIVATE);

                Log.d("zenlabexSwitch", "color : "+prefs.getBoolean("isEnabled",false));
            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // The list is rebuilt on every resume, so files added while the screen was away appear
        // when the user returns.
        gifItems = new ArrayList<>();
        gifItems.clear();
        if (getActivity() != null) {
            for (int i= 1; i<= 4;i++) {
                String name = "gifnumber"+i;
                GifItem gifItem = new GifItem();
                // All four built-in entries share one path, the package's drawable resource URI
                // ending in a slash, and differ only by name, gifnumber1 to gifnumber4.
                selectedUri = Uri.parse("android.resource://" + getActivity().getPackageName() + "/drawable/");
                gifItem.path = selectedUri.toString();
                gifItem.name = name;
                gifItems.add(gifItem);
            }

            if (getActivity() != null) {
                File dir = new File(getActivity().getFilesDir(),"LetItGo");
                if (dir.isDirectory()) {
                    fileList = dir.listFiles();
                    if (fileList != null && fileList.length > 0) {
                        for(File file : fileList) {
                            GifItem gifItem = new GifItem();
                            // Taking the file name out of the absolute path leaves the folder with
                            // its trailing separator, e.g. /x/LetItGo/a.gif gives path /x/LetItGo/
                            // and name a.gif.
                            gifItem.path = file.getAbsolutePath().replace(file.getName(),"");
                            gifItem.name = file.getName();
                            gifItems.add(gifItem);
                        }
                    }
                }
            }

            // The saved callScreenName, or gifnumber1 when none is stored, is passed to the
            // adapter along with the list.
            adapter = new ZenlaBexAdapter(getActivity(), gifItems,prefs.getString("callScreenName","gifnumber1"));
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            binding.recyclerView.setAdapter(adapter);
        }
    }


}
