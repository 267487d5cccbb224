/*
 * Helpers that hand work to other apps or system services: opening the dialer, composing emails
 * through a chooser, pinning an intent to a preferred package, showing or hiding the soft
 * keyboard, and reformatting a date string. Dialing and emailing build intents and pass them to
 * the given Context's startActivity, while every keyboard call funnels into toggleKeyboard2. The
 * two date formats are shared static fields used only by normalizeDate.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lanrono.blinkandroid.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import logging.AppLogger;

public final class PhoneDialer {
  private static java.text.SimpleDateFormat isoDateTimeFormat =
      new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
                                     Locale.US);
  private static java.text.SimpleDateFormat displayDateFormat =
      new java.text.SimpleDateFormat("MM/dd/yyyy",
                                     Locale.US);

  public static void dial(final Context context, final String phoneNumber) {
    dialOrShowNumber(context, phoneNumber, null);
  }

  /**
   * ACTION_DIAL opens the dialer with the number filled in but does not place the call. When no
   * app handles it, a long toast shows the alternate prompt, or "Call this number: " plus the
   * number when the prompt is null.
   */
  public static void dialOrShowNumber(final Context context, final String phoneNumber, String alternatePrompt) {
    try {
      Intent intent = new Intent(Intent.ACTION_DIAL);
      intent.setData(Uri.parse("tel:" + phoneNumber));
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      String prompt = alternatePrompt == null ? "Call this number: " + phoneNumber : alternatePrompt;
      Toast.makeText(context, prompt, Toast.LENGTH_LONG).show();
    }
  }

  /**
   * A value in the form yyyy-MM-ddTHH:mm:ss comes back as MM/dd/yyyy; text that fails to parse is
   * returned unchanged, and null gives today's date.
   */
  public static String normalizeDate(String dateTime) {
    Date asDate = null;
    if (dateTime != null) {
      try {
        asDate = isoDateTimeFormat.parse(dateTime);
      } catch (ParseException e) {
        e.printStackTrace();
        return dateTime;
      }
    } else {
      asDate = new Date(); // default to now
    }

    return displayDateFormat.format(asDate);
  }

  public static void hideKeyboard(final View view) {
    hideKeyboardWithFlags(view, 0);
  }

  public static void hideKeyboardWithFlags(final View view, final int flags) {
    toggleKeyboard2(view, false, flags);
  }

  /**
   * A fragment without a view gives a null view here, which toggleKeyboard2 ignores.
   */
  public static void hideKeyboard(final Fragment fragment) {
    final View view = fragment.getView();
    hideKeyboard(view);
  }

  /**
   * A null resource id does nothing; otherwise the recipient string is read from resources into a
   * mailto URI.
   */
  public static void composeEmail(Context context, Integer recipientResID) {
    if (recipientResID != null) {
      Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
          "mailto", context.getString(recipientResID), null));
      context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_email_intent_chooser)));
    }
  }

  public static void emailDeactivateAccount(Context context) {
    Intent baseIntent = new Intent(Intent.ACTION_SENDTO);
    baseIntent.setData(Uri.parse("mailto:"));
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.deactivate_account_email_address)});
    intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.deactivate_account));
    // The SENDTO selector limits the chooser to apps that handle mailto, while the SEND intent
    // carries the recipient and subject extras.
    intent.setSelector(baseIntent);
    context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_email_intent_chooser)));
  }

  public static void emailSupport(Context context) {
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
        "mailto", "support@service.example", null));
    context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_email_intent_chooser)));
  }

  public static void emailInfo(Context context, String subject) {
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
            "mailto", "info@company.example", null));
    // A null or empty subject is left out rather than sent as a blank extra.
    if (!TextUtils.isEmpty(subject)) {
      intent.putExtra(Intent.EXTRA_SUBJECT, subject);
    }
    context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_email_intent_chooser)));
  }

  public static boolean setPreferredPackage(final Context context, final String preferredPackagePrefix, final Intent intent) {
    final PackageManager packageManager = context.getPackageManager();
    final List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
    boolean found = false;
    for (ResolveInfo resolveInfo : resolveInfos) {
      // The first resolved activity whose lowercased package name starts with the prefix wins;
      // when none matches, the intent is left unpinned and false is returned.
      if (resolveInfo.activityInfo.packageName.toLowerCase().startsWith(preferredPackagePrefix)) {
        intent.setPackage(resolveInfo.activityInfo.packageName);
        found = true;
        break;
      }
    }
    return found;
  }


  public static void showKeyboard(final View view, int flags) {
    toggleKeyboard2(view, true, flags);
  }

  private static void toggleKeyboard2(final View view, boolean open, int flags) {
    AppLogger.log("toggleKeyboard() called with: view = [" + view + "], show = [" + open + "], flags = [" + flags + "]");
    if(view == null) {
      return;
    }
    AppLogger.log("toggleKeyboard(): view.getWindowToken() = [%s]", view.getWindowToken());
    final InputMethodManager inputMgr = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // Showing targets the view itself, while hiding uses its window token.
    if(open) {
      inputMgr.showSoftInput(view, flags);
    } else {
      inputMgr.hideSoftInputFromWindow(view.getWindowToken(), flags);
    }
  }
}
