/*
 * One comparison tab: newInstance stores the tab type and an optional test in the arguments,
 * onCreate reads them back, and onCreateView builds the list and asks the Firebase database for
 * stored tests of that type. Each onDataChange rebuilds mTestsHistory in place, keeps the passed
 * test once, sorts newest first and refreshes the adapter. getTests returns this same list, which
 * the activity shares.
 */
package com.mivivik.internetqualifier.compare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.mivivik.internetqualifier.App;
import com.mivivik.internetqualifier.FragmentType;
import com.mivivik.internetqualifier.R;
import com.mivivik.internetqualifier.base.BaseFragment;
import com.mivivik.internetqualifier.databinding.FragmentCompareBinding;
import com.mivivik.internetqualifier.model.FirebaseHelper;
import com.mivivik.internetqualifier.model.HistoryModel;

import java.util.ArrayList;
import java.util.Collections;

public class CompareFragment extends BaseFragment {
    private static final String ARG_TYPE = "fragment_type";
    private static final String ARG_MODEL = "arg_model";

    private FragmentCompareBinding mBinding;

    private int mType;
    private HistoryModel mModel;
    /**
     * Created once and only refilled, never replaced, because CompareAdapter and getTests hold
     * this same reference.
     */
    private ArrayList<HistoryModel> mTestsHistory = new ArrayList<>();
    private CompareAdapter mCompareAdapter;

    private ValueEventListener mValueEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // Cleared first so a repeated delivery replaces the contents instead of appending
            // duplicates.
            mTestsHistory.clear();

            if (mModel != null) {
                mTestsHistory.add(mModel);
            }
            for (DataSnapshot data : dataSnapshot.getChildren()) {
                HistoryModel model = data.getValue(HistoryModel.class);

                // Drops the stored copy of the passed test by timestamp because it was added
                // above; for example, passed test 1000 with stored tests 1000 and 900 gives a list
                // of two, not three.
                if (mModel == null || model.getTimestamp() != mModel.getTimestamp()) {
                    mTestsHistory.add(model);
                }
            }
            // Sorts newest first using explicit comparisons, which avoid the overflow that
            // subtracting two long timestamps could give; for example, 900, 1000, 950 becomes
            // 1000, 950, 900.
            Collections.sort(mTestsHistory, (o1, o2) -> {
                if (o1.getTimestamp() > o2.getTimestamp()) {
                    return -1;
                } else if (o1.getTimestamp() < o2.getTimestamp()) {
                    return 1;
                } else {
                    return 0;
                }
            });
            mCompareAdapter.notifyDataSetChanged();
        }

        // A cancelled read leaves the list as it was.
        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    };

    /**
     * The system re-creates fragments through this empty constructor and restores the arguments,
     * which is why type and model travel in the bundle.
     */
    public CompareFragment() {
    }

    @Override
    public String getTitle() {
        // The type from the arguments picks the label, which onCreateView also puts on the button;
        // any value outside the eight cases gives null.
        switch (mType) {
            case FragmentType.FRAGMENT_FULL_TEST:
                return App.getContext().getResources().getString( R.string.full_test_category_tab);
            case FragmentType.FRAGMENT_SPEED_TEST:
                return App.getContext().getResources().getString( R.string.speed_test_category_tab);
            case FragmentType.FRAGMENT_G_DRIVE:
                return App.getContext().getResources().getString( R.string.g_drive_category_tab);
            case FragmentType.FRAGMENT_TORRENTS:
                return App.getContext().getResources().getString( R.string.torrents_category_tab);
            case FragmentType.FRAGMENT_YOUTUBE:
                return App.getContext().getResources().getString( R.string.youtube_category_tab);
            case FragmentType.FRAGMENT_EMAIL:
                return App.getContext().getResources().getString( R.string.email_category_tab);
            case FragmentType.FRAGMENT_WEB_BROWSING:
                return App.getContext().getResources().getString( R.string.web_browsing_category_tab);
            case FragmentType.FRAGMENT_ONLINE_GAMING:
                return App.getContext().getResources().getString( R.string.online_gaming_category_tab);
        }

        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, mType stays 0 and mModel stays null.
            mType = getArguments().getInt(ARG_TYPE);
            mModel = (HistoryModel) getArguments().getSerializable(ARG_MODEL);
        }
    }

    public static BaseFragment newInstance(int type, HistoryModel model) {

        CompareFragment fragment = new CompareFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        // Left out when null, so getSerializable later finds no key and returns null, and the tab
        // has no current test.
        if (model != null) {
            args.putSerializable(ARG_MODEL, model);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_compare;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mBinding = DataBindingUtil.inflate(inflater, getLayoutResource(), container, false);

        // The adapter must exist before loadHistory, because the listener calls
        // notifyDataSetChanged on it.
        initCompareRecyclerView();
        mBinding.includeFinishTestButtonCompare.setText(getTitle());
        loadHistory();

        return mBinding.getRoot();
    }

    private void initCompareRecyclerView() {
        // The passed model shows right away, before the database answers; a view built again
        // finds it in the list already.
        if (mModel != null && mTestsHistory.isEmpty()) {
            mTestsHistory.add(mModel);
        }

        long currentTimestamp = -1;
        if (mModel != null) {
            currentTimestamp = mModel.getTimestamp();
        }

        mCompareAdapter = new CompareAdapter(mTestsHistory, currentTimestamp);
        mBinding.fragmentCompareRecyclerView.setAdapter(mCompareAdapter);
    }

    private void loadHistory() {
        mFirebaseDB.getTests(FirebaseHelper.getTestType(mType), mValueEventListener);
    }

    @Override
    public ArrayList<HistoryModel> getTests() {
        return mTestsHistory;
    }
}
