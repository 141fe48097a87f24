/*
 * Lists contacts as rows and narrows them by number as text is typed. The RecyclerView reads
 * shownContacts. It starts as the very list object given, and the filter replaces it with a new
 * list of matches or points it back at the full list, then refreshes. A tap passes the row's
 * Contact object to the listener.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import charisma.phonecallphoto.contactsnumberdialer.MainActivity;
import charisma.phonecallphoto.contactsnumberdialer.R;
import listeners.OnContactClickListener;
import models.Contact;

/**
 * Rows of name and number. The filter keeps the contacts whose number contains the typed text;
 * until a filter runs, the rows are the given list itself, so changes to it show on the next
 * notifyDataSetChanged.
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactViewHolder> implements Filterable {

    private final List<Contact> contacts;
    /**
     * Either the full contacts list itself or a new list built by the last non-empty filter.
     * Changes made to the full list reach the rows only while this field points at it.
     */
    private List<Contact> shownContacts;
    private final OnContactClickListener listener;

    public ContactsAdapter(MainActivity activity, List<Contact> contacts, OnContactClickListener listener) {
        this.contacts = contacts;
        this.shownContacts = contacts;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        Contact contact = shownContacts.get(position);
        holder.nameText.setText(contact.getName());
        holder.numberText.setText(contact.getNumber());
        // The lambda captures the Contact rather than the position, so a tap reports the contact
        // that was bound to this row.
        holder.itemView.setOnClickListener(v -> listener.onContactClick(contact));
    }

    @Override
    public int getItemCount() {
        return shownContacts.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Returns empty results because all the matching happens in publishResults.
                return new FilterResults();
            }

            // Filters here, on the main thread, so the list is read where it is changed.
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A null constraint counts as empty, and empty restores the full list. For
                // example, with numbers "0123" and "4567", typing "23" keeps only the first one.
                String typed = constraint == null ? "" : constraint.toString();
                if (typed.isEmpty()) {
                    shownContacts = contacts;
                } else {
                    shownContacts = new ArrayList<>();
                    for (Contact contact : contacts) {
                        // The match is a plain substring test, so spaces and other formatting in
                        // the stored number must match the typed text exactly. A contact with a
                        // null number never matches a non-empty filter.
                        if (contact.getNumber() != null && contact.getNumber().contains(typed)) {
                            shownContacts.add(contact);
                        }
                    }
                }
                // Refreshes the whole list, because the set of rows can change in any way between
                // two filters.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the two text views from one lookup, so binding does not call findViewById again.
     */
    static class ContactViewHolder extends RecyclerView.ViewHolder {

        final TextView nameText;
        final TextView numberText;

        ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txt_contact_name);
            numberText = itemView.findViewById(R.id.txt_contact_number);
        }
    }
}
