/*
 * Configures one popup-menu item with the label "Setting", a drawable icon and a click callback.
 * It keeps the AutoStartMenuEntry that the callback uses at click time to reach a Context.
 */
package app.autostart.dialog;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingsMenuItem extends Lambda<Unit> implements Function1<MaterialPopupMenuBuilder.ItemHolder, Unit> {
  public final AutoStartMenuEntry settingsMenu;

  public SettingsMenuItem(AutoStartMenuEntry autoStartMenuEntry) {
    super(1);
    this.settingsMenu = autoStartMenuEntry;
  }

  @Override
  public Unit invoke(MaterialPopupMenuBuilder.ItemHolder item) {
    // A null item holder throws here, before any property is set.
    Intrinsics.checkParameterIsNotNull(item, "$receiver");
    item.setLabel("Setting");
    item.setIcon(R.drawable.ic_nav_setting);
    // Passing this instance gives the callback a path through settingsMenu to the parent Context,
    // which is read only when the item is clicked.
    item.setCallback(new SettingsMenuAction(this));
    return Unit.INSTANCE;
  }
}
