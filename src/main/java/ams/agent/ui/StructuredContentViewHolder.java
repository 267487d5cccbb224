/*
 * Shows an agent message whose body is structured content that a StructuredContentFacade renders
 * into contentLayout. bindStructuredContent creates a renderer per bind and routes its log output
 * to Logger by level. It then parses the message text as JSON and either hides the row or renders
 * the content; on any exception it adds an error text view instead. The content description is
 * built afterwards from the rendered layout. loadImage fills image views with an error placeholder
 * and reports failures for the holder's brandId to Telemetry.
 */
package ams.agent.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import analytics.Telemetry;

import brand.BrandInfo;

import com.squareup.picasso.Callback;

import content.ContentEventListener;
import content.ContentSource;

import core.AppContainer;

import diagnostics.LogLevel;

import app.errors.codes.ErrorCode;

import image.ClientInfo;
import image.ImageLoader;

import links.LinkMovementHandler;

import evdedex.logging.Logger;

import app.conversation2.StructuredPayload;

import org.json.JSONObject;

import app.structuredcontent.StructuredContentFacade;

import res.ColorRes;
import res.DimenRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import structured.StructuredContentHost;

import style.TextStyler;

public class StructuredContentViewHolder extends BaseViewHolder implements StructuredContentHost {

    private static final String TAG = "AmsAgentStructuredContentViewHolder";

    private ConstraintLayout contentLayout;
    private ConstraintLayout containerLayout;

    private StructuredContentFacade renderer;
    private String brandId;
    /**
     * Set on each bind from whether a ContentEventListener was passed; it decides where
     * updateContentDescription puts the description.
     */
    private boolean hasCallback;

    public StructuredContentViewHolder(View view, String brandId) {
        super(view);
        contentLayout = view.findViewById(IdRes.structured_content_layout);
        containerLayout = view.findViewById(IdRes.structured_content_container);
        this.brandId = brandId;
    }

    @Override
    public void clearViews() {
        super.clearViews();
        // Removes rendered content, so a reused holder does not stack content from an earlier
        // bind.
        contentLayout.removeAllViews();
    }

    @Override
    public void onRecycle() {
    }

