/*
 * Runs when a menu item is tapped: it starts the imported FAQs activity, using the Context reached
 * through FaqsMenuItem, its AutoStartMenuEntry and that entry's parent.
 */
package app.autostart.dialog;

import android.content.Intent;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityRecorderFaqs_easydevsol;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FaqsMenuAction extends Lambda<Unit> implements Function0<Unit> {
  public final FaqsMenuItem faqEntry;

  public FaqsMenuAction(FaqsMenuItem faqsMenuItem) {
    // Arity 0 matches Function0, because the callback takes no argument.
    super(0);
    this.faqEntry = faqsMenuItem;
  }

  @Override
  public Unit invoke() {
    AutoStartMenuEntry menuEntry = this.faqEntry.faqMenu;
    // The same parent Context both builds the explicit Intent and starts it.
    menuEntry.parent.context.startActivity(new Intent(menuEntry.parent.context, ActivityRecorderFaqs_easydevsol.class));

    return Unit.INSTANCE;
  }
}
