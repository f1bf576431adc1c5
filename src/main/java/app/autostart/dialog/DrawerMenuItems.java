package app.autostart.dialog;

import d.h.a.a.b.c;
import l.i_2;
import l.k.b.l_2;
import l.k.c.f_2;
import l.k.c.g_2;

/**
 * Drawer contents callback; the menu receives two entries, each built around this instance so they
 * can reach menuBuilder.
 */
public final class DrawerMenuItems extends g_2 implements l_2<c, l.i_2> {
  public final DrawerMenuBuilder menuBuilder;

  public DrawerMenuItems(DrawerMenuBuilder drawerMenuBuilder) {
    super(1);
    this.menuBuilder = drawerMenuBuilder;
  }

  @Override
  public Object d(Object obj) {
    c menu = (c) obj;
    f_2.e(menu, "$receiver");
    menu.a(new ContactThemesItem(this));
    menu.a(new ZenlaBexFaqItem(this));
    return i_2.a;
  }
}
