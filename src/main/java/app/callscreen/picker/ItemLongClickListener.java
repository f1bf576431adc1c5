/*
 * A long press toggles the fragment's selection mode, and whether the pressed item's tick mark is
 * on screen picks the direction. Entering sets the static selectionMode and selectionVisible flags
 * and shows the Select All label and cardTwo in place of cardOne. Leaving reverses these steps.
 * Either way the whole adapter is redrawn.
 */
package app.callscreen.picker;

import android.view.View;

import app.zenlabex.model.GifItem;

public class ItemLongClickListener implements View.OnLongClickListener {

    public final CallScreenFragment.CallScreenAdapter adapter;
    public final CallScreenFragment.CallScreenAdapter.ItemViewHolder holder;

    public ItemLongClickListener(CallScreenFragment.CallScreenAdapter adapter, CallScreenFragment.CallScreenAdapter.ItemViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        if (!holder.selectedMark.isShown()) {
            CallScreenFragment.selectionMode = true;
            adapter.fragment.binding.titleText.setVisibility(View.VISIBLE);
            adapter.fragment.binding.titleText.setText("Select All");
            adapter.fragment.binding.cardTwo.setVisibility(View.VISIBLE);
            adapter.fragment.binding.cardOne.setVisibility(View.GONE);
            // Only the pressed holder's selectedImage is changed directly; every other row is left
            // to the full redraw below.
            holder.selectedImage.setVisibility(View.GONE);
            CallScreenFragment.selectionVisible = true;
        } else {
            // Leaving also empties the shared selection list and resets select-all and the ticks,
            // so the next selection starts from nothing.
            CallScreenFragment.selectionMode = false;
            adapter.fragment.binding.titleText.setVisibility(View.INVISIBLE);
            adapter.fragment.binding.titleText.setText("Select All");
            adapter.fragment.binding.cardTwo.setVisibility(View.GONE);
            adapter.fragment.binding.cardOne.setVisibility(View.VISIBLE);
            holder.selectedImage.setVisibility(View.VISIBLE);
            CallScreenFragment.selectionVisible = false;
            CallScreenFragment.selectedItems.clear();
            CallScreenFragment.allSelected = false;
            adapter.fragment.selectAllState = 0;
            for (GifItem gifItem : adapter.items) {
                gifItem.checked = false;
            }
        }
        // Returning true consumes the long press, so the view's plain click listener does not also
        // fire for it.
        adapter.notifyDataSetChanged();
        return  true;
    }
}
