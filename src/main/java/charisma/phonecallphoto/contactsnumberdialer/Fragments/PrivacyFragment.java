/*
 * Inflates the privacy layout and wires its close button to MainActivity.popBackStackIfAny. The
 * activity reaches this fragment only through setActivity, called after newInstance, and the field
 * is read when the button is tapped.
 */
package charisma.phonecallphoto.contactsnumberdialer.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import charisma.phonecallphoto.contactsnumberdialer.MainActivity;
import charisma.phonecallphoto.contactsnumberdialer.R;

/**
 * The privacy policy, shown over the main screen; its close button pops it off the back stack.
 */
public class PrivacyFragment extends Fragment {

    MainActivity activity;

    public static PrivacyFragment newInstance() {
        return new PrivacyFragment();
    }

    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy, container, false);
        // The field is read at tap time, so setActivity must have been called before the first
        // tap.
        view.findViewById(R.id.btn_close).setOnClickListener(v -> activity.popBackStackIfAny());
        return view;
    }
}
