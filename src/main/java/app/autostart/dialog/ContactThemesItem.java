package app.autostart.dialog;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Reuses the settings drawable; the action it passes opens the contact themes screen.
 */
public final class ContactThemesItem extends Lambda implements Function1<d.h.a.a.b.b_2, Unit> {
    public final DrawerMenuItems parent;

    @Override
    public Unit invoke(d.h.a.a.b.b_2 receiver) {
        receiver.b_3 = "Contact Themes";
        receiver.c = R.drawable.ic_nav_setting;
        receiver.b(new ContactThemesAction(this));
        return Unit.INSTANCE;
    }


    public ContactThemesItem(DrawerMenuItems drawerMenuItems) {
        super(1);
        this.parent = drawerMenuItems;
    }
}
