/*
 * Stand-in for RecyclerArrayAdapter of the EasyRecyclerView library (com.jude.easyrecyclerview, not served
 * by Maven Central): a RecyclerView adapter over a list, with item click listeners and an optional footer
 * row for "load more" (setMore: shown while more pages may follow; binding it asks the listener for the
 * next page once) and "no more" (setNoMore: shown after stopMore, or after an empty page).
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnNoMoreListener {
        void onNoMoreShow();

        void onNoMoreClick();
    }

    /** View type of the footer row; data rows use the types getViewType returns. */
    private static final int TYPE_FOOTER = -0x4a7e5dc1;

    private static final int STATUS_INITIAL = 0;
    private static final int STATUS_MORE = 1;
    private static final int STATUS_NO_MORE = 2;

    protected List<T> mObjects = new ArrayList<>();
    private final Context mContext;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    private int moreLayout;
    private OnLoadMoreListener onLoadMoreListener;
    private int noMoreLayout;
    private OnNoMoreListener onNoMoreListener;
    private boolean hasFooter;
    private int status = STATUS_INITIAL;
    private boolean isLoadingMore;

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** View type of the data item at {@code position}; 0 unless overridden. */
    public int getViewType(int position) {
        return 0;
    }

    public Context getContext() {
        return mContext;
    }

    /** Number of data items (the footer row is not counted). */
    public int getCount() {
        return mObjects.size();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    /** A copy of the data list. */
    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    /** Appends items; a non-empty page re-arms "load more", an empty one shows "no more". */
    public void addAll(Collection<? extends T> collection) {
        int count = collection == null ? 0 : collection.size();
        int start = mObjects.size();
        if (count > 0) {
            mObjects.addAll(collection);
        }
        int oldStatus = status;
        if (onLoadMoreListener != null) {
            if (count == 0) {
                if (status == STATUS_INITIAL || status == STATUS_MORE) {
                    status = STATUS_NO_MORE;
                }
            } else {
                status = STATUS_MORE;
                isLoadingMore = false;
            }
        } else if (onNoMoreListener != null) {
            status = STATUS_NO_MORE;
        }
        if (count > 0) {
            notifyItemRangeInserted(start, count);
        }
        if (hasFooter && (count > 0 || oldStatus != status)) {
            notifyItemChanged(mObjects.size());
        }
    }

    public void addAll(T[] items) {
        addAll(Arrays.asList(items));
    }

    public void remove(int position) {
        mObjects.remove(position);
        notifyItemRemoved(position);
    }

    /** Removes all items and hides the footer until the next addAll. */
    public void clear() {
        mObjects.clear();
        status = STATUS_INITIAL;
        isLoadingMore = false;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    /** Footer shown while more pages may follow; binding it calls {@code listener.onLoadMore()} once. */
    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        moreLayout = layoutRes;
        onLoadMoreListener = listener;
        addFooter();
    }

    /** Footer shown once there are no more pages. */
    public void setNoMore(int layoutRes, OnNoMoreListener listener) {
        noMoreLayout = layoutRes;
        onNoMoreListener = listener;
        addFooter();
    }

    /** No more pages: the footer switches to the "no more" view. */
    public void stopMore() {
        status = STATUS_NO_MORE;
        isLoadingMore = false;
        if (hasFooter) {
            notifyItemChanged(mObjects.size());
        }
    }

    private void addFooter() {
        if (!hasFooter) {
            hasFooter = true;
            notifyItemInserted(mObjects.size());
        }
    }

    @Override
    public int getItemCount() {
        return mObjects.size() + (hasFooter ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        if (hasFooter && position == mObjects.size()) {
            return TYPE_FOOTER;
        }
        return getViewType(position);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if (viewType == TYPE_FOOTER) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new FooterHolder(frame);
        } else {
            holder = OnCreateViewHolder(parent, viewType);
        }
        holder.ownerAdapter = this;
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.ownerAdapter = this;
        if (holder instanceof RecyclerArrayAdapter<?>.FooterHolder) {
            bindFooter((FooterHolder) holder);
            return;
        }
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (mItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        mItemClickListener.onItemClick(pos);
                    }
                }
            });
        }
        if (mItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getAdapterPosition();
                    return mItemLongClickListener != null && pos != RecyclerView.NO_POSITION
                            && mItemLongClickListener.onItemLongClick(pos);
                }
            });
        }
        holder.setData(getItem(position));
    }

    private void bindFooter(FooterHolder footer) {
        int layout = status == STATUS_MORE ? moreLayout : status == STATUS_NO_MORE ? noMoreLayout : 0;
        footer.show(layout);
        if (status == STATUS_MORE && onLoadMoreListener != null && !isLoadingMore) {
            isLoadingMore = true;
            final OnLoadMoreListener listener = onLoadMoreListener;
            // asked after the layout pass, so the listener may change the data at once
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadMore();
                }
            });
        } else if (status == STATUS_NO_MORE && onNoMoreListener != null) {
            onNoMoreListener.onNoMoreShow();
        }
    }

    /** The footer row: shows the "more" or "no more" layout, or nothing. */
    private class FooterHolder extends BaseViewHolder<Object> {
        private int shownLayout = -1;

        FooterHolder(FrameLayout itemView) {
            super(itemView);
        }

        void show(int layout) {
            FrameLayout frame = (FrameLayout) itemView;
            if (layout != shownLayout) {
                shownLayout = layout;
                frame.removeAllViews();
                if (layout != 0) {
                    LayoutInflater.from(frame.getContext()).inflate(layout, frame, true);
                }
            }
            if (status == STATUS_NO_MORE && onNoMoreListener != null) {
                frame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onNoMoreListener != null && status == STATUS_NO_MORE) {
                            onNoMoreListener.onNoMoreClick();
                        }
                    }
                });
            } else {
                frame.setOnClickListener(null);
                frame.setClickable(false);
            }
        }
    }
}
