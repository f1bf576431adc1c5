/*
 * RecyclerView adapter over GifItem entries. It loads each GIF with Glide from the URI that
 * itemUri builds and opens ActivitySetGif_easydevsol on a tap, passing the entry's name, path and
 * position. savedName decides which row shows selectedImage, and a changed value only shows once
 * the rows are bound again.
 */
package app.zenlabex.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ZenlaBex.ActivitySetGif_easydevsol;

import app.zenlabex.model.GifItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the built-in GIFs (path is the drawable folder URI, name the resource name) and the saved
 * ones (path is their folder, name the file name). The entry named savedName gets the selected
 * badge; a tap opens the set-GIF screen for that entry.
 */
public class ZenlaBexAdapter extends RecyclerView.Adapter<ZenlaBexAdapter.ItemViewHolder> {
    public Context context;
    public ArrayList<GifItem> items;
    /**
     * Matched with item.name.equals, so a null savedName marks no row.
     */
    public String savedName;

    public ZenlaBexAdapter(Context context, ArrayList<GifItem> items, String savedName) {
        this.context = context;
        this.items = items;
        this.savedName = savedName;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list_row, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, int position) {
        final GifItem item = items.get(position);
        // Both badges are set on every bind, so a recycled view never keeps the previous row's
        // state.
        holder.selectedImage.setVisibility(item.name.equals(savedName) ? View.VISIBLE : View.GONE);
        holder.selectedMark.setVisibility(View.GONE);
        // into() on a reused ImageView cancels the request that view had before, so a recycled row
        // never shows a stale GIF.
        Glide.with(context).load(itemUri(item)).into(holder.gifView);

        // A new listener on each bind. The position is read at click time with getAdapterPosition,
        // because the bind-time position can go stale after inserts or removals.
        holder.allDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivitySetGif_easydevsol.class);
                intent.putExtra("position", holder.getAdapterPosition());
                // Always false here, whether the entry is built-in or saved.
                intent.putExtra("custom", false);
                intent.putExtra("gif_Name", item.name);
                intent.putExtra("gif_url", item.path);
                context.startActivity(intent);
            }
        });

        // Each call lifts its view above its siblings, so if the three share a parent,
        // selectedImage, raised last, ends on top.
        holder.userDataLayout.bringToFront();
        holder.callButtonsLayout.bringToFront();
        holder.selectedImage.bringToFront();
    }

    /**
     * A built-in entry is the resource URI path + name; a saved one is the file name in its folder.
     */
    public static Uri itemUri(GifItem item) {
        // Example: a resource path ending in "drawable/" plus the name "cat" gives that URI with
        // "cat" appended, so a built-in path must end with its separator.
        if (item.path.contains("android.resource://")) {
            return Uri.parse(item.path + item.name);
        }
        return Uri.fromFile(new File(item.path, item.name));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * selectedMark is hidden on every bind; selectedImage is the badge that follows savedName.
         */
        public ImageView gifView, selectedMark, selectedImage;
        public RelativeLayout allDataLayout, userDataLayout, callButtonsLayout;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            gifView = itemView.findViewById(R.id.gifImage);
            userDataLayout = itemView.findViewById(R.id.userDataRel);
            callButtonsLayout = itemView.findViewById(R.id.callButtons);
            selectedImage = itemView.findViewById(R.id.selectedImage);
            selectedMark = itemView.findViewById(R.id.selected_mark);
            allDataLayout = itemView.findViewById(R.id.allDataRel);
        }
    }
}
