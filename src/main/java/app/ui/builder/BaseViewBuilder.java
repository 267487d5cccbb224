/*
 * Turns structured-content elements into Android views and wires up their behavior. Subclasses
 * build views in the ElementVisitor callbacks using the shared helpers here. setupClickListener
 * routes clicks through onActionsClicked to activateActions, which hands each action to the
 * ContentSource. buildContentDescription sets a view's accessibility text and appends it to
 * descriptionBuilder, and styleTextView applies a TextStyle's font, size and colors. Labels,
 * dimensions and colors are all read through the context.
 */
package app.ui.builder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.content.ContentEventListener;
import app.content.ContentSource;
import app.structuredcontent.ColorIds;
import app.structuredcontent.DimenIds;
import app.structuredcontent.Element;
import app.structuredcontent.StringResources;
import app.structuredcontent.ThemeColors;
import app.structuredcontent.action.Action;
import app.structuredcontent.action.LinkAction;
import app.structuredcontent.action.NavigateAction;
import app.structuredcontent.action.PublishTextAction;
import app.structuredcontent.action.SlotAction;
import ui.element.TextStyle;
import app.util.LogUtils;
import eventcallbacks.ElementVisitor;

import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

public abstract class BaseViewBuilder implements ElementVisitor {

    Context context;
    ContentSource actionListener;
    ViewBuilderCallback callback;
    /**
     * Accumulates every non-empty description built by this instance, joined with ", "; nothing
     * here ever clears it.
     */
    StringBuilder descriptionBuilder;
    ImageLoader config;
    ContentEventListener listener = null;

    BaseViewBuilder(Context context, ContentSource actionListener, ImageLoader config, ViewBuilderCallback callback) {
        this.context = context;
        this.actionListener = actionListener;
        this.config = config;
        this.callback = callback;
        this.descriptionBuilder = new StringBuilder();
    }

    private void onActionsClicked(List<Action> actions, Element element, View view) {
        activateActions(actions, element);
    }

