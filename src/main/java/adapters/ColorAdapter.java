/*
 * Paints one cell per colour string in the list and passes taps to the listener. Each cell is the
 * inflated item_color view with its background set to the parsed colour, and the list's size is
 * the item count.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import charisma.phonecallphoto.contactsnumberdialer.R;
import listeners.OnItemClickListener;

/**
 * A swatch of each text colour; a tap hands on the colour string.
 */
public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<String> colors;
    private final OnItemClickListener listener;

    public ColorAdapter(Context context, List<String> colors, OnItemClickListener listener) {
        this.context = context;
        this.colors = colors;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the background of the root view is set, so item_color's root can be any view. The
        // anonymous subclass exists because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_color, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, during
        // binding. It accepts forms such as "#RRGGBB", "#AARRGGBB" and the colour names it knows.
        holder.itemView.setBackgroundColor(Color.parseColor(colors.get(position)));
        holder.itemView.setOnClickListener(v -> listener.onItemClick(position, colors.get(position)));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
