package app.autostart.dialog;

import android.content.Context;

import d.h.a.a.b;
import l.i_2;
import l.k.b.l_2;
import l.k.c.f_2;
import l.k.c.g_2;

public final class DrawerMenuBuilder extends g_2 implements l_2<b, l.i_2> {
  public final Context context;

  public DrawerMenuBuilder(Context context) {
    super(1);
    this.context = context;
  }

  @Override
  public Object d(Object obj) {
    // The cast fails for any other argument type; the added DrawerMenuItems reaches context
    // through menuBuilder.
    b builder = (b) obj;
    f_2.e(builder, "$receiver");
    builder.a(new DrawerMenuItems(this));
    return i_2.a;
  }
}
