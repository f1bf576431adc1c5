/*
 * Configures one popup-menu item with a fixed label, a drawable icon and a click callback. It
 * keeps the AutoStartMenuEntry that the callback later walks to reach a Context.
 */
package app.autostart.dialog;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FaqsMenuItem extends Lambda<Unit> implements Function1<MaterialPopupMenuBuilder.ItemHolder, Unit> {
  public final AutoStartMenuEntry faqMenu;

  public FaqsMenuItem(AutoStartMenuEntry autoStartMenuEntry) {
    super(1);
    this.faqMenu = autoStartMenuEntry;
  }

  @Override
  public Unit invoke(MaterialPopupMenuBuilder.ItemHolder item) {
    // A null item holder fails here, before the label, icon or callback is set.
    Intrinsics.checkParameterIsNotNull(item, "$receiver");
    item.setLabel("FAQ's");
    item.setIcon(R.drawable.ic_icon_nav_faqs);
    // The callback is given this instance, so at click time it reads faqMenu and then that entry's
    // parent Context.
    item.setCallback(new FaqsMenuAction(this));
    return Unit.INSTANCE;
  }
}
