/*
 * Configures a popup-menu item labelled "Contact Themes" that reuses the settings icon. On tap it
 * runs a ContactThemesAction, which opens the contact themes screen.
 */
package app.autostart.dialog;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ContactThemesItem extends Lambda<Unit> implements Function1<MaterialPopupMenuBuilder.ItemHolder, Unit> {
    public final DrawerMenuItems parent;

    @Override
    public Unit invoke(MaterialPopupMenuBuilder.ItemHolder receiver) {
        receiver.setLabel("Contact Themes");
        receiver.setIcon(R.drawable.ic_nav_setting);
        // The action keeps this item so it can follow parent back to DrawerMenuItems.
        receiver.setCallback(new ContactThemesAction(this));
        return Unit.INSTANCE;
    }


    public ContactThemesItem(DrawerMenuItems drawerMenuItems) {
        super(1);
        this.parent = drawerMenuItems;
    }
}
