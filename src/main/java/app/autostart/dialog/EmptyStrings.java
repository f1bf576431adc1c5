package app.autostart.dialog;

/**
 * Public static non-final fields; any reassignment is seen by every reader.
 */
public class EmptyStrings {
  public static  String emptyText = "";
    public static  String emptyLabel = "";
    public static  String emptyString = "";
}
