package app.autostart.dialog;

import android.content.Intent;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings.ActivityRecorderSettings_easydevsol;

import l.i_2;
import l.k.b.a;
import l.k.c.g_2;

public final class SettingsMenuAction extends g_2 implements a<l.i_2> {
  public final SettingsMenuItem settingsEntry;

  public SettingsMenuAction(SettingsMenuItem settingsMenuItem) {
    super(0);
    this.settingsEntry = settingsMenuItem;
  }

  @Override
  public Object a() {
    AutoStartMenuEntry menuEntry = this.settingsEntry.settingsMenu;
    // Explicit intent built from the drawer's context, reached as
    // settingsEntry.settingsMenu.parent.context; each call starts the settings screen again.
    menuEntry.parent.context.startActivity(new Intent(menuEntry.parent.context, ActivityRecorderSettings_easydevsol.class));
    return i_2.a;
  }
}
