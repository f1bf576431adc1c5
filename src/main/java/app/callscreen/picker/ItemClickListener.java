/*
 * Handles a tap on a CallScreenFragment grid item, choosing by whether its tick mark is on screen:
 * if hidden, the tap opens ActivitySetGif_easydevsol for the item; if shown, it toggles the item's
 * selection. A toggle keeps the tick image and tag, the item's checked flag and the static
 * CallScreenFragment.selectedItems list in step, and updates the select-all label and the
 * fragment's selectAllState.
 */
package app.callscreen.picker;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.zenlabex.model.GifItem;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ZenlaBex.ActivitySetGif_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

public class ItemClickListener implements View.OnClickListener {

    public final CallScreenFragment.CallScreenAdapter adapter;
    public final CallScreenFragment.CallScreenAdapter.ItemViewHolder holder;

    public ItemClickListener(CallScreenFragment.CallScreenAdapter adapter, CallScreenFragment.CallScreenAdapter.ItemViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // isShown also needs every ancestor to be visible, so a tick inside a hidden parent counts
        // as hidden and the tap opens the item.
        if (!holder.selectedMark.isShown()) {
            // Position, name and path are all read through getAdapterPosition() at tap time, and a
            // fixed custom flag is sent with them.
            Intent intent = new Intent(adapter.context, ActivitySetGif_easydevsol.class);
            intent.putExtra("position", holder.getAdapterPosition());
            intent.putExtra("custom", true);
            intent.putExtra("gif_Name", adapter.items.get(holder.getAdapterPosition()).name);
            intent.putExtra("gif_url", adapter.items.get(holder.getAdapterPosition()).path);
            adapter.context.startActivity(intent);
        } else  {
            // The tag holds the drawable id set by the branches below and records the tick state;
            // equals compares the boxed ids.
            if (holder.selectedMark.getTag().equals(R.drawable.ic_tick_checked_pink)) {
                holder.selectedMark.setImageResource(R.drawable.ic_tick_unchecked);
                holder.selectedMark.setTag(R.drawable.ic_tick_unchecked);
                adapter.items.get(holder.getAdapterPosition()).checked = false;

                // Entries are matched by name, and only the first match is removed.
                for (int i=0; i < CallScreenFragment.selectedItems.size(); i++) {
                    if (CallScreenFragment.selectedItems.get(i).name.equals(adapter.items.get(holder.getAdapterPosition()).name)) {
                        CallScreenFragment.selectedItems.remove(i);
                        break;
                    }
                }
                // Any uncheck means not all items are selected, so the toggle and allSelected are
                // reset and the label goes back to "Select All".
                adapter.fragment.selectAllState = 0;
                CallScreenFragment.allSelected = false;
                adapter.fragment.binding.titleText.setText("Select All");
                Log.d("sizeTesting", "listSize : "+ CallScreenFragment.selectedItems.size()+"/"+adapter.items.size());
            } else {
                holder.selectedMark.setImageResource(R.drawable.ic_tick_checked_pink);
                holder.selectedMark.setTag(R.drawable.ic_tick_checked_pink);
                adapter.items.get(holder.getAdapterPosition()).checked = true;

                // The shared list gets a new GifItem that carries only the name, not the adapter's
                // own item.
                GifItem gifItem = new GifItem();
                gifItem.name = adapter.items.get(holder.getAdapterPosition()).name;
                CallScreenFragment.selectedItems.add(gifItem);
                Log.d("sizeTesting", "listSize : "+ CallScreenFragment.selectedItems.size()+"/"+adapter.items.size());

                // Once every item is chosen, e.g. 6 of 6, the label changes to Unselect All and
                // selectAllState is incremented rather than set.
                if (CallScreenFragment.selectedItems.size() == adapter.items.size()) {
                    adapter.fragment.selectAllState++;
                    adapter.fragment.binding.titleText.setText("Unselect All");
                }
            }
        }
    }
}