    /**
     * Dispatches each action in list order by its runtime type; the element's metadata is read
     * once and passed only to the link and navigate callbacks. Without a ContentSource the whole
     * list is dropped after one error log, and an unknown action type is logged and skipped while
     * the loop goes on.
     */
    protected void activateActions(List<Action> actions, Element element) {
        if (actionListener == null) {
            LogUtils.logger.error("BaseViewBuilderVisitor", "Ignore Structured Content Action performed. Null action listener.");
            return;
        }
        JSONArray metadata = element.getMetadata();

        for (Action action : actions) {
            if (action instanceof LinkAction) {
                LogUtils.logger.info("BaseViewBuilderVisitor", "Click instance of LinkAction");
                actionListener.onLinkAction((((LinkAction) action).getUrl()), metadata);
            } else if (action instanceof NavigateAction) {
                LogUtils.logger.info("BaseViewBuilderVisitor", "Click instance of NavigateAction");
                actionListener.onNavigateAction(((NavigateAction) action).getPageId(), ((NavigateAction) action).getPageData(), metadata);
            } else if (action instanceof PublishTextAction) {
                LogUtils.logger.info("BaseViewBuilderVisitor", "Click instance of PublishTextAction");
                actionListener.onPublishText(((PublishTextAction) action).getText(), ((PublishTextAction) action).getPostback());
            } else if (action instanceof SlotAction) {
                LogUtils.logger.info("BaseViewBuilderVisitor", "Click instance of DatePickerAction");
                actionListener.onSlotAction(((SlotAction) action).getSlot());
            } else {
                LogUtils.logger.warn("BaseViewBuilderVisitor", "Unknown action detected: " + action);
            }
        }
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the value scales by screen density and the cast
     * truncates: 3 dp at density 1.5 gives 4.5, returned as 4.
     */
    int dpToPx(Context context, int value) {
        return ((int) TypedValue.applyDimension(1, value, context.getResources().getDisplayMetrics()));
    }

    /**
     * Combines a primary text (str), an extra text (str3) and a role (str2). str2 must be
     * non-null, since a switch on a null String throws NullPointerException. The roles "button"
     * and "link" become localized labels, and other values are used as given.
     */
    protected String buildContentDescription(View view, String str, String str2, String str3) {
        StringBuilder descSb = new StringBuilder();
        switch (str2) {
            case "button":
                str2 = context.getString(StringResources.buttonLabel);
                break;
            case "link":
                str2 = context.getString(StringResources.linkLabel);
                break;
            case "":
                str2 = "";
                break;
            default:
                break;
        }
        // Parts join in the order str, str3, role, separated by ", ", and str3 is dropped when it
        // equals the role text. For example, str "Send", str3 "Now" and role "button" give Send,
        // Now, then the button label.
        if (!TextUtils.isEmpty(str)) {
            descSb.append(str);
        }
        if (!TextUtils.isEmpty(str3) && !Objects.equals(str3, str2)) {
            if (!TextUtils.isEmpty(descSb)) {
                descSb.append(", ");
            }
            descSb.append(str3);
        }
        if (!TextUtils.isEmpty(str2)) {
            if (!TextUtils.isEmpty(descSb)) {
                descSb.append(", ");
            }
            descSb.append(str2);
        }
        // The view gets only this call's text, which is empty if every part was empty; in that
        // case the shared builder stays unchanged. The return value holds everything accumulated
        // so far.
        if (!TextUtils.isEmpty(descSb)) {
            if (!TextUtils.isEmpty(descriptionBuilder)) {
                descriptionBuilder.append(", ");
            }
            descriptionBuilder.append(descSb);
        }
        view.setContentDescription(descSb);
        return descriptionBuilder.toString();
    }

    /**
     * Elements without actions become non-clickable and get no listener. Otherwise the captured
     * list and element are replayed on each click through activateActions, so a subclass override
     * of that method applies.
     */
    void setupClickListener(Element element, View view) {
        final List<Action> actions = element.getActions();
        if (actions == null || actions.isEmpty()) {
            view.setClickable(false);
            view.setLongClickable(false);
            return;
        }
        view.setOnClickListener((View v) -> {
            onActionsClicked(actions, element, v);
        });
    }

    public void setListener(ContentEventListener contentEventListener) {
        this.listener = contentEventListener;
    }

    protected void styleTextView(TextView textView, TextStyle textStyle, boolean z) {
        boolean z2 = textView.getResources().getBoolean(ColorIds.colorAccent);
        // The style integers 3, 1, 2 and 0 match Typeface BOLD_ITALIC, BOLD, ITALIC and NORMAL;
        // sizes other than medium and large keep the default dimension.
        textView.setTypeface(textView.getTypeface(), textStyle.isBold() && textStyle.isItalic() ? 3 : textStyle.isBold() ? 1 : textStyle.isItalic() ? 2 : 0);
        int defaultTextSize = DimenIds.defaultTextSize;
        switch (textStyle.getSize()) {
            case medium:
                defaultTextSize = DimenIds.mediumTextSize;
                break;
            case large:
                defaultTextSize = DimenIds.largeTextSize;
                break;
        }
        textView.setTextSize(0, context.getResources().getDimension(defaultTextSize));
        // The background must be a GradientDrawable or the cast throws; mutate() keeps the color
        // changes below from reaching other views that share its drawable state.
        GradientDrawable mutate = (GradientDrawable) textView.getBackground();
        mutate.mutate();
        // With colorAccent off or colorPrimary on, the style's text and background colors win, and
        // theme colors chosen by z (selected or unselected) serve as fallbacks. Otherwise the
        // style's colors are ignored and only the theme colors apply.
        if (!z2 || textView.getResources().getBoolean(ColorIds.colorPrimary)) {
            if (textStyle.getColor() != null) {
                textView.setTextColor(textStyle.getColor());
            } else {
                textView.setTextColor(z ? textView.getResources().getColor(ThemeColors.selectedTextColor) : textView.getResources().getColor(ThemeColors.unselectedTextColor));
            }
            if (textStyle.getBackgroundColor() != null) {
                mutate.setColor(textStyle.getBackgroundColor());
                return;
            } else {
                mutate.setColor(z ? textView.getResources().getColor(ThemeColors.selectedBackgroundColor) : textView.getResources().getColor(ThemeColors.unselectedBackgroundColor));
                return;
            }
        }
        textView.setTextColor(z ? textView.getResources().getColor(ThemeColors.selectedTextColor) : textView.getResources().getColor(ThemeColors.unselectedTextColor));
        mutate.setColor(z ? textView.getResources().getColor(ThemeColors.selectedBackgroundColor) : textView.getResources().getColor(ThemeColors.unselectedBackgroundColor));
    }
}
