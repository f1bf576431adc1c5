/*
 * Configures one popup-menu item in the announcer section: it sets the label and the FAQ icon,
 * then installs an AnnouncerFaqAction as the tap callback. It passes itself to the action so the
 * action can walk back to the root builder's Context.
 */
package app.autostart.dialog;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Uses the same "FAQ's" string as ZenlaBexFaqItem, but its action opens the announcer FAQ
 * screen.
 */
public final class AnnouncerFaqItem extends Lambda<Unit> implements Function1<MaterialPopupMenuBuilder.ItemHolder, Unit> {
    public final AnnouncerMenuBuilder parent;

    @Override
    public Unit invoke(MaterialPopupMenuBuilder.ItemHolder receiver) {
        receiver.setLabel("FAQ's");
        receiver.setIcon(R.drawable.ic_icon_nav_faqs);
        receiver.setCallback(new AnnouncerFaqAction(this));
        return Unit.INSTANCE;
    }


    public AnnouncerFaqItem(AnnouncerMenuBuilder announcerMenuBuilder) {
        // Arity 1: the item holder is the only argument.
        super(1);
        this.parent = announcerMenuBuilder;
    }
}
