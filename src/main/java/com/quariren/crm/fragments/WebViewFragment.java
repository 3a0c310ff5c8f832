/*
 * newInstance puts the URL and the orientation flag in the arguments so they survive re-creation.
 * onCreate applies the orientation, onCreateView sets up the WebView and ties page loading to the
 * host's spinner, and onActivityCreated either restores saved history or loads the URL once. The
 * WebView is shared by onSaveInstanceState, goBack and onDestroyView; onDestroyView destroys it
 * and sets it to null, so later calls find null and do nothing.
 */
package com.quariren.crm.fragments;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.utilities.Utility;

/**
 * Shows the page of a web-view menu item (the screenData URL of menu codes 9998, 9999, 6011 and
 * 6025; from the call detail the call id is already appended). WEB_VIEW_PORTRAIT pages are held
 * in portrait; the other web views are reports and are held in landscape while this screen lives.
 */
public class WebViewFragment extends Fragment {

    private static final String ARG_URL = "url";
    private static final String ARG_IS_PORTRAIT = "isPortrait";

    /**
     * Kept so the snackbars in onActivityCreated have a view to attach to.
     */
    private View parentView;
    /**
     * Null before onCreateView and after onDestroyView, which is why goBack and
     * onSaveInstanceState test it.
     */
    private WebView webView;

    public WebViewFragment() {
        // Required empty public constructor
    }

    public static WebViewFragment newInstance(String url, boolean isPortrait) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putBoolean(ARG_IS_PORTRAIT, isPortrait);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The orientation is asked for here, once, and not in onResume: the activity re-created by
     * the change runs onCreate again with the orientation already in place, so it settles.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments count as not portrait, so the default is sensor landscape, which still
        // lets the device turn between the two landscape sides.
        int orientation = getArguments() != null && getArguments().getBoolean(ARG_IS_PORTRAIT, false)
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        if (getActivity() != null && getActivity().getRequestedOrientation() != orientation) {
            getActivity().setRequestedOrientation(orientation);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_web_view, container, false);
        webView = parentView.findViewById(R.id.web_view);

        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage let pages run scripts and keep local storage. Overview mode
        // with a wide viewport fits the page width to the screen, and pinch zoom works without the
        // on-screen buttons.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Links open inside this screen; the host's spinner runs while a page loads.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The instanceof test is also false when getActivity returns null after detaching,
                // so a late callback does nothing.
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).startSppiner(true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).stopSppiner();
                }
            }
        });
        return parentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String url = getArguments() != null ? getArguments().getString(ARG_URL) : null;
        // Restoring comes before the checks, so saved page history returns even when offline. A
        // restored view already holds its page, which is why loadUrl runs only when there is no
        // saved state.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        }
        // The snackbars still show after a restore; for example, rotating while offline keeps the
        // restored page and adds the network message.
        if (TextUtils.isEmpty(url)) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
        } else if (!Utility.getInstance().isNetworkConnected(getActivity())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        } else if (savedInstanceState == null) {
            webView.loadUrl(url.trim());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Writes the page history into the fragment's own state bundle, which restoreState
            // reads back in onActivityCreated.
            webView.saveState(outState);
        }
    }

    /**
     * Called by the host on back press: steps back in the page history when there is one.
     *
     * @return true when the back press was used here
     */
    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // The spinner is stopped here because onPageFinished may never come once loading is cut
        // short.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).stopSppiner();
        }
        if (webView != null) {
            // Stop, then destroy, then drop the reference, so the WebView is released and no later
            // call reaches a destroyed view.
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    /**
     * Gives the orientation back to the user when the screen really closes, not when it is only
     * re-created for a configuration change.
     */
    @Override
    public void onDestroy() {
        FragmentActivity activity = getActivity();
        // isChangingConfigurations is true during a rotation, so the requested orientation carries
        // over into the re-created activity.
        if (activity != null && !activity.isChangingConfigurations()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        super.onDestroy();
    }
}
