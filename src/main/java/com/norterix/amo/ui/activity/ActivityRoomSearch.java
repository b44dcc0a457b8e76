/*
 * Android screen with a search box above a tabbed pager of two or three result pages: a list, a
 * user search and, when a shared live-room flag is set at creation, an agency page. The keyboard
 * search action and the search button both send the box's text through searchKeyword, which
 * forwards it to each page fragment that exists. Plain typing only updates the user page's hint
 * and the clear button. Fragment fields are captured as the pager builds or restores pages, so
 * each stays null until its page is instantiated and calls skip it.
 */
package com.norterix.amo.ui.activity;

import res.Drawables;
import res.Strings;
import app.util.StringUtils;
import app.util.ToastUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norterix.amo.R;
import com.norterix.amo.ui.fragment.GridListFragment;
import com.norterix.amo.ui.fragment.SearchAgencyFragment;
import com.norterix.amo.ui.fragment.SearchUserFragment;
import com.prilelor.elrorio.ui.base.view.PagerSlidingTabStrip;
import com.prilelor.elrorio.ui.base.BaseFragmentActivity;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.InputHelper;
import com.prilelor.elrorio.utils.LiveRoomState;

import java.util.Locale;

/**
 * Also serves as the click listener for the back and clear buttons, which onClick tells apart by
 * view id.
 */
