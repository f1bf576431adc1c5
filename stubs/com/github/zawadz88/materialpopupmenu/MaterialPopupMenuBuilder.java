// Stand-in for zawadz88 material-popup-menu, which no registry serves: only the members this app
// calls. The menu is shown through androidx PopupMenu, which does that work.
package com.github.zawadz88.materialpopupmenu;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class MaterialPopupMenuBuilder {
    private final List<SectionHolder> sections = new ArrayList<>();

    public void section(Function1<? super SectionHolder, Unit> init) {
        SectionHolder section = new SectionHolder();
        init.invoke(section);
        sections.add(section);
    }

    /**
     * Builds even when no section was added, while the library's build throws on an empty menu.
     */
    public MaterialPopupMenu build() {
        return new MaterialPopupMenu(sections);
    }

    public static class SectionHolder {
        final List<ItemHolder> items = new ArrayList<>();

        public void item(Function1<? super ItemHolder, Unit> init) {
            ItemHolder item = new ItemHolder();
            init.invoke(item);
            items.add(item);
        }
    }

    public static class ItemHolder {
        private String label;
        private int icon;
        /**
         * Starts as null here, while the library's item callback defaults to an empty function.
         */
        private Function0<Unit> callback;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public Function0<Unit> getCallback() {
            return callback;
        }

        public void setCallback(Function0<Unit> callback) {
            this.callback = callback;
        }
    }
}
