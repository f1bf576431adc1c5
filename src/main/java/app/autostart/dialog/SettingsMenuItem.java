package app.autostart.dialog;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import d.h.a.a.b.b_2;
import l.i_2;
import l.k.b.l_2;
import l.k.c.f_2;
import l.k.c.g_2;

public final class SettingsMenuItem extends g_2 implements l_2<b_2, l.i_2> {
  public final AutoStartMenuEntry settingsMenu;

  public SettingsMenuItem(AutoStartMenuEntry autoStartMenuEntry) {
    super(1);
    this.settingsMenu = autoStartMenuEntry;
  }

  @Override
  public Object d(Object obj) {
    b_2 item = (b_2) obj;
    f_2.e(item, "$receiver");
    // The label is a literal rather than a string resource, so it reads the same in every locale.
    item.b_3 = "Setting";
    item.c = R.drawable.ic_nav_setting;
    // Each item gets its own action, bound to this entry.
    item.b(new SettingsMenuAction(this));
    return i_2.a;
  }
}
