/*
 * Shows a sample of each font asset path in the list, set in the font it names, and passes taps to
 * the listener. The RecyclerView inflates one item_font cell per position, binding applies the
 * typeface, and the list's size is the item count.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import charisma.phonecallphoto.contactsnumberdialer.R;
import listeners.OnItemClickListener;

/**
 * A sample of each font; a tap hands on the font's asset path.
 */
public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<String> fonts;
    private final OnItemClickListener listener;

    public FontAdapter(Context context, List<String> fonts, OnItemClickListener listener) {
        this.context = context;
        this.fonts = fonts;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of item_font must be a TextView, because onBindViewHolder casts it to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView sample = (TextView) holder.itemView;
        // The font is loaded from assets again on every bind, with no caching. A path that is not
        // in the assets makes Typeface.createFromAsset throw a RuntimeException.
        sample.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts.get(position)));
        sample.setOnClickListener(v -> listener.onItemClick(position, fonts.get(position)));
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }
}
