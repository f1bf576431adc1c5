/*
 * Looks up a typed phone number and opens a caller display screen for it, with a native ad shown
 * above the search form. onCreateView binds the required views. onViewCreated starts the ad load,
 * gets the phone-number helpers and wires the search button. The button handler either looks up
 * the contact name and calls LaunchCallerID, or, without READ_CONTACTS, shows a permission dialog.
 * A grant returns through onRequestPermissionsResult, which reuses the number stored at click
 * time. The binding, dialog and ad fields are shared with the listener classes in this package.
 */
package app.callerid.manual;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.CallerID.SeachCallerID.ActivityDisplayCaller_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import app.ui.binding.DialogViews;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberToCarrierMapper;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder;

import java.util.Locale;

public class ManualSearchFragment extends Fragment {
    /**
     * These three library singletons are set in onViewCreated, and only when an activity is
     * attached; LaunchCallerID uses them without a null check.
     */
    public PhoneNumberToCarrierMapper carrierMapper;
    public PhoneNumberUtil phoneUtil;
    public PhoneNumberOfflineGeocoder geocoder;
    /**
     * Input text from the last search click, kept so the permission callback can search the same
     * number after access is granted.
     */
    public String phoneNumber;
    /**
     * The permission dialog built most recently; DismissDialogListener, onRequestPermissionsResult
     * and onDestroy all close it through this field.
     */
    public AlertDialog dialog;
    /**
     * The ad now on screen, kept so NativeAdPopulator can destroy it when a newer ad arrives.
     */
    public NativeAd nativeAd;
    public String countryCode =  "";
    public String nationalNumber =  "";

    public DialogViews binding;

    /**
     * Parses number with PK as the default region, so input without a leading plus is read as a
     * national number there. For example, "03001234567" gives country code 92 and national number
     * 3001234567, and the "number" extra becomes "+923001234567". A valid number opens the caller
     * display activity with that number, the given name, the carrier and the geocoded place, then
     * clears the input. A parse failure or an invalid number shows a toast and leaves the input as
     * it was.
     */
    public final void LaunchCallerID(String contactName, String number) {
        Phonenumber.PhoneNumber parsedNumber;
        Phonenumber.PhoneNumber carrierNumber;
        try {
            // If this throws NumberParseException, the method logs, shows a toast and returns
            // without touching the fields or the input.
            parsedNumber = this.phoneUtil.parse(number, "PK");
        } catch (NumberParseException e) {
            Log.i(getClass().getName(), e.getMessage());
            Toast.makeText(getActivity(), "Invalid Number", Toast.LENGTH_SHORT).show();
            return;
        }
        // Validity is judged against the region the number itself resolves to, not against PK, so
        // input with another country code follows that country's rules.
        if (this.phoneUtil.isValidNumberForRegion(parsedNumber, this.phoneUtil.getRegionCodeForNumber(parsedNumber))) {
            countryCode = parsedNumber.getCountryCode()+"";
            nationalNumber = parsedNumber.getNationalNumber()+"";
            // A fresh object gets only the country code and national number copied, and it is what
            // carrierMapper receives. The geocoder gets the full parsedNumber.
            carrierNumber = new Phonenumber.PhoneNumber();
            carrierNumber.setCountryCode(parsedNumber.getCountryCode());
            carrierNumber.setNationalNumber(parsedNumber.getNationalNumber());
            // Carrier and place names are requested in English; either can be an empty string when
            // the library has no data for the number.
            this.startActivity(new Intent(getActivity(), ActivityDisplayCaller_easydevsol.class).putExtra("number", this.phoneUtil.format(parsedNumber, PhoneNumberUtil.PhoneNumberFormat.E164)).putExtra("name", contactName).putExtra("network", this.carrierMapper.getNameForNumber(carrierNumber, Locale.ENGLISH)).putExtra("country", this.geocoder.getDescriptionForNumber(parsedNumber, Locale.ENGLISH)));
            this.binding.inputField.setText("");
            return;
        }
        Toast.makeText(getActivity(), "Invalid Number", Toast.LENGTH_SHORT).show();

    }

