/*
 * Binds each drawable id in the list to an inflated image cell and passes taps to the listener.
 * The RecyclerView calls onCreateViewHolder to inflate a cell, then onBindViewHolder to show the
 * image at that position and set its click handler, and getItemCount sizes the list from the list
 * given at construction.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import charisma.phonecallphoto.contactsnumberdialer.R;
import listeners.OnItemClickListener;

/**
 * The backgrounds that ship with the app; a tap hands on the position and the drawable id.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<Integer> backgrounds;
    private final OnItemClickListener listener;

    public BackgroundAdapter(Context context, List<Integer> backgrounds, OnItemClickListener listener) {
        this.context = context;
        this.backgrounds = backgrounds;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder is an empty anonymous subclass because RecyclerView.ViewHolder is abstract.
        // The root of item_background must be an ImageView, because onBindViewHolder casts it to
        // one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_background, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        image.setImageResource(backgrounds.get(position));
        // The listener takes strings, so the drawable id goes out as its decimal text. A receiver
        // gets the id back with Integer.parseInt.
        image.setOnClickListener(v -> listener.onItemClick(position, String.valueOf(backgrounds.get(position))));
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }
}
