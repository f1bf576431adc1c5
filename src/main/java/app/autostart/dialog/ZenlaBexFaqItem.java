package app.autostart.dialog;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Uses the same "FAQ's" string and drawable as AnnouncerFaqItem, but its action opens the color
 * calling FAQs.
 */
public final class ZenlaBexFaqItem extends Lambda implements Function1<d.h.a.a.b.b_2, Unit> {
    public final DrawerMenuItems parent;

    @Override
    public Unit invoke(d.h.a.a.b.b_2 receiver) {
        receiver.b_3 = "FAQ's";
        receiver.c = R.drawable.ic_icon_nav_faqs;
        receiver.b(new ZenlaBexFaqAction(this));
        return Unit.INSTANCE;
    }


    public ZenlaBexFaqItem(DrawerMenuItems drawerMenuItems) {
        super(1);
        this.parent = drawerMenuItems;
    }
}
