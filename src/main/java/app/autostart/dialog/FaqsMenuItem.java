package app.autostart.dialog;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import d.h.a.a.b.b_2;
import l.i_2;
import l.k.b.l_2;
import l.k.c.f_2;
import l.k.c.g_2;

public final class FaqsMenuItem extends g_2 implements l_2<b_2, l.i_2> {
  public final AutoStartMenuEntry faqMenu;

  public FaqsMenuItem(AutoStartMenuEntry autoStartMenuEntry) {
    super(1);
    this.faqMenu = autoStartMenuEntry;
  }

  @Override
  public Object d(Object obj) {
    b_2 item = (b_2) obj;
    f_2.e(item, "$receiver");
    // The label, apostrophe included, is a literal rather than a string resource, so it is not
    // localized.
    item.b_3 = "FAQ's";
    item.c = R.drawable.ic_icon_nav_faqs;
    item.b(new FaqsMenuAction(this));
    return i_2.a;
  }
}
