/*
 * Shows the device's test history in a list backed by the Firebase database and lets the user
 * share it. onCreateView inflates the layout, hands the adapter the mTestsHistory list and then
 * registers the listener through mFirebaseDB, which BaseFragment receives by injection. Every
 * database update rebuilds that list in place and sorts it newest first, so the adapter, which
 * holds the same list object, only needs a refresh. Sharing works on a copy of the list in the
 * background and reports failures back on the main thread.
 */
package com.mivivik.internetqualifier.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.mivivik.internetqualifier.App;
import com.mivivik.internetqualifier.R;
import com.mivivik.internetqualifier.base.BaseFragment;
import com.mivivik.internetqualifier.databinding.FragmentHistoryBinding;
import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.util.RxJavaUtil;
import com.mivivik.internetqualifier.util.ShareUtil;

import java.util.ArrayList;
import java.util.Collections;

public class HistoryFragment extends BaseFragment {
    private FragmentHistoryBinding mBinding;
    /**
     * Shared by reference with the adapter; it must be cleared and refilled, never reassigned, or
     * the adapter would keep showing the old list.
     */
    private ArrayList<HistoryModel> mTestsHistory = new ArrayList<>();
    private HistoryAdapter mHistoryAdapter;

    private ValueEventListener mValueEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // Each snapshot holds all stored tests, so the list is rebuilt from scratch rather
            // than appended to, which avoids duplicates across updates.
            mTestsHistory.clear();
            for (DataSnapshot ds : dataSnapshot.getChildren()) {
                HistoryModel historyModelFromDB = ds.getValue(HistoryModel.class);
                mTestsHistory.add(historyModelFromDB);
            }
            //sort tests by most recent
            Collections.sort(mTestsHistory, (lhs, rhs) -> {
                // Descending order: timestamps 200 and 100 compare as -1, putting the 200 entry
                // first.
                if (lhs.getTimestamp() > rhs.getTimestamp())
                    return -1;
                else if (lhs.getTimestamp() < rhs.getTimestamp())
                    return 1;

                return 0;
            });
            //update the adapter
            mHistoryAdapter.notifyDataSetChanged();
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    };

    private ShareUtil.ShareCallback mShareCallback = new ShareUtil.ShareCallback() {
        @Override
        public void onError(final Exception exception) {
            // The error may arrive on the background thread running the share, so hiding the
            // dialog and showing the toast are moved to the main thread.
            RxJavaUtil.simpleMainThreadTask(() -> {
                hideProgressDialog();
                Toast.makeText(getContext(), exception.getMessage(), Toast.LENGTH_SHORT).show();
            });
        }

        @Override
        public void onDone() {

        }
    };

    public static BaseFragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = DataBindingUtil.inflate(inflater, getLayoutResource(), container, false);
        // The adapter is created before loadHistory registers the listener, so the listener's
        // notifyDataSetChanged call always has an adapter.
        initHistoryRecyclerView();
        loadHistory();
        return mBinding.getRoot();
    }

    private void initHistoryRecyclerView() {
        mHistoryAdapter = new HistoryAdapter(mTestsHistory);
        mBinding.fragmentHistoryRecyclerView.setAdapter(mHistoryAdapter);
    }

    private void loadHistory() {
        mFirebaseDB.getTests(mValueEventListener);
    }

    @Override
    public void onShare() {
        super.onShare();
        showProgressDialog();
        // Shares whatever history is currently loaded, which is empty if no data has arrived yet.
        // The progress dialog shown first is hidden on error or in onResume.
        // A copy, because the database listener refills mTestsHistory on the main thread.
        ArrayList<HistoryModel> tests = new ArrayList<>(mTestsHistory);
        RxJavaUtil.simpleBackgroundTask(() -> ShareUtil.shareTests(getContext(), tests, mShareCallback));
    }

    @Override
    public void onResume() {
        super.onResume();
        hideProgressDialog();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_history;
    }

    @Override
    public String getTitle() {
        return App.getContext().getResources().getString(R.string.history_tab);
    }
}
