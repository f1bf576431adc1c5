package app.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import app.model.ContactRecord;

import java.util.List;

/**
 * Reads the phone's contacts (name and number, by name) for the screens that pick from them.
 */
public class PhoneContacts {

    /** Makes one list item from a contact's name and number. */
    public interface ItemMaker<T> {
        T make(String name, String number);
    }

    /** Adds one item per phone number of the phone's contacts to items, ordered by name. */
    public static <T> void readInto(Context context, List<T> items, ItemMaker<T> maker) {
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                items.add(maker.make(cursor.getString(0), cursor.getString(1)));
            }
            cursor.close();
        }
    }

    /** readInto with a ContactRecord per number. */
    public static void readRecords(Context context, List<ContactRecord> contacts) {
        readInto(context, contacts, (name, number) -> {
            ContactRecord contact = new ContactRecord();
            contact.name = name;
            contact.number = number;
            return contact;
        });
    }
}
