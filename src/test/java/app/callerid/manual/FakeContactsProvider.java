package app.callerid.manual;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

/**
 * The phone's contacts for tests, under ContactsContract's authority: like the real provider it
 * needs READ_CONTACTS, lists phone rows (display name and normalized number, "data4") and answers
 * a phone lookup with the matching contact's name.
 */
public class FakeContactsProvider extends ContentProvider {
  static final String[][] CONTACTS = {{"Ali Khan", "+923001234567"}, {"Sara", "+923211234567"}};

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    getContext().enforceCallingOrSelfPermission(Manifest.permission.READ_CONTACTS, null);
    if (uri.getPath().startsWith("/phone_lookup/")) {
      MatrixCursor names = new MatrixCursor(new String[] {"display_name"});
      for (String[] contact : CONTACTS) {
        if (PhoneNumberUtils.compare(contact[1], uri.getLastPathSegment())) {
          names.addRow(new Object[] {contact[0]});
        }
      }
      return names;
    }
    MatrixCursor phones = new MatrixCursor(new String[] {"display_name", "data4"});
    for (String[] contact : CONTACTS) {
      phones.addRow(contact);
    }
    return phones;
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
