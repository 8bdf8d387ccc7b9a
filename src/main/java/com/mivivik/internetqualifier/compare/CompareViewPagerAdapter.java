/*
 * Supplies the eight comparison tabs, one CompareFragment per category index 0 to 7, all created
 * in the constructor. Only the tab at the chosen index receives the passed test. instantiateItem
 * keeps the array pointing at the fragment actually attached, so getTests reads the list of the
 * page on screen.
 */
package com.mivivik.internetqualifier.compare;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mivivik.internetqualifier.base.BaseFragment;
import com.mivivik.internetqualifier.model.HistoryModel;

import java.util.ArrayList;

public class CompareViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * getCount returns this length, so pager positions and category indexes both run over the
     * eight slots.
     */
    private BaseFragment mFragments[] = new BaseFragment[8];
    /**
     * The one-argument constructor leaves -1, which matches no index, so every tab gets a null
     * model.
     */
    private int mChosenFragment = -1;

    private HistoryModel mModel = null;

    public CompareViewPagerAdapter(FragmentManager fm) {
        super(fm);
        initFragments();
    }

    public CompareViewPagerAdapter(FragmentManager fm, int selectedFragment, HistoryModel model) {
        super(fm);
        mChosenFragment = selectedFragment;
        mModel = model;

        initFragments();
    }

    /**
     * For example, selectedFragment 3 gives tab 3 the model, and tabs 0 to 2 and 4 to 7 get null.
     */
    private void initFragments() {
        //populate fragments
        if (mChosenFragment == 0) {
            mFragments[0] = CompareFragment.newInstance(0, mModel);
        } else {
            mFragments[0] = CompareFragment.newInstance(0, null);
        }

        if (mChosenFragment == 1) {
            mFragments[1] = CompareFragment.newInstance(1, mModel);
        } else {
            mFragments[1] = CompareFragment.newInstance(1, null);
        }

        if (mChosenFragment == 2) {
            mFragments[2] = CompareFragment.newInstance(2, mModel);
        } else {
            mFragments[2] = CompareFragment.newInstance(2, null);
        }

        if (mChosenFragment == 3) {
            mFragments[3] = CompareFragment.newInstance(3, mModel);
        } else {
            mFragments[3] = CompareFragment.newInstance(3, null);
        }

        if (mChosenFragment == 4) {
            mFragments[4] = CompareFragment.newInstance(4, mModel);
        } else {
            mFragments[4] = CompareFragment.newInstance(4, null);
        }

        if (mChosenFragment == 5) {
            mFragments[5] = CompareFragment.newInstance(5, mModel);
        } else {
            mFragments[5] = CompareFragment.newInstance(5, null);
        }

        if (mChosenFragment == 6) {
            mFragments[6] = CompareFragment.newInstance(6, mModel);
        } else {
            mFragments[6] = CompareFragment.newInstance(6, null);
        }

        if (mChosenFragment == 7) {
            mFragments[7] = CompareFragment.newInstance(7, mModel);
        } else {
            mFragments[7] = CompareFragment.newInstance(7, null);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // After a re-creation the fragment manager returns the restored page, not the new one:
        // keep the one actually shown.
        mFragments[position] = (BaseFragment) super.instantiateItem(container, position);
        return mFragments[position];
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter calls this only when it has no fragment for the position, and
        // it returns the one prebuilt in initFragments.
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

    public ArrayList<HistoryModel> getTests(int position) {
        // Every slot holds a CompareFragment, so this returns that fragment's live list.
        return mFragments[position].getTests();
    }
}
