/*
 * Mutable static strings, all starting empty, shared across the app.
 */
package app.autostart.dialog;

public class EmptyStrings {
  public static  String lastSmsSender = "";
    public static  String lastSmsText = "";
    public static  String emptyString = "";
}
