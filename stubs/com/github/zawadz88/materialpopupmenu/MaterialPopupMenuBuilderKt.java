// Stand-in for zawadz88 material-popup-menu, which no registry serves: only the members this app
// calls. The menu is shown through androidx PopupMenu, which does that work.
package com.github.zawadz88.materialpopupmenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MaterialPopupMenuBuilderKt {
    private MaterialPopupMenuBuilderKt() {
    }

    public static MaterialPopupMenu popupMenu(Function1<? super MaterialPopupMenuBuilder, Unit> init) {
        MaterialPopupMenuBuilder builder = new MaterialPopupMenuBuilder();
        init.invoke(builder);
        return builder.build();
    }
}