    /**
     * Starts from contentLayout's description. With a callback, the text goes to the first
     * rendered child, and ViewCompat.F0 gets IMPORTANT_FOR_ACCESSIBILITY_NO for itemView and
     * contentLayout; with no child, nothing happens. Without a callback, agent then brand are
     * inserted at the front, so brand B, agent A and text Card give "B A, Card, " followed by the
     * date and footer.
     */
    @Override
    public void updateContentDescription() {
        String brandName = itemView.getContext().getString(StringRes.brand_name);
        String avatarName = TextUtils.isEmpty(agentName) ? "" : agentName + ",";
        CharSequence contentDescription = contentLayout.getContentDescription();
        StringBuilder builder = new StringBuilder(contentDescription != null ? contentDescription: "");
        if (hasCallback) {
            View rootView = contentLayout.getChildAt(0);
            if (rootView != null) {
                rootView.setContentDescription(builder.toString());
                ViewCompat.F0(itemView, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                ViewCompat.F0(contentLayout, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        } else {
            builder.insert(0, avatarName + " ");
            builder.insert(0, brandName + " ");
            setContentDescriptionText(builder.append(", ").append(getDateDescription()).append(" ").append(getFooterDescription()).toString());
        }
    }

    @Override
    public void applyTextStyles() {
        TextStyler.setStroke(messageText, ColorRes.structured_content_stroke, DimenRes.agent_bubble_stroke_width);
        TextStyler.setBackgroundColor(messageText, ColorRes.structured_content_background);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * On failure the brand is looked up by brandId. If found, the failure is reported with brand
     * id, client id, uri and the exception message, which is empty for a null exception; otherwise
     * only a debug line is logged.
     */
    @Override
    public void loadImage(ImageView view, final String uri) {
        ImageLoader.with(view.getContext())
                .l(uri)
                .e(DrawableRes.image_error_placeholder)
                .j(view, new Callback() {

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        BrandInfo brandInfo = AppContainer.getInstance().getSession().brands.getBrand(brandId);
                        if (brandInfo != null) {
                            Telemetry.ImageEvents.INSTANCE.reportLoadFailure(
                                    brandInfo.getId(),
                                    ClientInfo.getInstance().getId(),
                                    uri, e != null ? e.getMessage() : "");
                        } else {
                            Logger.INSTANCE.debug(TAG, "getLPAuthenticationParams: getLPAuthenticationParams returns null for brand with id: " + brandId);
                        }
                    }
                });
    }

    @Override
    public void hideViews() {
        timeText.setVisibility(View.INVISIBLE);
        avatarView.setVisibility(View.INVISIBLE);
    }

    /**
     * With handleLinks, the link movement handler is installed and the text linkified, and the
     * text is important for accessibility only if links were found.
     */
    @Override
    public void bindText(String text, boolean handleLinks) {
        messageText.setLinksClickable(handleLinks);
        if (handleLinks) {
            messageText.setMovementMethod(new LinkMovementHandler(linkActionHandler));
            setMessageText(text);
            if (linkify(messageText))
                messageText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            else
                messageText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        } else {
            setMessageText(text);
        }
    }

    public void bindStructuredContent(StructuredPayload payload, ContentSource source, ContentEventListener callback) {
        // Indents the time text by the avatar's width plus both side margins: 40 px wide with 8 px
        // on each side gives 56 px.
        timeText.setPadding(getContentWidth(), 0, 0, 0);
        try {
            // A fresh renderer is created per bind, and its logging is wired up before any content
            // is parsed.
            renderer = new StructuredContentFacade(itemView.getContext(), source, callback, this);
            registerLogger();

            JSONObject data = new JSONObject(payload.getMessage().getText());
            // Assigned only after the JSON parses, so a parse failure leaves the value from the
            // previous bind.
            hasCallback = callback != null;
            // When isStructuredContent returns false, the whole row is collapsed and nothing is
            // rendered. Content is loaded only when it returns true.
            if (!renderer.isStructuredContent(data)) {
                setContentVisible(false);
            } else {
                renderer.setContainer(contentLayout);
                renderer.load(data);
                updateContentDescription();
            }

        } catch (Exception e) {
            // Any failure, including invalid JSON, leaves an error text view in contentLayout
            // instead of rendered content.
            Logger.INSTANCE.error(TAG, ErrorCode.ERR_0000015D, "Failed to load Structure Content: ", e);
            addFallbackView();
        }
    }

    /**
     * Hiding sets itemView itself to GONE along with the container and time text. Showing brings
     * the time text back only when hasFooter is true.
     */
    public void setContentVisible(boolean visible) {
        containerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        setFooterVisible(visible);
        itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void addFallbackView() {
        LayoutInflater inflater = LayoutInflater.from(contentLayout.getContext());
        TextView textView = (TextView) inflater.inflate(LayoutRes.structured_content_error_view, contentLayout, false);
        textView.setText(StringRes.structured_content_error);
        // The layout carries the same error text as its description, so accessibility services
        // read the error.
        contentLayout.setContentDescription(textView.getContext().getString(StringRes.structured_content_error));
        contentLayout.addView(textView);
        textView.setBackground(itemView.getResources().getDrawable(DrawableRes.structured_content_error_background));
    }

    private int getContentWidth() {
        return (avatarView.getLayoutParams()).width +
                ((ConstraintLayout.LayoutParams) avatarView.getLayoutParams()).rightMargin +
                ((ConstraintLayout.LayoutParams) avatarView.getLayoutParams()).leftMargin;
    }

    private void setFooterVisible(boolean visible) {
        int dateVisibility = visible && hasFooter() ? View.VISIBLE : View.GONE;
        timeText.setVisibility(dateVisibility);
    }

    private void registerLogger() {
        renderer.setLogListener(StructuredContentViewHolder::logWithLevel);
    }

    /**
     * Any level not listed is logged as debug; ERROR is logged with code ERR_0000015C.
     */
    private static void logWithLevel(LogLevel level, String message) {
        switch (level) {
            case VERBOSE -> Logger.INSTANCE.verbose(TAG, message);
            case INFO -> Logger.INSTANCE.info(TAG, message);
            case WARNING -> Logger.INSTANCE.warn(TAG, message);
            case ERROR -> Logger.INSTANCE.error(TAG, ErrorCode.ERR_0000015C, message);
            default -> Logger.INSTANCE.debug(TAG, message);
        }
    }
}
