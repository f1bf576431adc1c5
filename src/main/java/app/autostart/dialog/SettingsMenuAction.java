/*
 * Runs when a menu item is tapped: it starts the imported settings activity, using the Context it
 * reaches from SettingsMenuItem through its AutoStartMenuEntry and that entry's parent.
 */
package app.autostart.dialog;

import android.content.Intent;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings.ActivityRecorderSettings_easydevsol;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsMenuAction extends Lambda<Unit> implements Function0<Unit> {
  public final SettingsMenuItem settingsEntry;

  public SettingsMenuAction(SettingsMenuItem settingsMenuItem) {
    // Arity 0 fits Function0, because the callback is called with no arguments.
    super(0);
    this.settingsEntry = settingsMenuItem;
  }

  @Override
  public Unit invoke() {
    AutoStartMenuEntry menuEntry = this.settingsEntry.settingsMenu;
    // One Context, read from the menu entry's parent, both addresses the explicit Intent and
    // launches it.
    menuEntry.parent.context.startActivity(new Intent(menuEntry.parent.context, ActivityRecorderSettings_easydevsol.class));
    return Unit.INSTANCE;
  }
}
