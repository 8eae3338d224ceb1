/*
 * Hosts the app's five main tabs as fragments inside a custom ViewPager whose swiping is turned
 * off, so the bottom radio group is the only way to change pages. onCreate binds and sizes the tab
 * icons, wires the radio group to page indexes 0 to 4, then creates or restores the five fragments
 * and builds the pager adapter from fragmentList. The same fragment fields are written into the
 * saved state bundle, and activity results are forwarded to the personal tab. A back press must be
 * repeated within two seconds to leave.
 */
package com.hx.bj.vi.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.hx.bj.vi.R;
import com.hx.bj.vi.base.BaseActivity;
import com.hx.bj.vi.fragment.FourthFragment;
import com.hx.bj.vi.fragment.HomeFragment;
import com.hx.bj.vi.fragment.PersonalFragment;
import com.hx.bj.vi.fragment.SecondFragment;
import com.hx.bj.vi.fragment.ThirdFragment;
import com.hx.bj.vi.utils.ToastUtils;
import com.hx.bj.vi.view.CustomViewPager;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;

public class HomeActivity extends BaseActivity {

    private NavigationTabBar mNavigationTabBar;
    /**
     * Page order for the adapter. Index i here must match the page number that initData selects
     * for the i-th radio button.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private HomeFragment mHomeFragment;
    private SecondFragment mSecondFragment;
    private ThirdFragment mThirdFragment;
    private FourthFragment mFourthFragment;
    private PersonalFragment mPersonalFragment;
    public CustomViewPager vp;
    private RadioGroup mRadioGroup;
    private RadioButton mRb_home;
    private RadioButton mRb_job;
    private RadioButton mRb_message;
    private RadioButton mRb_fourth;
    private RadioButton mRb_personal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initView();
        initData();
        initFragmentAndViewPage(savedInstanceState, fragmentList);
        setViewData();
    }

    @Override
    protected void initView() {
        vp = (CustomViewPager) findViewById(R.id.vp);
        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
        mRb_home = (RadioButton) findViewById(R.id.rb_home);
        // setCompoundDrawables uses the bounds already set on the drawable, so setBounds must come
        // first. Each selector icon is fixed at 75 by 75 pixels and placed in the top slot above
        // the label.
        Drawable drawable1 = getResources().getDrawable(R.drawable.selector_button_home);
        drawable1.setBounds(0, 0, 75, 75);
        mRb_home.setCompoundDrawables(null, drawable1, null, null);

        mRb_job = (RadioButton) findViewById(R.id.rb_part_time_job);
        Drawable drawable2 = getResources().getDrawable(R.drawable.selector_button_parttime_job);
        drawable2.setBounds(0, 0, 75, 75);
        mRb_job.setCompoundDrawables(null, drawable2, null, null);

        mRb_message = (RadioButton) findViewById(R.id.rb_message);
        Drawable drawable3 = getResources().getDrawable(R.drawable.selector_button_message);
        drawable3.setBounds(0, 0, 75, 75);
        mRb_message.setCompoundDrawables(null, drawable3, null, null);


        mRb_fourth = (RadioButton) findViewById(R.id.rb_fourth);
        Drawable drawable4 = getResources().getDrawable(R.drawable.selector_button_fourth);
        drawable4.setBounds(0, 0, 75, 75);
        mRb_fourth.setCompoundDrawables(null, drawable4, null, null);


        mRb_personal = (RadioButton) findViewById(R.id.rb_personal);
        Drawable drawable5 = getResources().getDrawable(R.drawable.selector_button_personal);
        drawable5.setBounds(0, 0, 75, 75);
        mRb_personal.setCompoundDrawables(null, drawable5, null, null);

    }

    @Override
    protected void initData() {
        // Maps each radio button to a fixed page index. Because paging is disabled on the pager,
        // this listener is the only page switcher, and its indexes must stay in step with the
        // order in which initFragmentAndViewPage adds fragments.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_home:
                        vp.setCurrentItem(0);
                        break;
                    case R.id.rb_part_time_job:
                        vp.setCurrentItem(1);
                        break;
                    case R.id.rb_message:
                        vp.setCurrentItem(2);
                        break;
                    case R.id.rb_fourth:
                        vp.setCurrentItem(3);
                        break;
                    case R.id.rb_personal:
                        vp.setCurrentItem(4);
                        break;
                }
            }
        });
    }

    @Override
    protected void setViewData() {

    }

    private void initFragmentAndViewPage(Bundle savedInstanceState, ArrayList<Fragment> fragmentList) {
        // On a fresh start, each fragment is built with Fragment.instantiate from its class name.
        // After recreation, the instances are fetched from the bundle under the same class-name
        // keys that onSaveInstanceState writes. The fields then point at the fragments the
        // FragmentManager already restored rather than at new copies.
        if (savedInstanceState == null) {
            mHomeFragment = (HomeFragment) HomeFragment.instantiate(getApplicationContext(), HomeFragment.class.getName());
            mSecondFragment = (SecondFragment) SecondFragment.instantiate(getApplicationContext(), SecondFragment.class.getName());
            mThirdFragment = (ThirdFragment) ThirdFragment.instantiate(getApplicationContext(), ThirdFragment.class.getName());
            mFourthFragment = (FourthFragment) FourthFragment.instantiate(getApplicationContext(), FourthFragment.class.getName());
            mPersonalFragment = (PersonalFragment) PersonalFragment.instantiate(getApplicationContext(), PersonalFragment.class.getName());
        } else {
            mHomeFragment = (HomeFragment) getSupportFragmentManager().getFragment(savedInstanceState, HomeFragment.class.getName());
            mSecondFragment = (SecondFragment) getSupportFragmentManager().getFragment(savedInstanceState, SecondFragment.class.getName());
            mThirdFragment = (ThirdFragment) getSupportFragmentManager().getFragment(savedInstanceState, ThirdFragment.class.getName());
            mFourthFragment = (FourthFragment) getSupportFragmentManager().getFragment(savedInstanceState, FourthFragment.class.getName());
            mPersonalFragment = (PersonalFragment) getSupportFragmentManager().getFragment(savedInstanceState, PersonalFragment.class.getName());

        }

        // Adding Fragments to the list
        fragmentList.add(mHomeFragment);
        fragmentList.add(mSecondFragment);
        fragmentList.add(mThirdFragment);
        fragmentList.add(mFourthFragment);
        fragmentList.add(mPersonalFragment);
        // With paging off, swipes do nothing. An offscreen limit of 4 with five pages keeps every
        // page attached once created, so switching tabs does not rebuild them.
        vp.setPagingEnabled(false);
        // The adapter reads fragmentList on demand, so the list must be complete before this call.
        vp.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
        vp.setOffscreenPageLimit(4);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arriving at the activity are passed on to the personal tab's fragment, which
        // requires mPersonalFragment to have been set in onCreate.
        mPersonalFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Class names serve as keys so that initFragmentAndViewPage can fetch each instance back.
        // putFragment throws if a fragment is not currently in the FragmentManager; the catch
        // turns that into a printed stack trace instead of a crash.
        try {
            getSupportFragmentManager().putFragment(outState, HomeFragment.class.getName(), mHomeFragment);
            getSupportFragmentManager().putFragment(outState, SecondFragment.class.getName(), mSecondFragment);
            getSupportFragmentManager().putFragment(outState, ThirdFragment.class.getName(), mThirdFragment);
            getSupportFragmentManager().putFragment(outState, FourthFragment.class.getName(), mFourthFragment);
            getSupportFragmentManager().putFragment(outState, PersonalFragment.class.getName(), mPersonalFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Serves pages straight from fragmentList. getPageTitle returns null because the tabs show no
     * pager titles.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }


    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means there has
     * been none yet.
     */
    long defTime = 0;

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the hint and stores 10000. A second press at 11500 is
        // 1500 ms later, within 2000, so the activity closes. A second press at 12500 is too late,
        // so it just shows the hint again and stores the new time.
        if (defTime == 0 || System.currentTimeMillis() - defTime > 2000) {
            Toast.makeText(this, "再按一次离开", Toast.LENGTH_SHORT).show();
            defTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastUtils.cancelMyToast();
    }
}
