package charisma.phonecallphoto.contactsnumberdialer.Fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ContactsAdapter;
import app.dialer.DeviceUtils;
import charisma.phonecallphoto.contactsnumberdialer.MainActivity;
import charisma.phonecallphoto.contactsnumberdialer.R;

/**
 * The phone's contacts sorted by name; a tap opens the dialer with that contact. The contacts
 * permission is asked for when it is missing, and the list loads once it is granted.
 */
public class ContactsFragment extends Fragment {

    MainActivity activity;
    RecyclerView contactsList;

    public ContactsFragment() {
    }

    public ContactsFragment(MainActivity activity) {
        this.activity = activity;
    }

    // A restored instance comes through the empty constructor: it takes the activity it joins.
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (MainActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contactsList = (RecyclerView) inflater.inflate(R.layout.fragment_contacts, container, false);
        contactsList.setLayoutManager(new LinearLayoutManager(activity));
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
        }
        return contactsList;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        }
    }

    private void loadContacts() {
        contactsList.setAdapter(new ContactsAdapter(activity, DeviceUtils.queryPhoneContacts(activity, null),
                contact -> activity.openDialerWith(contact)));
    }
}
