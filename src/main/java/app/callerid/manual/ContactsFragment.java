/*
 * Shows the phone's contacts in a searchable list and, when a row is tapped, opens the caller
 * details screen for that number. onCreateView looks up the views into binding, and onViewCreated
 * asks for the contacts permission, sets up an empty adapter and starts LoadContactsTask. The task
 * reads the contacts provider off the main thread, drops repeated numbers and rewrites numbers
 * with the "PK" country code, then onPostExecute fills contacts and filters it through updateList,
 * which the search field also calls on each edit. A tap reaches launchCallerId through the
 * adapter's listener, which parses the number with libphonenumber and passes the formatted number,
 * carrier and location as Intent extras.
 */
package app.callerid.manual;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.blocker.ui.adapter.ContactsAdapter;
import app.model.ContactRecord;
import app.ui.binding.ConstraintScreenViews;
import app.ui.blocklist.BlockListAdapter;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.CallerID.SeachCallerID.ActivityDisplayCaller_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberToCarrierMapper;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class ContactsFragment extends Fragment {


    /**
     * Set in onCreateView and read by onViewCreated and LoadContactsTask for the list, the
     * progress bar and the search field.
     */
    public ConstraintScreenViews binding;
    /**
     * Filled from the last number launchCallerId accepted; for "03001234567" parsed in "PK" these
     * become "92" and "3001234567".
     */
    public String nationalNumber, countryCallingCode;

    public static final int DEFAULT_INDEX = 0;

    /**
     * The full, unfiltered list of loaded records; updateList reads from it and hands the adapter
     * a filtered copy, so searching never shrinks this list.
     */
    public ArrayList<ContactRecord> contacts;
    public BlockListAdapter adapter;
    /**
     * Each map holds the keys "Name" and "Number". The load task fills contacts itself, so this
     * list stays empty.
     */
    public ArrayList<HashMap<String, String>> number2 = new ArrayList<>();
    /**
     * The most recently started load; onPostExecute compares itself with this field to tell
     * whether it is still the current task.
     */
    public LoadContactsTask loadTask;

    /**
     * Set in onViewCreated before any row can be tapped, and used by launchCallerId for parsing,
     * checking and formatting.
     */
    public PhoneNumberUtil phoneUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_caller_i_d_contacts, container, false);
         // id always holds the view being looked up, so the exception below names the first one
         // missing; if progress_circular is absent, the nested checks stop with id =
         // R.id.progress_circular.
         int id;
        AppCompatButton btnAdd = view.findViewById(R.id.btnAdd);
        if (btnAdd != null) {
            id = R.id.et_search;
            EditText etSearch = view.findViewById(R.id.et_search);
            if (etSearch != null) {
                id = R.id.layoutTop;
                LinearLayout layoutTop = view.findViewById(R.id.layoutTop);
                if (layoutTop != null) {
                    id = R.id.progress_circular;
                    ProgressBar progressBar = view.findViewById(R.id.progress_circular);
                    if (progressBar != null) {
                        id = R.id.recycleview_contacts;
                        RecyclerView recyclerView = view.findViewById(R.id.recycleview_contacts);
                        if (recyclerView != null) {
                            id = R.id.title;
                            TextView titleText = view.findViewById(R.id.title);
                            if (titleText != null) {
                                // The cast requires the layout's root view to be a
                                // ConstraintLayout, or a ClassCastException is thrown.
                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                binding = new ConstraintScreenViews(rootLayout, btnAdd, etSearch, layoutTop, progressBar, recyclerView, titleText);
                                return view;
                            }
                        }
                    }
                }
            }
        } else {
            id = com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R.id.btnAdd;
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }





    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            // Without the contacts permission the query below finds nothing, so it is asked for
            // here and the page is built again once it is granted.
            if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 is the value onRequestPermissionsResult checks for.
                requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, 1);
            }
            contacts = new ArrayList<>();
            contacts.clear();
            phoneUtil = PhoneNumberUtil.getInstance();
            contacts.clear();
            // Weak references let the task run without, by itself, keeping the activity, fragment
            // or views from being collected.
            WeakReference<Context> contextRef = new WeakReference<Context>(getActivity());
            WeakReference<BlockListAdapter> adapterRef = new WeakReference<BlockListAdapter>(adapter);
            WeakReference<ContactsFragment> fragmentRef = new WeakReference<ContactsFragment>(this);
            WeakReference<ConstraintScreenViews> bindingRef = new WeakReference<ConstraintScreenViews>(binding);
            loadTask = new LoadContactsTask(contextRef, adapterRef, fragmentRef, bindingRef);
            // The query runs on the pool, so number2 is still empty here and the list starts
            // empty; onPostExecute adds the loaded records to contacts and shows them.
            loadTask.execute();
            ArrayList<ContactRecord> contactRecords = new ArrayList<>();
            for (int i = 0; i < number2.size(); i++) {
                ContactRecord contactRecord = new ContactRecord();
                contactRecord.name = number2.get(i).get("Name");
                contactRecord.number = number2.get(i).get("Number");
                contactRecords.add(contactRecord);
            }
            // From here this.contacts and the adapter's list are the same object, until the first
            // updateList call gives the adapter its own filtered list.
            this.contacts = contactRecords;
            adapter = new BlockListAdapter(getActivity(), contactRecords);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.recyclerView.setAdapter(adapter);

            // Stays visible until onPostExecute hides it.
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.inputField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Filters on every edit; clearing the field shows all loaded records again,
                    // because an empty query is contained in every name.
                    updateList(s.toString());
                }
            });
            // The adapter reports each row tap here; position indexes the list passed in, which is
            // the adapter's current filtered list, not this.contacts.
            adapter.listener = new ContactsAdapter.SelectionListener() {
                @Override
                public void onSelectionChanged(List<ContactRecord> contacts, boolean isActivityPref, int position, boolean isSelected) {
                    String number =null;
                    // CheckClickListener passes true both when selecting and deselecting, so every
                    // tap opens the caller screen.
                    if (isActivityPref) {

                        number = contacts.get(position).number;
                        String name = contacts.get(position).name;

                        launchCallerId(number,name);

                    }
                }


            };
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked because exactly one permission was requested with code
        // 1.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Detaching and attaching again builds the view anew, which loads the contacts.
            getParentFragmentManager().beginTransaction().detach(this).commitNow();
            getParentFragmentManager().beginTransaction().attach(this).commitNow();
        }
    }

    /**
     * The activity starts only when phoneUtil.isValidNumberForRegion accepts the parsed number.
     * Otherwise an "Invalid Number" toast is shown. A NumberParseException from parsing is logged and shown as a toast.
     */
    private void launchCallerId(String number,String name) {

        try {

            // The "PK" default region applies only to numbers without a leading "+": "03001234567"
            // parses to country code 92 and national number 3001234567, while "+14155552671" keeps
            // its own country code 1.
            Phonenumber.PhoneNumber parsedNumber = this.phoneUtil.parse(
                        number,
                        "PK");
            // Validity is checked against the region the number itself belongs to, not against
            // "PK", so valid numbers from other countries pass too.
            if(phoneUtil.isValidNumberForRegion(parsedNumber, phoneUtil.getRegionCodeForNumber(parsedNumber))) {
                this.countryCallingCode = String.valueOf(parsedNumber.getCountryCode());
                this.nationalNumber = String.valueOf(parsedNumber.getNationalNumber());

                                        // The carrier lookup gets a copy holding only the country code and national number
                                        Phonenumber.PhoneNumber carrierNumber = new Phonenumber.PhoneNumber();
                                        carrierNumber.setCountryCode(parsedNumber.getCountryCode());
                                        carrierNumber.setNationalNumber(parsedNumber.getNationalNumber());
                                        // The carrier name is looked up in English and can be
                                        // empty when no carrier data matches the number.
                                        String Network = PhoneNumberToCarrierMapper.getInstance().getNameForNumber(carrierNumber, Locale.ENGLISH);
                                        // Country gets the geocoder's English description of where
                                        // the number belongs, such as a country or area name.
                                        String Country = PhoneNumberOfflineGeocoder.getInstance().getDescriptionForNumber(parsedNumber, Locale.ENGLISH);
                                        String Name = name;
                                        // E.164 gives "+", country code and national number with
                                        // no spaces, e.g. "+923001234567".
                                        String Number = phoneUtil.format(parsedNumber, PhoneNumberUtil.PhoneNumberFormat.E164);

                                        startActivity(new Intent(getActivity(), ActivityDisplayCaller_easydevsol.class)
                                                .putExtra("number", Number)
                                                .putExtra("name", Name)
                                                .putExtra("network", Network)
                                                .putExtra("country", Country));


                                    } else {
                                        Toast.makeText(getActivity(), "Invalid Number", Toast.LENGTH_SHORT).show();

                                    }

                } catch (NumberParseException e) {

                    Log.i(getClass().getName(), e.getMessage());
                    Toast.makeText(getActivity(), "Unable to Add to Blocker List", Toast.LENGTH_SHORT).show();
                }



    }
    /**
     * Reads the Phone rows of the contacts provider on a background thread and hands the resulting
     * Name/Number maps to onPostExecute on the main thread. It keeps only weak references, so it
     * does not by itself keep the fragment, context or views reachable.
     */
    public static class LoadContactsTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {

        public final WeakReference<ConstraintScreenViews> bindingRef;
        public final WeakReference<Context> contextRef;
        public final WeakReference<BlockListAdapter> adapterRef;
        public final WeakReference<ContactsFragment> fragmentRef;

        public LoadContactsTask(WeakReference<Context> contextRef, WeakReference<BlockListAdapter> adapterRef, WeakReference<ContactsFragment> fragmentRef, WeakReference<ConstraintScreenViews> bindingRef) {
            this.contextRef = contextRef;
            this.adapterRef = adapterRef;
            this.fragmentRef = fragmentRef;
            this.bindingRef = bindingRef;
        }

        @Override
        public void onPreExecute() {
            ContactsFragment fragment = fragmentRef.get();
            ConstraintScreenViews binding = bindingRef.get();
            // Runs on the main thread inside execute(), before onViewCreated replaces contacts
            // with a new list, so this clears the list created just before that call.
            fragment.contacts.clear();
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public ArrayList<HashMap<String, String>> doInBackground(Void... voids) {
            Context context = contextRef.get();
            ContactsFragment fragment = fragmentRef.get();
            ConstraintScreenViews binding = bindingRef.get();
            // Holds maps with the keys "Name" and "Number" and is returned as the task's result.
            ArrayList contacts = new ArrayList();
            contacts.clear();
            ContentResolver cr = context.getContentResolver();
            try {
                // A null projection fetches every column; rows come back in the provider's primary
                // sort-key order, which is the order the list shows them in.
                Cursor cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY + " ASC");
                if (cur != null) {
                    HashSet<String> normalizedNumbersAlreadyFound = new HashSet<>();
                    while (cur.moveToNext()) {
                        HashMap<String, String> map = new HashMap<>();
                        String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        // data4 is the column Phone.NORMALIZED_NUMBER names; when it is null the
                        // row is skipped below.
                        String number = cur.getString(cur.getColumnIndex("data4"));
                        map.put("Name", name);
                        // Spaces are stripped from the stored number, e.g. "+92 300 1234567"
                        // becomes "+923001234567".
                        if (number == null || !number.contains(" ")) {
                            map.put("Number", number);
                        } else {
                            map.put("Number", number.replace(" ", ""));
                        }
                        // Repeats are detected on the raw data4 string before space removal, so
                        // only the first row with a given number is kept.
                        if (normalizedNumbersAlreadyFound.add(number) && number != null) {
                            if (number.startsWith("+")) {
                                try {
                                    // An empty region is enough here because the number starts
                                    // with "+"; numbers that fail to parse are dropped rather than
                                    // kept in raw form.
                                    int countryCode = PhoneNumberUtil.getInstance().parse(number, "").getCountryCode();
                                    Log.i("checkUserNumber", "onBindViewHolder: " + countryCode);
                                    // For the "PK" region that launchCallerId parses in, the prefix "+92"
                                    // becomes "0": "+923001234567" is stored as "03001234567". Other
                                    // countries' numbers keep their "+" form, which parses in any region.
                                    if (countryCode == PhoneNumberUtil.getInstance().getCountryCodeForRegion("PK") && number.startsWith("+" + countryCode)) {
                                        map.put("Number", ((String) map.get("Number")).replace("+" + countryCode, "0"));
                                    }
                                    contacts.add(map);
                                } catch (NumberParseException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Numbers without "+" are kept as they are, without parsing.
                                contacts.add(map);
                            }
                        }
                    }
                }
                // An exception while reading is caught below, and the rows gathered so far are
                // still returned.
                if (cur != null) {
                    cur.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return contacts;
        }

        @Override
        public void onPostExecute(ArrayList<HashMap<String, String>> contacts) {
            super.onPostExecute(contacts);
            BlockListAdapter adapter = adapterRef.get();
            ConstraintScreenViews binding = bindingRef.get();
            // The progress bar is hidden before the check below, so even a task that is no longer
            // current hides it.
            binding.progressBar.setVisibility(View.GONE);
            ContactsFragment fragment = fragmentRef.get();
            // A task whose view has since been built anew leaves the new list alone.
            if (fragment == null || fragment.loadTask != this) return;
            // Records are appended to fragment.contacts, the list onViewCreated also gave the
            // adapter, and updateList then replaces the adapter's list.
            for (HashMap<String, String> map : contacts) {
                ContactRecord contactRecord = new ContactRecord();
                contactRecord.name = map.get("Name");
                contactRecord.number = map.get("Number");
                fragment.contacts.add(contactRecord);
            }
            // Shows the records through the search text typed so far, if any.
            fragment.updateList(binding.inputField.getText().toString());
        }


    }


    /**
     * Rebuilds the adapter's list from contacts, keeping records whose name contains query,
     * ignoring case; query "al" keeps "Alice" and "Khalid" but not "Bob", and an empty query keeps
     * every record.
     */
    private void updateList(String query) {
        ArrayList<ContactRecord> filterContacts = new ArrayList<>();
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).name.toLowerCase().contains(query.toLowerCase())) {
                filterContacts.add(contacts.get(i));
            }
        }
        // The adapter gets a new list each time, so contacts itself stays complete for later
        // searches.
        adapter.contacts = filterContacts;
        adapter.notifyDataSetChanged();
    }

}
