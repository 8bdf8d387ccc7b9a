/*
 * Lists tests as cards for one comparison tab, each showing its connection name as title and no
 * date; tapping a card opens HistoryDetailActivity for that test. The card whose timestamp equals
 * the one given at construction gets an active title, which is how the passed-in test stands out.
 */
package com.mivivik.internetqualifier.compare;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mivivik.internetqualifier.databinding.ItemTestBinding;
import com.mivivik.internetqualifier.detail.HistoryDetailActivity;
import com.mivivik.internetqualifier.history.TestItemViewHolder;
import com.mivivik.internetqualifier.model.HistoryModel;

import java.util.ArrayList;

public class CompareAdapter extends RecyclerView.Adapter<TestItemViewHolder> {

    /**
     * Kept by reference: CompareFragment refills this same list and calls notifyDataSetChanged,
     * and getItemCount reads its current size.
     */
    private ArrayList<HistoryModel> mTestsHistory;
    /**
     * CompareFragment passes -1 when it has no model, so then no card matches unless a stored test
     * has timestamp -1.
     */
    private long mCurrentTimestamp = -1;

    public CompareAdapter(ArrayList<HistoryModel> testsHistory, long currentTimestamp) {
        this.mTestsHistory = testsHistory;
        this.mCurrentTimestamp = currentTimestamp;
    }

    @Override
    public TestItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTestBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), TestItemViewHolder.getLayoutResource(), parent, false);
        return TestItemViewHolder.newInstance(binding);
    }

    @Override
    public void onBindViewHolder(TestItemViewHolder holder, final int position) {
        holder.bindModel(mTestsHistory.get(position));
        // The listener looks up the list at click time using the position bound here.
        holder.setOnClickListener(v -> {
            v.getContext().startActivity(HistoryDetailActivity.makeIntent(v.getContext(), mTestsHistory.get(position)));
        });
        //show connection name in card title
        holder.showConnectionNameAsShortTitle();
        holder.showDate(false);

        // Both branches set the state because a recycled holder may still show the active title of
        // an earlier card.
        if (mTestsHistory.get(position).getTimestamp() == mCurrentTimestamp) {
            holder.setShortTitleActive(true);
        } else {
            holder.setShortTitleActive(false);
        }
    }

    @Override
    public int getItemCount() {
        return mTestsHistory.size();
    }

}
