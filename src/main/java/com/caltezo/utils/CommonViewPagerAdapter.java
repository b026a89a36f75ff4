/*
 * FragmentPagerAdapter over a fragment list and a parallel titles array owned by the caller;
 * position i gives fragment i and title i.
 */
package com.caltezo.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of fragments titled by index; the optional bundles become the fragments' arguments. */
public class CommonViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final String[] titles;

    public CommonViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        this(fm, fragments, titles, null);
    }

    public CommonViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles, Bundle[] bundles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        // Bundle i becomes the arguments of fragment i, so a bundles array longer than the
        // fragment list fails in fragments.get.
        for (int i = 0; bundles != null && i < bundles.length; i++) {
            fragments.get(i).setArguments(bundles[i]);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least getCount() entries, or this throws for the later pages.
        return titles[position];
    }
}
