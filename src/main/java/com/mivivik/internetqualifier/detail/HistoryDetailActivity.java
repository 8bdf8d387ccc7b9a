/*
 * Shows the details of one history entry passed in the starting Intent, listing its tests in a
 * RecyclerView through DetailAdapter. onCreate applies the saved locale, inflates the layout and
 * wires the toolbar back and share buttons. It then reads the extra before building the adapter,
 * because the adapter needs the model. Sharing disables the share button while it runs, and
 * onResume enables it again.
 */
package com.mivivik.internetqualifier.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.mivivik.internetqualifier.App;
import com.mivivik.internetqualifier.R;
import com.mivivik.internetqualifier.base.BaseActivity;
import com.mivivik.internetqualifier.databinding.ActivityHistoryDetailBinding;
import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.model.QueryPreferences;
import com.mivivik.internetqualifier.util.LocaleUtil;
import com.mivivik.internetqualifier.util.ShareUtil;

public class HistoryDetailActivity extends BaseActivity {

    private static final String EXTRA_HISTORY_MODEL = "extra_history_model";

    private ActivityHistoryDetailBinding mBinding;

    private HistoryModel mHistoryModel;
    private DetailAdapter mAdapter;

    private View.OnClickListener mOnBackButtonClickListener = v -> onBackPressed();
    private View.OnClickListener mOnShareClickListener = v -> share();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before setContentView so text inflated from resources uses the stored locale.
        LocaleUtil.setLocale(this, QueryPreferences.getLocale(this));

        mBinding = DataBindingUtil.setContentView(this, getLayoutResource());

        mBinding.activityHistoryDetailToolbarBackImageView.setOnClickListener(mOnBackButtonClickListener);
        mBinding.activityHistoryDetailtToolbarShareImageView.setOnClickListener(mOnShareClickListener);

        initExtras();
        initUI();
    }

    private void initUI() {
        mAdapter = new DetailAdapter(mHistoryModel);
        mBinding.activityDetailRecyclerView.setAdapter(mAdapter);
    }

    private void initExtras() {
        // Reads the key written by makeIntent; without that extra the model is null and
        // DetailAdapter shows an empty list.
        mHistoryModel = (HistoryModel) getIntent().getSerializableExtra(EXTRA_HISTORY_MODEL);
    }

    private void share() {
        mBinding.activityHistoryDetailtToolbarShareImageView.setEnabled(false);
        // On success the button stays disabled, so repeated taps cannot start another share;
        // onResume enables it again when the activity returns to the foreground.
        if (ShareUtil.shareTest((ViewGroup) mBinding.getRoot(), mHistoryModel)) {
            return;
        }

        // A false result from shareTest is shown to the user as an image that is too big, and the
        // button is enabled again.
        mBinding.activityHistoryDetailtToolbarShareImageView.setEnabled(true);
        Toast.makeText(App.getContext(), "Image is too big!", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mBinding.activityHistoryDetailtToolbarShareImageView.setEnabled(true);
    }

    public static Intent makeIntent(Context context, HistoryModel model) {
        Intent intent = new Intent(context, HistoryDetailActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_HISTORY_MODEL, model);
        intent.putExtras(bundle);

        return intent;
    }

    public static int getLayoutResource() {
        return R.layout.activity_history_detail;
    }
}
