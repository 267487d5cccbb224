/*
 * Base RecyclerView holder that finds the message and time views, formats the timestamp as
 * relative or absolute text, and turns phone numbers, web addresses and e-mail addresses in a text
 * view into links. The holder is also its own Runnable for a refresh loop. resetRefresh posts it
 * through an external Scheduler; each run reports the adapter position and reposts itself every 15
 * seconds while the timestamp is recent. release cancels the loop and drops the scheduler.
 * bindTimestamp stores the time before calling the subclass's bind, and FeatureFlags decides
 * whether time is shown at all and whether it is always absolute.
 */
package app.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.core.text.util.LinkifyCompat;
import androidx.recyclerview.widget.RecyclerView;

import config.FeatureFlags;
import datetime.DateFormatter;
import links.LinkTransformFilter;
import links.PhoneMatchFilter;
import links.UrlMatchFilter;
import model.consumer.ActionContext;
import android.util.Patterns;
import ui.R;
import util.TimeColor;
import util.ViewUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public abstract class MessageViewHolder extends RecyclerView.ViewHolder implements Runnable {

    // timestamps younger than this keep being refreshed
    private static final long STALE_THRESHOLD_MS = TimeUnit.MINUTES.toMillis(21);
    /**
     * Interval between refresh runs. It is well under a minute, so the relative minute text never
     * lags by more than one step.
     */
    private static final long REFRESH_DELAY_MS = TimeUnit.SECONDS.toMillis(15);

    /**
     * Static filters shared by every holder. linkify passes them to each LinkifyCompat call.
     */
    private static Linkify.TransformFilter linkTransformFilter = new LinkTransformFilter();
    private static Linkify.MatchFilter urlMatchFilter = new UrlMatchFilter();
    private static Linkify.MatchFilter phoneMatchFilter = new PhoneMatchFilter();
    protected long timestamp;
    protected TextView messageText;
    protected TextView timeText;
    private LinkType linkType;
    /**
     * Owned by the caller. While it is null, posting, cancelling and run do nothing.
     */
    private Scheduler scheduler;

    /**
     * findViewById returns null when the layout lacks an id. timeText is null-checked everywhere,
     * but messageText is used without a check.
     */
    public MessageViewHolder(View itemView) {
        super(itemView);
        this.messageText = itemView.findViewById(R.id.message_text);
        this.timeText = itemView.findViewById(R.id.time_text);

        // Runs from the constructor, so a subclass override of setupTimeView or isTimeEnabled
        // executes before that subclass's own fields are initialized.
        setupTimeView();
    }

    /**
     * A no-op before setScheduler and after release, so a refresh cannot be queued on a released
     * holder.
     */
    private void scheduleDelayed(long delayMS, Runnable runnable) {
        if (scheduler != null) {
            scheduler.postDelayed(delayMS, runnable);
        }
    }

    private void removeCallback(Runnable runnable) {
        if (scheduler != null) {
            scheduler.removeCallbacks(runnable);
        }
    }

    /**
     * Strips only URLSpan links left by earlier linkify calls, keeping other styling. Text that is
     * not Spannable carries no spans and is left alone.
     */
    protected void clearLinks() {
        CharSequence text = messageText.getText();
        if (!(text instanceof Spannable)) {
            return;
        }

        Spannable spannable = (Spannable) text;
        int start = 0;
        int length = spannable.length();

        URLSpan[] urlSpans = spannable.getSpans(start, length, URLSpan.class);
        if (urlSpans == null) {
            return;
        }

        for (URLSpan urlSpan : urlSpans) {
            spannable.removeSpan(urlSpan);
        }
    }

    /**
     * Replaces any existing accessibility delegate. Every node built for this row is then reported
     * as not accessibility-focused.
     */
    public void setContentDescriptionText(String text) {
        itemView.setContentDescription(text);
        itemView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setAccessibilityFocused(false);
            }
        });
    }

    /**
     * Calls the listener directly with the row view instead of going through the view's own click
     * dispatch. Marking the view clickable first keeps its state consistent with a real click.
     */
    public void performClick(View.OnClickListener listener) {
        itemView.setClickable(true);
        listener.onClick(itemView);
    }

    public boolean performLongClick(View.OnLongClickListener listener) {
        itemView.setLongClickable(true);
        return listener.onLongClick(itemView);
    }

    protected void setTextClickListener(View.OnClickListener listener) {
        messageText.setOnClickListener(listener);
    }

    protected void setTextLongClickListener(View.OnLongClickListener listener) {
        messageText.setOnLongClickListener(listener);
    }

    /**
     * On API 24 and later, FROM_HTML_MODE_LEGACY keeps the same paragraph handling as the
     * single-argument call used on older versions. Non-HTML text is set verbatim.
     */
    public void setHtmlOrText(String text) {
        boolean isHtml = ViewUtils.isHtml(text);
        if (isHtml) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                messageText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
            } else {
                messageText.setText(Html.fromHtml(text));
            }
        } else {
            messageText.setText(text);
        }
    }

    public void setItemClickListener(View.OnClickListener listener) {
        itemView.setClickable(true);
        itemView.setOnClickListener(listener);
    }

    public void setItemLongClickListener(View.OnLongClickListener listener) {
        itemView.setLongClickable(true);
        itemView.setOnLongClickListener(listener);
    }


    public abstract void bind();

    public void setScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * The timestamp is stored before bind, because bind and formatTime read the field rather than
     * a parameter. Being final, this ordering cannot be changed by subclasses.
     */
    public final void bindTimestamp(long timestamp) {
        this.timestamp = timestamp;
        bind();
    }

    /**
     * Empty hooks that subclasses may override; this base class does nothing on attach or detach.
     */
    public void onViewAttached() {

    }

    public void onViewDetached() {

    }

    /**
     * The text size comes from the timestamp_text_size flag. Hiding with GONE rather than
     * INVISIBLE frees the space the time view would take.
     */
    protected void setupTimeView() {
        if (timeText != null) {
            if (isTimeEnabled()) {
                timeText.setVisibility(View.VISIBLE);
                timeText.setTextSize(FeatureFlags.getInteger(R.integer.timestamp_text_size, 2));
            } else {
                timeText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refreshing continues only while relative text is in use and the timestamp is within 21
     * minutes either way. The margin past formatTime's 20-minute window ensures one more run draws
     * the switch to the date format: 5 minutes old gives true, 25 minutes old gives false.
     */
    protected boolean needsRefresh() {
        boolean refreshFlag = FeatureFlags.getBoolean(R.bool.show_absolute_timestamp);
        return isTimeEnabled()
                && !refreshFlag
                && Math.abs(System.currentTimeMillis() - timestamp) < STALE_THRESHOLD_MS;
    }

    /**
     * Cancels this holder's pending run before dropping the scheduler. A run that still fires
     * afterwards returns early because the scheduler is null.
     */
    public void release() {
        removeCallback(this);
        scheduler = null;
    }

    /**
     * Missing or empty EXTRA_MESSAGE_TEXT leaves the message untouched and skips onExtrasApplied.
     */
    public void applyExtras(Bundle extras, ActionContext actionContext) {
        String text = extras.getString("EXTRA_MESSAGE_TEXT", null);
        if (!TextUtils.isEmpty(text)) {
            setHtmlOrText(text);
            onExtrasApplied();
        }

    }

    public abstract void onExtrasApplied();

    /**
     * Only Spannable text can hold a selection, so plain text needs no clearing.
     */
    protected void clearSelection() {
        CharSequence text = messageText.getText();
        if (text instanceof Spannable) {
            Spannable spannable = (Spannable) text;
            Selection.removeSelection(spannable);
        }
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    public LinkType getLinkType() {
        return linkType;
    }

    @Override
    public void run() {
        // the scheduler is cleared on release
        if (scheduler == null) return;

        // Reports the current position, which can be RecyclerView.NO_POSITION if the holder is no
        // longer bound, and then reposts itself. The loop ends once needsRefresh turns false.
        scheduler.notifyPosition(getAdapterPosition());
        if (needsRefresh()) {
            scheduleDelayed(getRefreshDelay(), this);
        }
    }

    /**
     * Assumes messageText exists; a layout without message_text fails here.
     */
    public String getText() {
        return messageText.getText().toString();
    }

    /**
     * Traced examples: a diff of 30 seconds gives the just-now string; a diff of 5 minutes 59
     * seconds gives 5 through integer division; a diff of 20 minutes or more uses the date format.
     * A future timestamp has a negative diff and also reads as just now. With
     * show_absolute_timestamp on, the date format is always used.
     */
    @SuppressLint("StringFormatMatches")
    protected String formatTime(long timestamp) {
        boolean refreshFlag = FeatureFlags.getBoolean(R.bool.show_absolute_timestamp);
        if (!refreshFlag) {
            long diff = System.currentTimeMillis() - timestamp;

            if (diff < DateUtils.MINUTE_IN_MILLIS) {
                return itemView.getContext().getString(R.string.time_just_now);
            }

            if (diff < DateUtils.MINUTE_IN_MILLIS * 20) {
                long minutes = diff / (60 * 1000);
                return String.format(itemView.getContext().getString(R.string.time_minutes_ago), minutes);
            }
        }

        String format = itemView.getContext().getString(R.string.time_date_format);
        return DateFormatter.format(format, 3, timestamp);
    }

    protected int getTimeColor() {
        return TimeColor.fromTimestamp(timestamp);
    }

    /**
     * Boxed Long, unboxed by scheduleDelayed. Subclasses may override it to change the interval.
     */
    public Long getRefreshDelay() {
        return REFRESH_DELAY_MS;
    }

    /**
     * The flag is inverted: the feature counts as enabled unless feature_disabled is true.
     */
    protected boolean isFeatureEnabled() {
        return !FeatureFlags.getBoolean(R.bool.feature_disabled);
    }

    protected boolean isTimeEnabled() {
        return FeatureFlags.getBoolean(R.bool.show_timestamp);
    }

    /**
     * The text view must hold Spannable text, or each cast throws. Phone, URL and e-mail passes
     * run in that order on the same text, each using a custom pattern from resources when one is
     * set. linkType is assigned only on a match, so the last matching pass wins (e-mail over URL
     * over phone), and with no match it keeps the value from an earlier call.
     */
    protected boolean linkify(TextView textView) {
        final String MAILTO = "mailto:";
        final String PHONE = "tel:";
        final String PROTOCOL_HTTPS = "https://";
        final String PROTOCOL_HTTP = "http://";

        boolean isPhoneMatched;
        boolean isCustomPhone = false;
        Pattern cPhone;

        Context context = textView.getContext();

        // URLs
        boolean isCustomUrl = false;
        Pattern customUrl;
        boolean isUrlMatched;

        // e-mails
        boolean isCustomEmail = false;
        Pattern customEmail;
        boolean isEmailMatched;

        String jsonPhoneFormat = context.getString(R.string.phone_pattern);
        String jsonURLFormat = context.getString(R.string.url_pattern);
        String jsonEmailFormat = context.getString(R.string.email_pattern);


        if (!TextUtils.isEmpty(jsonPhoneFormat)) {
            isCustomPhone = true;
            cPhone = Pattern.compile(jsonPhoneFormat);
            // A custom phone pattern is applied without phoneMatchFilter, so every regex hit
            // becomes a tel: link.
            isPhoneMatched = LinkifyCompat.addLinks((Spannable) textView.getText(), cPhone, PHONE, null, linkTransformFilter);

        } else {
            isPhoneMatched = LinkifyCompat.addLinks((Spannable) textView.getText(), Patterns.PHONE, PHONE, phoneMatchFilter, linkTransformFilter);
        }

        if (isPhoneMatched) {
            if (isCustomPhone) {
                linkType = LinkType.PHONE;
            } else {
                linkType = LinkType.PHONE;
            }
        }

        if (!TextUtils.isEmpty(jsonURLFormat)) {
            isCustomUrl = true;
            customUrl = Pattern.compile(jsonURLFormat);
            isUrlMatched = LinkifyCompat.addLinks((Spannable) textView.getText(), customUrl, null, urlMatchFilter, linkTransformFilter);
        } else {
            String[] schemes = new String[]{PROTOCOL_HTTPS};
            isUrlMatched = LinkifyCompat.addLinks((Spannable) textView.getText(), Patterns.WEB_URL, PROTOCOL_HTTP, schemes, urlMatchFilter, linkTransformFilter);
        }

        if (isUrlMatched) {
            if (isCustomUrl) {
                linkType = LinkType.URL;
            } else {
                linkType = LinkType.URL;
            }
        }

        if (!TextUtils.isEmpty(jsonEmailFormat)) {
            isCustomEmail = true;
            customEmail = Pattern.compile(jsonEmailFormat);
            isEmailMatched = LinkifyCompat.addLinks((Spannable) textView.getText(),
                    customEmail, MAILTO, null, linkTransformFilter);
        } else {
            isEmailMatched = LinkifyCompat.addLinks((Spannable) textView.getText(),
                    Patterns.EMAIL_ADDRESS, MAILTO, null, linkTransformFilter);
        }

        if (isEmailMatched) {
            if (isCustomEmail) {
                linkType = LinkType.EMAIL;
            } else {
                linkType = LinkType.EMAIL;
            }
        }

        boolean isMatched = isPhoneMatched || isUrlMatched || isEmailMatched;
        // The mask-based fallback is reached only when all three passes failed. It tries web URLs
        // first and reaches e-mail only if no URL was found.
        if (!isMatched) { // nothing matched, fall back to the built-in link detection

            if (LinkifyCompat.addLinks((Spannable) textView.getText(), Linkify.WEB_URLS)) {
                isMatched = true;
                linkType = LinkType.URL;
            } else if (LinkifyCompat.addLinks((Spannable) textView.getText(), Linkify.EMAIL_ADDRESSES)) {
                isMatched = true;
                linkType = LinkType.EMAIL;
            }
        }

        return isMatched;
    }

    /**
     * Cancelling first keeps a single refresh chain per holder. Posting with delay 0 makes the
     * first run immediate.
     */
    public void resetRefresh() {
        removeCallback(this);
        if (needsRefresh()) {
            scheduleDelayed(0, this);
        }
    }

    /**
     * linkify assigns only URL, PHONE and EMAIL.
     */
    public enum LinkType {
        URL, PHONE, EMAIL, NAVIGATION
    }

    /**
     * postDelayed and removeCallbacks are keyed by the Runnable instance, which is the holder
     * itself. notifyPosition receives the adapter position on each run.
     */
    public interface Scheduler {
        void postDelayed(long delayMS, Runnable callback);

        void removeCallbacks(Runnable callback);

        void notifyPosition(int position);
    }
}
