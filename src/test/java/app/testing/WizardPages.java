package app.testing;

import static com.lanrono.blinkandroid.host.AppHost.waitWhile;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** The pages of the older generation's wizards, one page fragment shown at a time. */
public final class WizardPages {
    private WizardPages() {
    }

    /** The wizard's page of the type, once it is shown (resumed), waited for as waitWhile waits; null if none came. */
    public static <P extends Fragment> P wizardPage(FragmentActivity wizard, Class<P> type) throws InterruptedException {
        waitWhile(() -> shown(wizard, type) == null);
        return shown(wizard, type);
    }

    private static <P extends Fragment> P shown(FragmentActivity wizard, Class<P> type) {
        for (Fragment page : wizard.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page) && page.isResumed()) return type.cast(page);
        }
        return null;
    }
}
