/*
 * Checks HomeActivity's bottom tab bar, its two-step back exit and the fourth tab's WebView page
 * under Robolectric. start builds a fresh activity before every test, idles the main looper and
 * keeps the CustomViewPager, so each test begins on a newly set-up screen. page finds a tab's
 * fragment by exact class among the attached fragments. The web tab test calls the WebViewClient,
 * WebChromeClient and key-listener hooks by hand to drive loading, link handling, back navigation
 * and error display.
 */
package com.hx.bj.vi.home;

import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.KeyEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.activity.HomeActivity;
import com.hx.bj.vi.fragment.FourthFragment;
import com.hx.bj.vi.fragment.HomeFragment;
import com.hx.bj.vi.fragment.PersonalFragment;
import com.hx.bj.vi.fragment.SecondFragment;
import com.hx.bj.vi.fragment.ThirdFragment;
import com.hx.bj.vi.view.CustomViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity activity;
    private CustomViewPager vp;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        vp = activity.findViewById(R.id.vp);
    }

    @Test
    public void eachRadioButtonShowsItsTab() {
        int[] buttons = {R.id.rb_home, R.id.rb_part_time_job, R.id.rb_message, R.id.rb_fourth, R.id.rb_personal};
        Class<?>[] pages = {HomeFragment.class, SecondFragment.class, ThirdFragment.class,
                FourthFragment.class, PersonalFragment.class};
        // Going from last to first makes every click move the pager: from page 0 the first click
        // goes to 4, and the final rb_home click moves from 1 back to 0.
        for (int i = buttons.length - 1; i >= 0; i--) {
            activity.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Button i must select pager index i, and that page's fragment view must be visible.
            assertEquals(i, vp.getCurrentItem());
            assertTrue(page(pages[i]).getView().isShown());
        }
    }

    private Fragment page(Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                return fragment;
            }
        }
        // An AssertionError naming the tab is raised when no attached fragment has exactly that
        // class.
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    @Test
    public void backTwiceLeaves() {
        // The first back press only shows the toast; the second finishes the activity.
        activity.onBackPressed();
        assertEquals("再按一次离开", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fourthTabLoadsTheEncyclopediaAndShowsLoadingAndError() {
        activity.findViewById(R.id.rb_fourth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View page = page(FourthFragment.class).getView();
        WebView web = page.findViewById(R.id.web);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://m.ixiaolu.com/cyclopedia-index", shadow.getLastLoadedUrl());
        assertEquals("恋爱百科", ((TextView) page.findViewById(R.id.tv_title_desc)).getText().toString());

        View loading = page.findViewById(R.id.ll_load);
        // The client hooks are called directly; the loading view is shown when a page starts and
        // hidden when it finishes.
        shadow.getWebViewClient().onPageStarted(web, "https://m.ixiaolu.com/cyclopedia-index", null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadow.getWebViewClient().onPageFinished(web, "https://m.ixiaolu.com/cyclopedia-index");
        assertEquals(View.GONE, loading.getVisibility());
        // An ordinary link stays in the WebView (false), while a URL with the /login path is
        // intercepted (true).
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://m.ixiaolu.com/a"));
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://m.ixiaolu.com/login"));

        // 返回键一次只后退一页
        for (String u : new String[]{"index", "a", "b"}) shadow.pushEntryToHistory("https://m.ixiaolu.com/" + u);
        // View has no public getter for its OnKeyListener, so it is read from the listenerInfo
        // object's mOnKeyListener field by reflection.
        View.OnKeyListener keys = ReflectionHelpers.getField(
                ReflectionHelpers.callInstanceMethod(View.class, web, "getListenerInfo"), "mOnKeyListener");
        keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // With three history entries, one down-and-up pair must cause exactly one goBack, so the
        // listener acts on only one of the two events.
        assertEquals(1, shadow.getGoBackInvocations());

        // 子资源加载失败不换成错误页，主页面失败才换
        shadow.getWebViewClient().onReceivedError(web, request(false), null);
        assertEquals(web, page.findViewById(R.id.web));
        // A main-frame error with ERROR_HOST_LOOKUP takes the WebView out of the page's layout.
        shadow.getWebViewClient().onReceivedError(web, request(true), new WebResourceError() {
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            public CharSequence getDescription() {
                return "no host";
            }
        });
        assertEquals(null, page.findViewById(R.id.web));
        // A later title callback does not bring the WebView back; the error text is shown instead.
        shadow.getWebChromeClient().onReceivedTitle(web, "404 Not Found");
        TextView error = page.findViewById(R.id.tv_no_info);
        assertTrue(error.isShown());
        assertEquals("获取数据失败，请检查网络后重试哦~", error.getText().toString());
        assertEquals(null, page.findViewById(R.id.web));
    }

    /**
     * Builds a WebResourceRequest as a dynamic proxy: methods returning Uri give a fixed image
     * URL, isForMainFrame answers mainFrame, and any other call gets Boolean false, which fits
     * only boolean-returning methods.
     */
    private static WebResourceRequest request(boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, args) -> m.getReturnType() == Uri.class
                        ? Uri.parse("https://m.ixiaolu.com/a.png") : m.getName().equals("isForMainFrame") && mainFrame);
    }
}
