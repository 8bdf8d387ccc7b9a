/*
 * Feeds a RecyclerView with the leaf tests of a HistoryModel tree, shown as TestItemViewHolder
 * rows, with at most one row expanded at a time. update flattens the model into mTestsHistory and
 * refreshes the list. A tap on a row moves the expanded position and rebinds just the old and new
 * rows.
 */
package com.mivivik.internetqualifier.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mivivik.internetqualifier.databinding.ItemTestBinding;
import com.mivivik.internetqualifier.history.TestItemViewHolder;
import com.mivivik.internetqualifier.model.HistoryModel;

import java.util.ArrayList;

public class DetailAdapter extends RecyclerView.Adapter<TestItemViewHolder> {
    private ArrayList<HistoryModel> mTestsHistory;
    /**
     * Index of the expanded row; starting at 0 expands the first row.
     */
    private int mPosition = 0;

    public DetailAdapter(HistoryModel model) {
        update(model);
    }

    public void update(HistoryModel model) {
        if (mTestsHistory == null) {
            mTestsHistory = new ArrayList<>();
        }
        // A null model leaves the current list and display untouched; when the constructor gets
        // null, this means an empty list.
        if (model == null) return;
        mTestsHistory.clear();

        unwrapModels(model);
        notifyDataSetChanged();
    }

    /**
     * Depth-first: a node with child tests contributes only its leaves, in order. For a root with
     * tests [A with tests [B, C], D], the list becomes [B, C, D]; a root without tests becomes
     * [root].
     */
    private void unwrapModels(HistoryModel model) {
        if (model.getTests() != null && !model.getTests().isEmpty()) {
            for (HistoryModel item : model.getTests()) {
                unwrapModels(item);
            }
        } else {
            mTestsHistory.add(model);
        }
    }

    @Override
    public TestItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTestBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                TestItemViewHolder.getLayoutResource(),
                parent,
                false
        );
        TestItemViewHolder testItemViewHolder = TestItemViewHolder.newInstance(binding);
        // The holder is stored as the root's tag so the click listener can recover it from the
        // clicked view.
        binding.getRoot().setTag(testItemViewHolder);
        binding.getRoot().setOnClickListener(mOnItemClickListener);
        return testItemViewHolder;
    }

    @Override
    public void onBindViewHolder(TestItemViewHolder holder, int position) {
        holder.bindModel(mTestsHistory.get(position));
        holder.showTestTypeAsShortTitle();

        if (position == mPosition) {
            holder.expand();
        } else {
            holder.collapse();
        }
    }

    @Override
    public int getItemCount() {
        return mTestsHistory.size();
    }

    private View.OnClickListener mOnItemClickListener = v -> {
        TestItemViewHolder holder = (TestItemViewHolder) v.getTag();
        int newPosition = holder.getAdapterPosition();

        if (newPosition == mPosition) return;

        // The old row is rebound first so onBindViewHolder collapses it; then the new position is
        // stored and its row is rebound to expand.
        notifyItemChanged(mPosition);
        mPosition = holder.getAdapterPosition();
        notifyItemChanged(mPosition);
    };
}
