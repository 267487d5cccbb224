package com.lanrono.blinkandroid.legacy;

import static com.lanrono.blinkandroid.host.AppHost.waitWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrono.blinkandroid.DeeplinkHandlerActivity;
import com.lanrono.blinkandroid.PagerMainActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.adapters.SavedMedicationsAdapter;
import com.lanrono.blinkandroid.activities.medication.MedicationDetailsActivity;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.State;

/**
 * A search link opens the pager's search, which lists the popular medications; a row opens its page,
 * where the user chooses a dosage and quantity and saves the medication. My Meds' add row opens the same search.
 */
@RunWith(RobolectricTestRunner.class)
public class PagerSearchTest {

    /** The screens track their steps with the analytics client, sent to the stand-in server. */
    @Before
    public void analytics() {
        PushAnalyticsTest.installAnalytics();
    }

    @Test
    public void searchLinkListsPopularMedicationsAndOpensOne() throws InterruptedException {
        openFromSearch();
    }

    @Test
    public void medicationFromSearchTakesItsDosageAndQuantityAndIsSaved() throws InterruptedException {
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        pat.put("prescriptions", Collections.emptyList());
        MedicationDetailsActivity details = openSettledFromSearch();
        TextView dosage = details.findViewById(R.id.dosage_container).findViewById(R.id.value);
        details.findViewById(R.id.dosage_container).performClick();
        pick(1);
        details.findViewById(R.id.quantity_container).performClick();
        pick(0);
        assertEquals("20mg", dosage.getText().toString());
        assertEquals("$9.80", ((TextView) details.findViewById(R.id.price)).getText().toString());
        details.findViewById(R.id.save_to_my_rx).performClick();
        waitWhile(() -> ((List<?>) pat.get("prescriptions")).isEmpty());
        assertEquals(Collections.singletonList("atorvastatin"), pat.get("prescriptions"));
        assertEquals(204, shadowOf(details).getResultCode());
        assertTrue(details.isFinishing());
    }

    @Test
    public void myMedsAddRowOpensTheSearchOnThePopularMedications() throws InterruptedException {
        DeepLinkRouteTest.signInPat();
        DeeplinkHandlerActivity handler = Robolectric.buildActivity(DeeplinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lanrono://my_meds"))).create().get();
        PagerMainActivity pager = Robolectric.buildActivity(PagerMainActivity.class,
                shadowOf(handler).getNextStartedActivity()).setup().get();
        RecyclerView meds = pager.findViewById(R.id.viewpager).findViewById(R.id.recycler_view);
        View add = null;
        for (int i = 0; i < 600 && add == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (int j = 0; j < meds.getChildCount(); j++) {
                View row = meds.getChildAt(j);
                add = meds.getChildViewHolder(row).getItemViewType() == SavedMedicationsAdapter.TYPE_ADD_MEDICATION ? row : add;
            }
        }
        ListView results = pager.findViewById(R.id.search_result);
        assertFalse(results.isShown());

        add.performClick();
        waitWhile(() -> !results.isShown() || results.getCount() < 2);
        assertTrue(results.isShown());
        assertEquals("Atorvastatin", ((TextView) results.getAdapter().getView(1, null, results).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void customQuantityIsTheMedicationsQuantity() throws InterruptedException {
        String selection = State.INSTANCE.accountByEmail("pat@example.com").get("id") + "/atorvastatin";
        State.INSTANCE.getSelections().remove(selection);
        MedicationDetailsActivity details = openSettledFromSearch();
        TextView dosage = details.findViewById(R.id.dosage_container).findViewById(R.id.value);
        details.findViewById(R.id.dosage_container).performClick();
        pick(1);
        details.findViewById(R.id.quantity_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the list's last row is the custom quantity
        pick(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length - 1);
        AlertDialog custom = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) custom.findViewById(R.id.value)).setText("45");
        custom.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitWhile(() -> State.INSTANCE.getSelections().get(selection) == null);

        assertEquals("atorvastatin-20", State.INSTANCE.getSelections().get(selection).getFirst());
        assertEquals(45.0, ((Number) State.INSTANCE.getSelections().get(selection).getSecond().get("raw_quantity")).doubleValue(), 0);
    }

    @Test
    public void turningOffAutoPayOnTheMedicationPageCancelsIt() throws InterruptedException {
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        // Pat pays for atorvastatin by auto-pay
        pat.put("autopay", Collections.singletonList("atorvastatin"));
        MedicationDetailsActivity details = Robolectric.buildActivity(MedicationDetailsActivity.class, openFromSearch())
                .setup().get();
        View turnOff = details.findViewById(R.id.cancel_auto_pay);
        waitWhile(() -> !turnOff.hasOnClickListeners());
        turnOff.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // any of the reasons offered turns it off
        ((DialogFragment) details.getSupportFragmentManager().findFragmentByTag("dialog")).getView()
                .findViewById(R.id.cancel_1).performClick();
        waitWhile(() -> !((List<?>) pat.get("autopay")).isEmpty());

        assertEquals(Collections.emptyList(), pat.get("autopay"));
    }

    private static void pick(int item) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent openFromSearch() throws InterruptedException {
        DeepLinkRouteTest.signInPat();
        DeeplinkHandlerActivity handler = Robolectric.buildActivity(DeeplinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lanrono://search"))).create().get();
        Intent next = shadowOf(handler).getNextStartedActivity();
        PagerMainActivity pager = Robolectric.buildActivity(PagerMainActivity.class, next).setup().get();

        ListView results = pager.findViewById(R.id.search_result);
        waitWhile(() -> results.getCount() < 2);
        // Row 0 is the popular list's header.
        View row = results.getAdapter().getView(1, null, results);
        assertEquals("Atorvastatin", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.comingSoon).getVisibility());
        row.performClick();
        Intent details = shadowOf(pager).getNextStartedActivity();
        assertEquals(MedicationDetailsActivity.class.getName(), details.getComponent().getClassName());
        return details;
    }

    /** The medication page a search row opens, once its dosage and quantity rows are bound and settled. */
    private static MedicationDetailsActivity openSettledFromSearch() throws InterruptedException {
        MedicationDetailsActivity details = Robolectric.buildActivity(MedicationDetailsActivity.class, openFromSearch())
                .setup().get();
        TextView dosage = details.findViewById(R.id.dosage_container).findViewById(R.id.value);
        // the rows are chosen from once the formulations have bound them (the spinner then goes)
        View progress = details.findViewById(R.id.progress);
        waitWhile(() -> dosage.getText().length() == 0 || progress.getVisibility() != View.GONE);
        // more formulation answers can bind the rows anew a moment later (medication pages an earlier
        // test left resumed take this page's events from the static bus and fetch them too); they land within a second
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return details;
    }
}
