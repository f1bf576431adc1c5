// Stand-in for zawadz88 material-popup-menu, which no registry serves: only the members this app
// calls. The menu is shown through androidx PopupMenu, which does that work.
package com.github.zawadz88.materialpopupmenu;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import java.util.List;

public class MaterialPopupMenu {
    private final List<MaterialPopupMenuBuilder.SectionHolder> sections;

    MaterialPopupMenu(List<MaterialPopupMenuBuilder.SectionHolder> sections) {
        this.sections = sections;
    }

    /** Shows each section's items, in order, over the anchor; a tap runs that item's callback. */
    public void show(Context context, View anchor) {
        PopupMenu popup = new PopupMenu(context, anchor);
        int order = 0;
        for (int group = 0; group < sections.size(); group++) {
            for (MaterialPopupMenuBuilder.ItemHolder item : sections.get(group).items) {
                MenuItem menuItem = popup.getMenu().add(group, order, order, item.getLabel());
                if (item.getIcon() != 0) {
                    menuItem.setIcon(item.getIcon());
                }
                if (item.getCallback() != null) {
                    menuItem.setOnMenuItemClickListener(clicked -> {
                        item.getCallback().invoke();
                        return true;
                    });
                }
                order++;
            }
        }
        popup.show();
    }
}
