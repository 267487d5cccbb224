/*
 * Builds one quick-reply button for an ActionElement and reports clicks on it. onConversationEvent
 * inflates the button, shortens its title, styles it, attaches the base click handler and sets an
 * accessibility text holding the button's position and the total count. The other visitor
 * callbacks overridden here do nothing. The built button is kept for the caller to fetch with
 * getLastButton. On a click, actions go to the ContentSource first, and then the
 * ContentEventListener, if set, is told a quick reply was clicked.
 */
package app.ui.builder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.content.ContentEventListener;
import app.content.ContentSource;
import app.structuredcontent.DimenIds;
import app.structuredcontent.ItemList;
import app.structuredcontent.LayoutIds;
import app.structuredcontent.MessageItem;
import app.structuredcontent.PresenceItem;
import app.structuredcontent.Element;
import app.structuredcontent.QuickReplyLayouts;
import app.structuredcontent.StringResources;
import app.structuredcontent.ThemeColors;
import app.structuredcontent.ColorIds;
import app.structuredcontent.action.Action;
import ui.element.ActionElement;
import ui.element.ImageElement;
import ui.element.LocationElement;
import ui.element.TextElement;
import ui.element.TextStyle;
import app.util.LogUtils;

import java.util.List;

public class QuickRepliesViewBuilder extends BaseViewBuilder {

    private ViewGroup parentViewGroup;
    /**
     * Longest label shown, read from an integer resource; it must be at least 3 so the truncation
     * cut point is not negative.
     */
    private int maxLabelLength;

    /**
     * The button built by the last visit.
     */
    private View lastButton = null;

    /**
     * Position of this quick reply and total count of quick replies, used for the accessibility description.
     */
    private int position;
    private int total;

    /**
     * @param context            context
     * @param parentViewGroup    parent ViewGroup
     * @param position           Position of this quick reply in a array of all quick replies
     * @param total              Total count of quick replies. Used for a11y.
     */
    public QuickRepliesViewBuilder(Context context, ViewGroup parentViewGroup, ContentSource actionListener,
                                   ContentEventListener contentEventListener, int position, int total, ImageLoader config, ViewBuilderCallback callback) {
        super(context, actionListener, config, callback);
        this.parentViewGroup = parentViewGroup;
        // Assigns the inherited listener directly, so this builder does not need setListener.
        this.listener = contentEventListener;
        this.maxLabelLength = context.getResources().getInteger(LayoutIds.layoutUploadItem);
        this.position = position;
        this.total = total;
    }

    @Override
    public void onMessageEvent(MessageItem item) {
        //not implemented
    }

    @Override
    public void onConversationEvent(ActionElement actionElement) {
        Button button = (Button) LayoutInflater.from(context).inflate(QuickReplyLayouts.quickReplyButton, parentViewGroup, false);

        String label = actionElement.getTitle();

        // Long titles are cut to maxLabelLength - 3 characters plus "...", so the result is
        // exactly maxLabelLength long: with a limit of 20, a 25-character title keeps 17
        // characters and gains the ellipsis.
        if (label.length() > maxLabelLength) {
            label = label.substring(0, maxLabelLength - 3) + "...";
        }

        button.setText(label);
        actionElement.prepareStyle();
        styleTextView(button, actionElement.getStyle(), true);
        setupClickListener(actionElement, button);

        // Only the title matters because the override ignores the first two arguments. The
        // button's description is then reset to the returned accumulated text, which equals this
        // button's own text on a builder's first visit.
        button.setContentDescription(buildContentDescription(button, context.getString(StringResources.buttonLabel), "", actionElement.getTitle()));
        
        // Each visit replaces the previous reference, so only the latest button is retained.
        this.lastButton = button;
    }

    @Override
    public void onAgentEvent(ImageElement element) {
        //not implemented
    }

    @Override
    public void onTypingEvent(ItemList item) {
        //not implemented
    }

    @Override
    public void onErrorEvent(LocationElement element) {
        //not implemented
    }

    @Override
    public void onStatusEvent(TextElement element) {
        //not implemented
    }

    @Override
    public void onPresenceEvent(PresenceItem item) {
        //not implemented
    }

    @Override
    protected void activateActions(List<Action> actions, Element element) {
        // The listener is notified after the base dispatch, even when the base returned early for
        // a missing ContentSource. A non-ActionElement only fails the log line, and
        // onQuickReplyClicked still runs.
        super.activateActions(actions, element);
        if (listener != null) {
            try {
                LogUtils.logger.info("QuickRepliesViewBuilderVisitor" + ": QUICK_REPLIES", "Button '" + ((ActionElement) element).getTitle() + "' was clicked");
            } catch (Exception e) {
                LogUtils.logger.error("QuickRepliesViewBuilderVisitor" + ": QUICK_REPLIES", "activateActions: QuickReplies element is not a button. Cannot log: " + e);
            }
            listener.onQuickReplyClicked();
        }
    }

    @Override
    protected String buildContentDescription(View view, String str, String str2, String str3) {
        // Fills the resource pattern with position, total and the title, using an empty string for
        // a null title. Unlike the base, nothing separates successive appends to
        // descriptionBuilder.
        String quickReplyA11y = String.format(context.getResources().getString(StringResources.quickReplyFormat), position, total, (str3 == null ? "" : str3));
        view.setContentDescription(quickReplyA11y);
        descriptionBuilder.append(quickReplyA11y);
        return descriptionBuilder.toString();
    }

    @Override
    protected void styleTextView(TextView textView, TextStyle textStyle, boolean z) {
        // The base always gets true, so its fallbacks are the selected colors. The code below then
        // overwrites the text color and background and adds a border.
        super.styleTextView(textView, textStyle, true);

        int borderStrokeWidth = (int) context.getResources().getDimension(DimenIds.buttonStrokeWidth);
        boolean z2 = textView.getResources().getBoolean(ColorIds.colorAccent);
        GradientDrawable mutate = (GradientDrawable) textView.getBackground();
        mutate.mutate();
        // With colorAccent on and colorPrimary off, the button theme colors and stroke apply
        // regardless of the style. Otherwise each style value (text, background, border color)
        // wins over its theme fallback, and the corner radius changes only when the style gives
        // one.
        if (z2 && !textView.getResources().getBoolean(ColorIds.colorPrimary)) {
            textView.setTextColor(textView.getResources().getColor(ThemeColors.buttonTextColor));
            mutate.setColor(textView.getResources().getColor(ThemeColors.buttonBackgroundColor));
            mutate.setStroke(borderStrokeWidth, textView.getResources().getColor(ThemeColors.buttonStrokeColor));
        } else {
            if (textStyle.getColor() != null) {
                textView.setTextColor(textStyle.getColor());
            } else {
                textView.setTextColor(textView.getResources().getColor(ThemeColors.buttonTextColor));
            }
            if (textStyle.getBackgroundColor() != null) {
                mutate.setColor(textStyle.getBackgroundColor());
            } else {
                mutate.setColor(textView.getResources().getColor(ThemeColors.buttonBackgroundColor));
            }
            if (textStyle.getBorderColor() != null) {
                mutate.setStroke(borderStrokeWidth, textStyle.getBorderColor());
            } else {
                mutate.setStroke(borderStrokeWidth, textView.getResources().getColor(ThemeColors.buttonStrokeColor));
            }
            if (textStyle.getBorderRadius() != null) {
                mutate.setCornerRadius(textStyle.getBorderRadius().intValue());
            }
        }
        textView.setBackground(mutate);
    }

    public View getLastButton() {
        return lastButton;
    }
}
