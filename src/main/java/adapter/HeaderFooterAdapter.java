/*
 * Wraps a RecyclerView adapter so that an optional header view sits before its items and an
 * optional footer view after them. An observer registered on the inner adapter passes each change
 * notice on with its positions moved down by the header count. View type, id, create and bind
 * calls are routed the same way. Header and footer positions get fixed holders around the stored
 * views, and every other position is shifted back and handed to the inner adapter.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Wraps an inner adapter and shows one header view before its items and one footer view after
 * them. Positions given to the inner adapter are shifted by the header count.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These sit at the bottom of the int range; an inner adapter view type equal to either one
     * would be taken for the header or the footer.
     */
    public static final int TYPE_HEADER = Integer.MIN_VALUE;
    public static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private RecyclerView.Adapter innerAdapter;
    private View header;
    private View footer;
    private int orientation = LinearLayoutManager.VERTICAL;

    /**
     * Turns inner notices into this adapter's positions; without it the list would not follow the
     * inner data. Example: with a header, an insert at inner position 0 is announced at position
     * 1.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }

        // A move is announced as a full data change rather than as a shifted move.
        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    /**
     * Unregisters from the previous adapter first, so it stops forwarding notices here. A null
     * adapter leaves only the header and footer rows.
     */
    public void setInnerAdapter(RecyclerView.Adapter adapter) {
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(observer);
        }
        innerAdapter = adapter;
        if (innerAdapter != null) {
            innerAdapter.registerAdapterDataObserver(observer);
        }
        notifyDataSetChanged();
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    /**
     * Sends no change notice, so the item count changes without RecyclerView being told.
     */
    public void setHeader(View header) {
        this.header = header;
    }

    public void setFooter(View footer) {
        this.footer = footer;
    }

    /**
     * LinearLayoutManager.VERTICAL or HORIZONTAL; the header and footer fill the cross axis.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getHeaderCount() {
        return header == null ? 0 : 1;
    }

    public int getFooterCount() {
        return footer == null ? 0 : 1;
    }

    public int getInnerItemCount() {
        return innerAdapter == null ? 0 : innerAdapter.getItemCount();
    }

    public boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    public boolean isFooterPosition(int position) {
        // Every position past the inner items counts as footer. With one header and three items,
        // positions 1 to 3 are inner and 4 is the footer.
        return position >= getHeaderCount() + getInnerItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getInnerItemCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) return TYPE_HEADER;
        if (isFooterPosition(position)) return TYPE_FOOTER;
        // Reached only when innerAdapter is non-null, because a zero inner count makes every
        // non-header position a footer.
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public long getItemId(int position) {
        if (isHeaderPosition(position) || isFooterPosition(position)) return RecyclerView.NO_ID;
        return innerAdapter.getItemId(position - getHeaderCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same stored view is wrapped each time a holder of this type is created.
        if (viewType == TYPE_HEADER) return new FixedViewHolder(prepare(header));
        if (viewType == TYPE_FOOTER) return new FixedViewHolder(prepare(footer));
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Fixed holders show a view set up in advance, so there is nothing to bind.
        if (holder instanceof FixedViewHolder) return;
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull java.util.List<Object> payloads) {
        if (holder instanceof FixedViewHolder) return;
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount(), payloads);
    }

    /**
     * Detaches the view from an earlier parent and gives it layout params that fill the cross axis
     * and span every column of a staggered grid.
     */
    private View prepare(View view) {
        // A view can have only one parent, so it is detached from a previous holder or layout
        // before it is wrapped again.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        StaggeredGridLayoutManager.LayoutParams params = (orientation == LinearLayoutManager.HORIZONTAL)
                ? new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full span makes a staggered grid give the header or footer a whole row (or column)
        // instead of one cell.
        params.setFullSpan(true);
        view.setLayoutParams(params);
        return view;
    }

    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
