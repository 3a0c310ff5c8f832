package com.quariren.crm.fieldwork;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.RegistrationActivity;
import com.quariren.stubs.server.CrmServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * What the user does on these screens, for the field-work tests: logging in as the supervisor, the side-menu entry
 * tapped by its name, a row of a list or a dialog tapped by its text, a date picked, and what the screen then shows
 * (snackbars included).
 */
final class Ui {

    /** The supervisor of the stand-in company (user 501, over engineers 502 and 503). */
    static final String SUPERVISOR_MOBILE = "9800000001";

    private Ui() {
    }

    /** Journeys.registerAndLogIn for another user of the company: registration, OTP, PIN, the home. */
    static LoginActivity logIn(String mobile) throws Exception {
        CrmServer server = Host.server();
        Host.permissionsGranted();
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        Host.settle(500);
        Journeys.type(registration, R.id.et_company_code, Journeys.COMPANY);
        Journeys.type(registration, R.id.et_mobile_no, mobile);
        Journeys.tap(registration, R.id.cb_tnc);
        Journeys.submit(registration);
        Journeys.type(registration, R.id.et_company_code, server.lastOtp(mobile));
        Journeys.submit(registration);
        Journeys.type(registration, R.id.et_company_code, Journeys.PIN);
        Journeys.type(registration, R.id.et_mobile_no, Journeys.PIN);
        Journeys.tap(registration, R.id.tv_submit);
        Host.settleUntil(Host::screenStarted, 120000);
        return (LoginActivity) Journeys.follow(LoginActivity.class);
    }

    /** Taps the side-menu entry with this name on the home, as the user does in the drawer, and lets its screen load. */
    static void openMenu(LoginActivity home, String name) throws InterruptedException {
        tapMenu(home, name);
        Host.settle(1500);
    }

    /** Taps the side-menu entry with this name on the home, as the user does in the drawer. */
    static void tapMenu(LoginActivity home, String name) {
        ExpandableListView menu = home.findViewById(R.id.left_menu);
        ExpandableListAdapter adapter = menu.getExpandableListAdapter();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            View row = adapter.getGroupView(group, false, null, menu);
            if (texts(row).contains(name)) {
                int flat = menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
                menu.performItemClick(row, flat, adapter.getGroupId(group));
                return;
            }
        }
        throw new AssertionError("no side-menu entry " + name + " in " + menuNames(menu));
    }

    private static List<String> menuNames(ExpandableListView menu) {
        List<String> names = new ArrayList<>();
        ExpandableListAdapter adapter = menu.getExpandableListAdapter();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            names.addAll(texts(adapter.getGroupView(group, false, null, menu)));
        }
        return names;
    }

    /** Taps the first view showing this text (or its nearest clickable parent) under root. */
    static void tapText(View root, String text) throws InterruptedException {
        TextView found = find(root, text);
        if (found == null) {
            throw new AssertionError("nothing shows \"" + text + "\"; the screen shows " + texts(root));
        }
        View target = found;
        while (target != null && !target.hasOnClickListeners()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        (target == null ? found : target).performClick();
        Host.settle(500);
    }

    /** Taps the row of the dialog on show (a popup list or an item list) that shows this text. */
    static void pick(String text) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog is on show to pick " + text + " from");
        }
        View root = dialog.getWindow().getDecorView();
        AdapterView<?> list = firstOf(root, AdapterView.class);
        if (list != null && list.getAdapter() != null) {
            ListAdapter adapter = (ListAdapter) list.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                View row = adapter.getView(i, null, (ViewGroup) list);
                if (texts(row).stream().anyMatch(t -> t.trim().equals(text))) {
                    View clickable = firstClickable(row);
                    if (clickable != null) {
                        clickable.performClick();
                    } else {
                        list.performItemClick(row, i, adapter.getItemId(i));
                    }
                    Host.settle(500);
                    return;
                }
            }
        }
        tapText(root, text);
    }

    /** Picks the date in the date picker on show and confirms it. */
    static void pickDate(int year, int month, int day) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof DatePickerDialog)) {
            throw new AssertionError("no date picker is on show");
        }
        ((DatePickerDialog) dialog).updateDate(year, month, day);
        ((DatePickerDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(500);
    }

    /** Answers the alert dialog on show with its positive button. */
    static void confirm() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof android.app.AlertDialog)) {
            throw new AssertionError("no alert is on show");
        }
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(500);
    }

    /** Every text the activity's windows show, snackbars and dialogs included. */
    static List<String> shown(Activity activity) {
        List<String> all = new ArrayList<>(texts(activity.getWindow().getDecorView()));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                all.addAll(texts(dialog.getWindow().getDecorView()));
            }
        }
        return all;
    }

    /** Whether the activity shows this text, in whole or as part of a longer text. */
    static boolean shows(Activity activity, String text) {
        return shown(activity).stream().anyMatch(t -> t.contains(text));
    }

    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText() != null) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText() != null
                && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View firstClickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <T> T firstOf(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The activity the app started last, opened as the system does; fails when it started none. */
    static <T extends Activity> T nextScreen(Class<T> expected) throws Exception {
        android.content.Intent next = Host.nextScreen();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the app did not open " + expected.getSimpleName() + " but " + next);
        }
        T screen = Host.open(next);
        Host.settle(1500);
        return screen;
    }
}