    /**
     * Finds a saved contact whose number matches str through the PhoneLookup filter URI, encoding
     * the number so characters such as + or spaces survive in the path. Returns the first row's
     * display name, or an empty string when there is no cursor or no row. It needs READ_CONTACTS,
     * which both callers in this class hold by the time they call.
     */
    public String lookupContactName(String str, Context context) {
        Cursor cursor = context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(str)), new String[]{"display_name"}, null, null, null);
        // str is reused as the result, defaulting to empty now that the URI has been built.
        str = "";
        if (cursor == null) {
            return str;
        }
        if (cursor.moveToFirst()) {
            str = cursor.getString(0);
        }
        cursor.close();
        return str;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_manual, container, false);

        // Each required view is looked up in turn, and the first missing one sets missingId,
        // skipping the rest and ending in the exception below. When all five views are found, the
        // binding is built and the root is returned; the root must be a LinearLayout for the casts
        // to succeed.
        int missingId;
        TextView titleText = (TextView) rootView.findViewById(R.id.adPlaceText);
        if (titleText == null) {

            missingId = R.id.adPlaceText;

        } else {

            AppCompatButton actionButton = (AppCompatButton) rootView.findViewById(R.id.btnsearch);
            if (actionButton == null) {

                missingId = R.id.btnsearch;

            } else {
                EditText inputField =
                        (EditText) rootView.findViewById(R.id.et_callernumber);
                if (inputField == null) {
                    missingId = R.id.et_callernumber;
                } else {
                    FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.f2_adplaceholder);
                    if (frameLayout == null) {
                        missingId = R.id.f2_adplaceholder;
                    } else {
                        TextView sponsoredText =
                                (TextView) rootView.findViewById(R.id.sponsoredText);
                        if (sponsoredText == null) {
                            missingId = R.id.sponsoredText;
                        } else {
                            // The binding must exist before onViewCreated and before any ad
                            // callback, since all of them read views through it.
                            this.binding = new DialogViews((LinearLayout) rootView, titleText, actionButton, inputField, frameLayout, sponsoredText);
                            return (LinearLayout) rootView;
                        }
                    }
                }
            }
        }
        // Turns the ID into its full resource name, so the message says which view the layout
        // lacks.
        String name =
                rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no activity attached, nothing is set up: no ad load, no phone helpers and no click
        // handler.
        if (getActivity() != null) {
            FragmentActivity activity = getActivity();
            String adUnitId = getString(R.string.native_advance_id);

            NativeAdPopulator populator = new NativeAdPopulator(this);
            AdLoadListener adListener = new AdLoadListener(this);
            // Only loadAd starts the ad request. Populator and listener are already attached, so
            // either callback can arrive afterwards.
            new AdLoader.Builder(activity, adUnitId).forNativeAd(populator).withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());


            phoneUtil = PhoneNumberUtil.getInstance();
            carrierMapper = PhoneNumberToCarrierMapper.getInstance();
            geocoder = PhoneNumberOfflineGeocoder.getInstance();

            binding.actionButton.setOnClickListener(new View.OnClickListener(){
                @Override
                    public void onClick(View v) {

                    // Kept in a field rather than a local, because a later permission grant
                    // searches this same value.
                    phoneNumber = binding.inputField.getText().toString();
                    Log.e("numTest","number : "+phoneNumber);
                    if (phoneNumber.isEmpty()) {
                        Toast.makeText(getActivity(), "Provide Number", Toast.LENGTH_SHORT).show();

                    } else if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
                        // Without READ_CONTACTS, the search stops here and a permission dialog is
                        // shown; the search resumes only through onRequestPermissionsResult.
                        if(getActivity()!=null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            LayoutInflater inflater = getLayoutInflater();
                            View dialogView = inflater.inflate(R.layout.permission_layout, (ViewGroup) null);
                            builder.setView(dialogView);
                            ImageView permission_exit = (ImageView) dialogView.findViewById(R.id.permission_exit);
                            ImageView permssion_image = (ImageView) dialogView.findViewById(R.id.permission_img);
                            TextView permission_title = (TextView) dialogView.findViewById(R.id.permission_title);
                            TextView permission_title_txt = (TextView) dialogView.findViewById(R.id.permission_txt);
                            Button permission_allow = (Button) dialogView.findViewById(R.id.permission_allow);
                            TextView txtNever = (TextView) dialogView.findViewById(R.id.txtNever);
                            txtNever.setVisibility(View.GONE);
                            // The new dialog replaces the field before it is shown. A transparent
                            // background inset by 20 pixels on each side lets the layout's own
                            // shape show with a margin around it.
                            try {
                                AlertDialog alertDialog = builder.create();
                                dialog = alertDialog;
                                if (alertDialog.getWindow() != null) {
                                    ColorDrawable colorDrawable = new ColorDrawable(0);
                                    InsetDrawable insetDrawable = new InsetDrawable(colorDrawable, 20);
                                    dialog.getWindow().setBackgroundDrawable(insetDrawable);
                                }
                            } catch (Exception exc) {
                                exc.printStackTrace();
                            }
                            // Shows the dialog unless it is already on screen, in which case it is
                            // dismissed instead.
                            if (dialog == null || !dialog.isShowing()) {
                                Dialog dialog = ManualSearchFragment.this.dialog;
                                if (dialog != null) {
                                    dialog.show();
                                }
                            } else {
                                dialog.dismiss();
                            }
                            permssion_image.setImageDrawable(getActivity().getDrawable(R.drawable.ic_contact_permission));
                            permission_title.setText("Read Contacts");
                            permission_title_txt.setText(getResources().getString(R.string.string_permission_contacts));

                            // Close dismisses through the dialog field; Allow requests the
                            // permission with code 1.
                            permission_exit.setOnClickListener(new DismissDialogListener(ManualSearchFragment.this));
                            permission_allow.setOnClickListener(new RequestPermissionListener(ManualSearchFragment.this));

                        }

                    } else {
                        // With permission held, the contact name is looked up first, so a number
                        // with no saved contact passes an empty name.
                        LaunchCallerID(lookupContactName(phoneNumber, getActivity()), phoneNumber);
                    }
                }
            });

        }
    }

    @Override
    public void onDestroy() {
        // A dialog still showing is closed before the fragment goes away, so it is not left on a
        // window that is being torn down.
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
        super.onDestroy();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 1, the one RequestPermissionListener uses, is handled; a first result of 0 is
        // PERMISSION_GRANTED.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                Dialog dialog = this.dialog;
                if (dialog != null && dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                // Resumes the search with the number saved at click time, after the permission
                // dialog is closed.
                LaunchCallerID(lookupContactName(this.phoneNumber, getActivity()), this.phoneNumber);
            } else {
                Toast.makeText(getActivity(), "Until you grant the permission, Contacts cannot be displayed", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
