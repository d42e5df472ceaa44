/*
 * Pager of text pages, one per entry of the names string array, with the names and content arrays
 * indexed in parallel. Page changes call showAdIfNeeded, which toggles shouldShowAd so that an ad
 * is attempted on every other change: the AdMob interstitial if loaded, otherwise a StartApp ad.
 * The interstitial's listener reloads it after each close so it can be shown again. go_next, bound
 * from the layout, advances one page or, on the last page, opens DownloadActivity, and a page_open
 * analytics event is logged on creation.
 */
package net.mibelix.guns.backpack;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.startapp.android.publish.adsCommon.StartAppAd;

import net.mibelix.backpack.mod.R;

public class GalleryActivity extends AppCompatActivity {

    private SectionsPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private InterstitialAd interstitialAd;
    private FirebaseAnalytics analytics;
    /**
     * Starts true, so the first page change shows an ad, the second does not, the third does, and
     * so on.
     */
    boolean shouldShowAd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        // onPageSelected fires both for swipes and for go_next's setCurrentItem, so both count
        // toward the ad toggle.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showAdIfNeeded();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources()
         	    .getString(R.string.format_inter));
        AdRequest adRequestInter = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestInter);


        // The listener's onAdClosed() callback issues a new request on the same object, so later calls to
        // showAdIfNeeded reuse it.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // The event carries an empty bundle, so only its name is recorded.
        analytics.logEvent("page_open", bundle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed but triggers nothing.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //method for showing the ad
    public void showAdIfNeeded() {
        if (shouldShowAd) {
            if(interstitialAd.isLoaded())
                interstitialAd.show();
            else StartAppAd.showAd(GalleryActivity.this);
        }
        // Flips on every call, whether or not an ad actually appeared.
        shouldShowAd = !shouldShowAd;
    }

    class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pager positions are 0-based while section numbers are 1-based, so position 0 becomes
            // section 1.
            return PlaceholderFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // Page count follows the names array; content needs at least as many entries, or
            // onCreateView indexes past its end on the last pages.
            return getResources().getStringArray(R.array.names).length;
        }
    }

    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * The fragment framework needs an empty public constructor to recreate the fragment, which
         * is why arguments travel in a Bundle.
         */
        public PlaceholderFragment() {
        }


        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_main, container, false);
            TextView name = rootView.findViewById(R.id.name);
            TextView content = rootView.findViewById(R.id.content);
            // Section 1 maps back to index 0 in both arrays.
            name.setText(getResources().getStringArray(R.array.names)[getArguments().getInt(ARG_SECTION_NUMBER) - 1]);
            content.setText(getResources().getStringArray(R.array.content)[getArguments().getInt(ARG_SECTION_NUMBER) - 1]);
            AdView adView = rootView.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            // Each page loads its own banner ad.
            adView.loadAd(adRequest);
            return rootView;
        }
    }

    public void go_next(View v){
        // With 5 pages, current item 4 is the last, so the tap opens DownloadActivity instead of
        // moving.
        if(viewPager.getAdapter().getCount() - 1 == viewPager.getCurrentItem())
            startActivity(new Intent(this, DownloadActivity.class));
        else viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }
}
