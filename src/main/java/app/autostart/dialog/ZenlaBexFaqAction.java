/*
 * Tap callback for the item built by ZenlaBexFaqItem. It finds the Context on the menuBuilder of
 * that item's DrawerMenuItems and starts the ZenlaBex FAQs activity, whereas AnnouncerFaqAction
 * opens the announcer FAQ.
 */
package app.autostart.dialog;

import android.content.Context;
import android.content.Intent;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityZenlaBexFaqs_easydevsol;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ZenlaBexFaqAction extends Lambda<Unit> implements Function0<Unit> {
    public final ZenlaBexFaqItem parent;

    @Override
    public Unit invoke() {
        Context context = this.parent.parent.menuBuilder.context;
        context.startActivity(new Intent(this.parent.parent.menuBuilder.context, ActivityZenlaBexFaqs_easydevsol.class));
        return Unit.INSTANCE;
    }


    public ZenlaBexFaqAction(ZenlaBexFaqItem zenlaBexFaqItem) {
        // Arity 0 to match Function0.
        super(0);
        this.parent = zenlaBexFaqItem;
    }
}
