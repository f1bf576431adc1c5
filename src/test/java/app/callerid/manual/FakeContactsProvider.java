package app.callerid.manual;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

/**
 * The phone's contacts for tests, under ContactsContract's authority. Like the real provider it
 * needs READ_CONTACTS to list phone rows (display name, number and normalized number, "data4") or
 * to answer a phone lookup with the matching contact's name; one row picked from the contacts app
 * (a URI ending in its id, 1 for the first contact) is readable without it, as the picker's result
 * grants read access to that row. Rows carry the columns asked for. A test sets its own
 * {@link #contacts} on the instance that {@code Robolectric.setupContentProvider} returns.
 */
public class FakeContactsProvider extends ContentProvider {
  private static final String[][] CONTACTS = {{"Ali Khan", "+923001234567"}, {"Sara", "+923211234567"}};
  private static final String[] PHONE_COLUMNS = {"display_name", "data1", "data4"};

  /** Each contact's display name and number. */
  public String[][] contacts = CONTACTS;

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    String last = uri.getLastPathSegment();
    if (uri.getPath().startsWith("/phone_lookup/")) {
      getContext().enforceCallingOrSelfPermission(Manifest.permission.READ_CONTACTS, null);
      MatrixCursor names = new MatrixCursor(projection != null ? projection : new String[] {"display_name"});
      for (int id = 1; id <= contacts.length; id++) {
        if (PhoneNumberUtils.compare(contacts[id - 1][1], last)) {
          addRow(names, id);
        }
      }
      return names;
    }
    if (last != null && last.matches("\\d+")) {
      MatrixCursor picked = new MatrixCursor(projection != null ? projection : PHONE_COLUMNS);
      int id = Integer.parseInt(last);
      if (id >= 1 && id <= contacts.length) {
        addRow(picked, id);
      }
      return picked;
    }
    getContext().enforceCallingOrSelfPermission(Manifest.permission.READ_CONTACTS, null);
    MatrixCursor phones = new MatrixCursor(projection != null ? projection : PHONE_COLUMNS);
    for (int id = 1; id <= contacts.length; id++) {
      addRow(phones, id);
    }
    return phones;
  }

  /** The contact with this id (its place in {@link #contacts}, from 1) in the cursor's columns. */
  private void addRow(MatrixCursor cursor, int id) {
    String[] contact = contacts[id - 1];
    String[] columns = cursor.getColumnNames();
    Object[] row = new Object[columns.length];
    for (int i = 0; i < columns.length; i++) {
      switch (columns[i]) {
        case "_id":
          row[i] = id;
          break;
        case "display_name":
          row[i] = contact[0];
          break;
        case "data1":
        case "data4":
          row[i] = contact[1];
          break;
        default:
          row[i] = null;
      }
    }
    cursor.addRow(row);
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
