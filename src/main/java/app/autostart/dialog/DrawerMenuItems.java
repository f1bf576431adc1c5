/*
 * Fills one popup-menu section with two items, ContactThemesItem and ZenlaBexFaqItem. It keeps a
 * link back to DrawerMenuBuilder, and each item lambda gets this instance.
 */
package app.autostart.dialog;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DrawerMenuItems extends Lambda<Unit> implements Function1<MaterialPopupMenuBuilder.SectionHolder, Unit> {
  public final DrawerMenuBuilder menuBuilder;

  public DrawerMenuItems(DrawerMenuBuilder drawerMenuBuilder) {
    super(1);
    this.menuBuilder = drawerMenuBuilder;
  }

  @Override
  public Unit invoke(MaterialPopupMenuBuilder.SectionHolder menu) {
    // A null section holder is rejected here before any item is added.
    Intrinsics.checkParameterIsNotNull(menu, "$receiver");
    // Each item lambda receives this instance, so it can reach menuBuilder and, through it, the
    // stored Context.
    menu.item(new ContactThemesItem(this));
    menu.item(new ZenlaBexFaqItem(this));
    return Unit.INSTANCE;
  }
}
