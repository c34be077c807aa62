package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.GalleryCellBinding;

import com.evtania.thermalcam.R;

import java.util.ArrayList;
import java.util.List;

import model.GalleryItem;
import util.function.Function1;

/**
 * The gallery's cells, one a stored item, each showing its file. A tap on a cell hands the item's
 * index to the click listener.
 */
public final class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.CellHolder> {
    public final ItemClickListener clickListener;
    public List<GalleryItem> items = new ArrayList<>();

    public GalleryAdapter(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Shows items; the adapter keeps the list itself, so a later change to it shows after
     * notifyDataSetChanged.
     */
    public final void setItems(List<GalleryItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GalleryCellBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.gallery_cell, parent, false);
        CellHolder holder = new CellHolder(binding);
        binding.getRoot().setOnClickListener(view -> this.clickListener.onItemClick(holder.getBindingAdapterPosition()));
        return holder;
    }

    @Override
    public final void onBindViewHolder(CellHolder holder, int position) {
        holder.binding.setViewModel(this.items.get(position));
        holder.binding.executePendingBindings();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public static final class CellHolder extends RecyclerView.ViewHolder {
        public final GalleryCellBinding binding;

        public CellHolder(GalleryCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Passes a tapped cell's index to the function it wraps.
     */
    public static final class ItemClickListener {
        public final Function1<? super Integer, ?> onItemClick;

        public ItemClickListener(Function1<? super Integer, ?> onItemClick) {
            this.onItemClick = onItemClick;
        }

        public final void onItemClick(int index) {
            this.onItemClick.invoke(index);
        }
    }
}