public class ActivityRoomSearch extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Set from getItem or instantiateItem for page 0, and null until the pager has created that
     * page.
     */
    private GridListFragment firstPageFragment;
    private SearchUserFragment secondPageFragment;
    private SearchAgencyFragment agencyFragment;
    private EditText searchInput;
    private ImageView clearButton;
    private ViewPager viewPager;
    private String fromType;
    /**
     * Read once in onCreate before initView, because the adapter's page count and the offscreen
     * limit both depend on it.
     */
    private boolean hasAgencyTab = false;

    /**
     * Returns an empty string if called before initView has bound the input.
     */
    public String getSearchText() {
        return searchInput == null ? "" : searchInput.getText().toString();
    }

    /**
     * Reacts only to IME_ACTION_SEARCH. Blank input shows a toast and does not search. Returning
     * false reports the action as unhandled, so the editor's default handling still runs.
     */
    private boolean submitSearch(TextView textview, int keyAction, KeyEvent keyevent) {
        if (keyAction == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = searchInput.getText().toString();
            if (StringUtils.isBlank(keyword)) {
                ToastUtils.showShort(getApplicationContext(), getString(R.string.search_keyword_empty));
            } else {
                searchKeyword(keyword, true);
                // When the list tab is current, this filters the list a second time with the same
                // keyword, since searchKeyword has already filtered it.
                filterFirstPage(keyword);
            }
        }
        return false;
    }

    /**
     * Acts only when the list tab (index 0) is showing and its fragment exists.
     */
    public void filterFirstPage(String keyword) {
        if (viewPager.getCurrentItem() == 0 && firstPageFragment != null) {
            firstPageFragment.filterByKeyword(keyword);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must be read before initView, which sizes the pager from this flag.
        hasAgencyTab = LiveRoomState.getInstance().shown;
        setContentView(R.layout.activity_room_search);
        // Null when the launching intent has no such extra, and passed on as is to the user search
        // fragment.
        fromType = getIntent().getStringExtra("extra_search_from_type");
        initView();
    }

    private void initView() {
        findViewById(R.id.search_back).setOnClickListener(this);
        clearButton = (ImageView) findViewById(R.id.search_clear);
        clearButton.setOnClickListener(this);
        searchInput = (EditText) findViewById(R.id.search_input);
        InputHelper.Companion.setupEditText(searchInput);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textview, int keyAction, KeyEvent keyevent) {
                return submitSearch(textview, keyAction, keyevent);
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The user page may not exist yet, so each keystroke's text reaches it only once
                // page 1 has been created.
                if (ActivityRoomSearch.this.secondPageFragment != null) {
                    ActivityRoomSearch.this.secondPageFragment.showSearchHint(editable.toString());
                }

                // The clear button is visible only while the box holds text, so emptying the box,
                // including through the clear button, hides it again.
                if (editable.length() == 0) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
        findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != searchInput) {
                    // Passes false, so a button search leaves the keyboard open, unlike the
                    // keyboard search action.
                    ActivityRoomSearch.this.searchKeyword(searchInput.getText().toString(), false);
                }
            }
        });

        viewPager = (ViewPager) findViewById(R.id.search_pager);
        // The limit counts pages on each side of the current one, so 2 for three pages or 1 for
        // two would already keep every page attached. A value of 3 or 2 keeps every created
        // fragment alive, which keeps the stored references usable.
        viewPager.setOffscreenPageLimit(hasAgencyTab ? 3 : 2);
        viewPager.setAdapter(new FragmentPagerAdapter(this.getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return hasAgencyTab ? 3 : 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Acts as the title for position 2, the only other position the adapter produces.
                String title = "Agency";
                if (position == 1)
                    title = getString(R.string.search_user_tab);
                else if (position == 0)
                    title = getString(Strings.tab_list);
                // Pads each title with two spaces on both sides, for example "  Agency  ".
                // Locale.ENGLISH keeps the formatting independent of the device locale.
                return String.format(Locale.ENGLISH, "  %s  ", title);
            }

            @Override
            public Fragment getItem(int i) {
                // Page order is fixed: 0 is the list, 1 is user search and any other index is the
                // agency page. onPageSelected and getPageTitle use the same mapping.
                if (i == 1) {
                    secondPageFragment = SearchUserFragment.newInstance(fromType, false);
                    return secondPageFragment;
                }
                if (i == 0) {
                    firstPageFragment = GridListFragment.newInstance();
                    return firstPageFragment;
                }
                agencyFragment = SearchAgencyFragment.newInstance();
                return agencyFragment;
            }

            // Restored pages skip getItem, so the fields are taken from what the pager hands back.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                if (position == 1) {
                    secondPageFragment = (SearchUserFragment) item;
                } else if (position == 0) {
                    firstPageFragment = (GridListFragment) item;
                } else {
                    agencyFragment = (SearchAgencyFragment) item;
                }
                return item;
            }
        });

        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.search_tabs);
        tabStrip.setViewPager(viewPager);
        // Tapping a tab jumps straight to that page, and onPageSelected below then updates the
        // hint.
        tabStrip.setOnTabClickListener(new PagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        styleTabStrip(tabStrip);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {

            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Only fires on a page change, so page 0 keeps whatever hint the layout gives until
            // the user switches tabs.
            public void onPageSelected(int position) {
                if (position == 1) {
                    searchInput.setHint(R.string.search_user_hint);
                } else if (position == 0) {
                    searchInput.setHint(R.string.search_list_hint);
                } else {
                    searchInput.setHint("Search Agency");
                }
            }
        });
    }

    /**
     * Converts dp and sp sizes to pixels for the current display. For example, at density 2.0, 3
     * dp becomes 6 px. The int cast truncates any fraction.
     */
    private void styleTabStrip(PagerSlidingTabStrip tabStrip) {
        tabStrip.setShouldExpand(true);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        tabStrip.setDefaultTextColor(R.color.tab_text_default);
        // A colour with alpha 00 is fully transparent, so no dividers show between tabs.
        tabStrip.setDividerColor(Color.parseColor("#00000000"));
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, dm));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm));
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        tabStrip.setIndicatorColorResource(R.color.tab_selected);
        tabStrip.setSelectedTextColorResource(R.color.tab_selected);
        tabStrip.setTabBackground(Drawables.tab_background);
        tabStrip.setUnderlineColorResource(R.color.tab_underline);
    }

    /**
     * Returns early on blank text. Otherwise each page fragment that has been created receives the
     * keyword, and pages not yet built miss it.
     */
    public void searchKeyword(String keyword, boolean isHideKeyboard) {
        if (StringUtils.isBlank(keyword)) {
            return;
        }
        if (this.secondPageFragment != null) {
            this.secondPageFragment.searchUser(keyword);
        }
        if (this.firstPageFragment != null) {
            this.firstPageFragment.filterByKeyword(keyword);
        }
        if (this.agencyFragment != null) {
            this.agencyFragment.search(keyword);
        }
        if (isHideKeyboard) {
            AppEnvUtils.hideKeyboard(this);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.search_clear) {
            // Setting empty text fires afterTextChanged, which hides this button and sends an
            // empty string to the user page's showSearchHint.
            searchInput.setText("");
        } else if (id == R.id.search_back) {
            // The keyboard is hidden before finish so it does not stay up over the previous
            // screen.
            AppEnvUtils.hideKeyboard(this);
            finish();
        }
    }
}
