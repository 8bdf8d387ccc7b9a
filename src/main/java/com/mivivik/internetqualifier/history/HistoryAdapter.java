/*
 * Feeds the history list to a RecyclerView, one data-bound TestItemViewHolder per entry. Each row
 * shows the test as a short title, opens a detail screen on click, and shows a year label only
 * where a new year starts. The adapter reads the list it was given directly, so the owner must
 * refill that same list object and notify the adapter.
 */
package com.mivivik.internetqualifier.history;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mivivik.internetqualifier.databinding.ItemTestBinding;
import com.mivivik.internetqualifier.detail.HistoryDetailActivity;
import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.util.DateUtil;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<TestItemViewHolder> {

    private ArrayList<HistoryModel> mTestsHistory;

    public HistoryAdapter(ArrayList<HistoryModel> testsHistory) {
        mTestsHistory = testsHistory;
    }

    @Override
    public TestItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTestBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                TestItemViewHolder.getLayoutResource(), parent, false);
        return TestItemViewHolder.newInstance(binding);
    }

    @Override
    public void onBindViewHolder(TestItemViewHolder holder, int position) {
        holder.bindModel(mTestsHistory.get(position));
        holder.showTestTypeAsShortTitle();
        holder.setOnClickListener(v -> {
            v.getContext().startActivity(HistoryDetailActivity.makeIntent(v.getContext(), mTestsHistory.get(position)));
        });
        showYear(holder, position);
    }

    /**
     * Shows the year on the first row and wherever the year differs from the row above. For
     * example, rows whose years read A, A, B get labels on rows 0 and 2 only.
     */
    private void showYear(TestItemViewHolder holder, int position) {
        if (position == 0) {
            holder.showYear(true);
        } else {
            if (!DateUtil.timestampToYear(mTestsHistory.get(position).getTimestamp()).equals(
                    DateUtil.timestampToYear(mTestsHistory.get(position - 1).getTimestamp()))) {
                holder.showYear(true);
            } else {
                holder.showYear(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mTestsHistory.size();
    }
}
