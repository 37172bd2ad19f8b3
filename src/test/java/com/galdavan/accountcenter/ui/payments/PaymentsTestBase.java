package com.galdavan.accountcenter.ui.payments;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ads.comenity.ProgramTest;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.model.PaymentViewStateType;
import com.galdavan.accountcenter.ui.pinauthentication.PinEnableDialog;
import com.galdavan.accountcenter.ui.view.ValidationEditText;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.PaymentsRowListItemView;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Steps of the payment screens shared by the payments tests. */
abstract class PaymentsTestBase extends ProgramTest {

    /** A configured text, as the program received it from the account server. */
    static String content(String key) {
        return (String) Injector.resolve(ADSNACPlugin.class).getContentConfigurationMap().get(key);
    }

    /** Answers "not now" to the offer of a PIN that follows a first sign-in. */
    static void declinePinPrompt(MLAHomeActivity home) {
        idle(500);
        Fragment pin = home.getSupportFragmentManager().findFragmentByTag(PinEnableDialog.DIALOG_TAG);
        if (pin != null) {
            ((AlertDialog) ((DialogFragment) pin).getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle(300);
        }
    }

    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle(300);
    }

    static void type(View root, int id, String text) {
        typeInto((ValidationEditText) root.findViewById(id), text);
        idle(100);
    }

    static String value(View root, int id) {
        return ((TextView) root.findViewById(id).findViewById(R.id.adsnac_listrow_value)).getText().toString();
    }

    static boolean alertShowing() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing();
    }

    /** The message of the alert on screen (then closed), or null when none shows. */
    static String alertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(200);
        return message;
    }

    static PaymentViewStateType step(PaymentFragment payment) {
        return payment.getViewStack().peek().getViewStateType();
    }

    /** The rows a payments list shows, as "label=value", the show-more row as "more". */
    static List<String> rows(PaymentOverviewFragment overview, int listId) {
        RecyclerView list = (RecyclerView) overview.getView().findViewById(listId).findViewById(R.id.adsnac_payments_overview_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = (TextView) row.findViewById(R.id.adsnac_listrow_label);
            rows.add(label == null ? "more" : label.getText() + "=" + ((TextView) row.findViewById(R.id.adsnac_listrow_value)).getText());
        }
        return rows;
    }

    static View row(PaymentOverviewFragment overview, int listId, int index) {
        rows(overview, listId);
        return ((RecyclerView) overview.getView().findViewById(listId).findViewById(R.id.adsnac_payments_overview_recyclerview)).getChildAt(index);
    }

    /** Waits until each of the overview's given lists shows rows, which the account server's answers fill. */
    static void waitForRows(PaymentOverviewFragment overview, int... listIds) {
        waitFor(() -> Arrays.stream(listIds).noneMatch(id -> rows(overview, id).isEmpty()), 20000);
    }

    /** Taps the secure home's payments row (the tiled home's "view payments"), which opens the overview. */
    PaymentOverviewFragment openPaymentsOverview(MLAHomeActivity home) {
        new PaymentsRowListItemView(home).performClick();
        return waitForScreen(home, PaymentOverviewFragment.class);
    }
}
