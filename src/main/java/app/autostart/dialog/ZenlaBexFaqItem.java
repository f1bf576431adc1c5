/*
 * Sets up a popup-menu item with the "FAQ's" label and FAQ icon whose tap runs ZenlaBexFaqAction.
 * It keeps its DrawerMenuItems so the action can reach the menu builder's Context.
 */
package app.autostart.dialog;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ZenlaBexFaqItem extends Lambda<Unit> implements Function1<MaterialPopupMenuBuilder.ItemHolder, Unit> {
    public final DrawerMenuItems parent;

    @Override
    public Unit invoke(MaterialPopupMenuBuilder.ItemHolder receiver) {
        receiver.setLabel("FAQ's");
        receiver.setIcon(R.drawable.ic_icon_nav_faqs);
        // A new action is made on each invocation and bound to this item.
        receiver.setCallback(new ZenlaBexFaqAction(this));
        return Unit.INSTANCE;
    }


    public ZenlaBexFaqItem(DrawerMenuItems drawerMenuItems) {
        super(1);
        this.parent = drawerMenuItems;
    }
}
