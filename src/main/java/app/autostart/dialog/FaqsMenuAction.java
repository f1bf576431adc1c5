package app.autostart.dialog;

import android.content.Intent;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityRecorderFaqs_easydevsol;

import l.i_2;
import l.k.b.a;
import l.k.c.g_2;

public final class FaqsMenuAction extends g_2 implements a<l.i_2> {
  public final FaqsMenuItem faqEntry;

  public FaqsMenuAction(FaqsMenuItem faqsMenuItem) {
    super(0);
    this.faqEntry = faqsMenuItem;
  }

  @Override
  public Object a() {
    AutoStartMenuEntry menuEntry = this.faqEntry.faqMenu;
    // Same path as SettingsMenuAction: the context comes from faqEntry.faqMenu.parent, and each
    // call starts the FAQ screen again.
    menuEntry.parent.context.startActivity(new Intent(menuEntry.parent.context, ActivityRecorderFaqs_easydevsol.class));

    return i_2.a;
  }
}
