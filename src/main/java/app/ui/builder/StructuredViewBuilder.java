package app.ui.builder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.evdedex.lp_structured_content.ui.customlayout.RoundedCornersLayout;
import com.evdedex.lp_structured_content.ui.quickreplies.QuickRepliesControl;
import com.evdedex.lp_structured_content.ui.viewpager.CustomViewPager;

import java.util.List;

import app.gallery.GalleryPagerAdapter;
import app.gallery.ImageLoadable;
import app.gallery.PageChangeListener;
import app.maps.camera.CameraUpdates;
import app.maps.camera.MapController;
import app.maps.camera.MapsSetup;
import app.maps.marker.MapMarker;
import app.maps.marker.MarkerSpec;
import app.structuredcontent.ColorIds;
import app.structuredcontent.ColorResources;
import app.structuredcontent.DimenResources;
import app.structuredcontent.DrawableIds;
import app.structuredcontent.LayoutIds;
import app.structuredcontent.LayoutResources;
import app.structuredcontent.StringResources;
import app.structuredcontent.ViewIds;
import ui.element.ActionElement;
import ui.element.ImageElement;
import ui.element.LocationElement;
import ui.element.TextElement;
import ui.element.TextStyle;
import model.ElementData;
import composite.CarouselElement;
import composite.ItemList;
import composite.LayoutElement;
import action.Action;
import logging.LogUtils;
import source.ContentSource;

/**
 * Builds an Android view hierarchy from structured content elements.
 *
 * The views of the visited elements are added to a container ViewGroup, which is returned
 * by {@link #getContainer()}.
 */
public class StructuredViewBuilder extends BaseViewBuilder {

    private ImageLoadable imageCallback;

    /**
     * Container through which the elements were added.
     */
    private ViewGroup container = null;

    public ViewGroup getContainer() {
        return container;
    }

    public StructuredViewBuilder(Context context, ContentSource contentNode,
                                 ImageLoader config, final ViewBuilderCallback callback) {
        super(context, contentNode, config, callback);
    }


    /**
     * Text element builder. Called when the visitor reaches an action text element.
     * This is the main text element, whose functionality is composed of showing
     * text as well as external actions.
     *
     * @param element The text element to build.
     */
    @Override
    public void onConversationEvent(ActionElement element) {
        //A base container must exist in order to add the views. If the container was null
        // it will be initialized with a LinearLayout.
        ensureContainer();

        //Creates a text view with the corresponding layout.
        LayoutInflater inflater = LayoutInflater.from(context);
        RelativeLayout textLayout = (RelativeLayout) inflater.inflate(LayoutResources.CELL_STRUCTURED_LAYOUT_TEXT, container, false);
        TextView text = textLayout.findViewById(ViewIds.CELL_STRUCTURED_TEXT);

        //Configuring the number of lines for the text view.
        int lines = context.getResources().getInteger(LayoutIds.CELL_STRUCTURED_COLUMNS);
        // A count of 0 or less leaves the layout's own line setting unchanged.
        if (lines > 0) {
            text.setLines(lines);
        }

        //Corners representation for the text view. Radius for the first, second, third and fourth corners.
        boolean firstCorner = element.firstCorner;
        boolean secondCorner = element.secondCorner;
        boolean thirdCorner = element.thirdCorner;
        boolean fourthCorner = element.fourthCorner;

        float dimenRadiusTopLeft = 0;
        float dimenRadiusTopRight = 0;
        float dimenRadiusBottomRight = 0;
        float dimenRadiusBottomLeft = 0;

        //Computes each corner radius from two adjacent corner flags, adjusted when the element has a parent.
        if (firstCorner == secondCorner) {
            dimenRadiusTopLeft = adjustForBorder(element, context.getResources().getDimension(DimenResources.DIMEN_CELL_STRUCTURED_RADIUS1));
        }
        if (secondCorner == thirdCorner) {
            dimenRadiusTopRight = adjustForBorder(element, context.getResources().getDimension(DimenResources.DIMEN_CELL_STRUCTURED_RADIUS3));
        }
        if (thirdCorner == fourthCorner) {
            dimenRadiusBottomRight = adjustForBorder(element, context.getResources().getDimension(DimenResources.DIMEN_CELL_STRUCTURED_RADIUS4));
        }
        if (fourthCorner == firstCorner) {
            dimenRadiusBottomLeft = adjustForBorder(element, context.getResources().getDimension(DimenResources.DIMEN_CELL_STRUCTURED_RADIUS2));
        }

        //Sets the radius for the gradient drawable as the radius for the text view's background.
        GradientDrawable gradient = new GradientDrawable();
        gradient.mutate();
        gradient.setShape(GradientDrawable.RECTANGLE);
        gradient.setColor(ContextCompat.getColor(context, ColorResources.CELL_STRUCTURED_DRAWABLE_COLOR));
        gradient.setStroke(0, 0);
        // Each corner takes an x and a y radius, so every value appears twice in the eight-entry
        // array.
        gradient.setCornerRadii(new float[]{
                dimenRadiusTopRight, dimenRadiusTopRight, dimenRadiusBottomRight, dimenRadiusBottomRight,
                dimenRadiusBottomLeft, dimenRadiusBottomLeft, dimenRadiusTopLeft, dimenRadiusTopLeft});
        textLayout.setBackground(gradient);

        //Sets the text view's text.
        text.setText(element.getTitle());

        //Gradient used as the text view's background variation.
        //Background will depend on the text view's link action.
        GradientDrawable borderDrawable = new GradientDrawable();

        //Text view's padding.
        int top = text.getPaddingTop();
        int bottom = text.getPaddingBottom();
        int left = 0;

        //If the text view's contains a link action, underlines the text view's text.
        if (element.hasLinkAction() && element.getStyleClass().equals("text")) {
            text.setPaintFlags(text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            text.setBackground(borderDrawable);

            //Otherwise, if the border flag is set, or if the element's style class is button,
            //uses the button drawable as background for the text view.
        } else if (container.getResources().getBoolean(ColorIds.CELL_STRUCTURED_BORDER_COLOR)
                || element.getStyleClass().equals("button")) {
            text.setBackground(ContextCompat.getDrawable(context, DrawableIds.CELL_STRUCTURED_ICON_DOCUMENT));
            // The side padding is the horizontal offset needed to keep the text clear of the
            // button drawable's rounded corners, given the current top and bottom padding.
            left = maxCornerRadius(top, bottom,
                    context.getResources().getDimensionPixelSize(DimenResources.DIMEN_CELL_STRUCTURED_MAX_HEIGHT_IMAGE));
        } else {
            text.setBackground(borderDrawable);
        }

        //Sets the text view's padding.
        int padding = left;
        // The left and right padding are always replaced here. They stay 0 unless the button
        // branch above computed an offset.
        text.setPadding(padding, top, padding, bottom);
        TextStyle textStyle = element.getStyle();

        //Text view's background color.
        //Elements with style class button get no background color.
        if (!element.getStyleClass().equals("button")) {
            applyBackgroundColor(textLayout, textStyle);
        }

        //Border around the text view's layout.
        applyBorder(text, textStyle, element.hasLinkAction());

        //Binds the element's actions to the text view's layout.
        bindActions(element, textLayout);

        String description = "";
        String altText = element.getAltText();
        // Alt text takes precedence over the title as the description.
        if (!TextUtils.isEmpty(altText)) {
            description = altText;
        } else {
            String text1 = element.getTitle();
            description = text1;
        }
        setAccessibilityText(textLayout, "", element.getDescription(), description);
        // In a vertical LinearLayout, the view spans the full width. In a horizontal one, width 0
        // with weight 1 makes sibling views share the width equally.
        if (container instanceof LinearLayout) {
            LinearLayout.LayoutParams params;
            LinearLayout layout = (LinearLayout) container;
            if (layout.getOrientation() == LinearLayout.VERTICAL) {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            }
            params.weight = 1;
            layout.addView(textLayout, params);
        } else {
            container.addView(textLayout);
        }
    }


    /**
     * Container builder. Called when the visitor reaches a layout element.
     * Creates the container for the element, visits its children and then inserts spacers
     * or sets weights on the added child views.
     *
     * @param element The container element to build.
     */
    @Override
    public void onMessageEvent(LayoutElement element) {
        LogUtils.logger.debug("ViewBuilderVisitor", "Visited LayoutElement element");

        // Update various parameters
        String style = element.getBorderStyle();

        // this is Layout Element
        int containerLayout = element.isVertical() ?
                LayoutResources.CELL_STRUCTURED_CONTAINER_BORDERED_LAYOUT :
                LayoutResources.CELL_STRUCTURED_LAYOUT_CONTAINER;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating against a throwaway LinearLayout, without attaching, gives the layout
        // LinearLayout.LayoutParams from its XML. The weight code below and applyMargins cast to
        // that type.
        LinearLayout layout = (LinearLayout) inflater.inflate(containerLayout,
                new LinearLayout(context), false);

        // set view to container before visiting the children,
        // the parent container is restored afterwards
        ViewGroup parent = null;
        // The root layout picks its background differently from nested ones. On the root, every
        // style except borderLess gets the container style, and a vertical dropShadow gets the
        // shadow background. A nested layout is styled only for an explicit dropShadow or border.
        if (container == null) {
            if (element.isVertical() &&
                    style.equals("dropShadow")) {
                layout.setBackground(context.getResources().getDrawable(DrawableIds.CELL_STRUCTURED_BACKGROUND));
            } else if (!style.equals("borderLess")) {
                applyContainerStyle(element, layout);
            }
            container = layout;
            notifyDimension(DimenResources.DIMEN_CELL_STRUCTURED_CONTAINER);
        } else {
            // In case this is a child layout we keep our parent in temp var and apply children containers
            parent = container;
            container = layout;
            if (style.equals("dropShadow")) {
                layout.setBackground(context.getResources().getDrawable(DrawableIds.CELL_STRUCTURED_BACKGROUND));
            } else if (style.equals("border")) {
                applyContainerStyle(element, layout);
            }
        }

        for (int i = 0; i < element.getElements().size(); i++) {
            ElementData listItem = element.getElements().get(i);
            // Corner flags must be set before accept(), because each child builder reads them when
            // it sizes its corner radii.
            if (style.equals("borderLess") ||
                    style.equals("dropShadow") ||
                    !element.isBordered()) {
                listItem.setCorners(false, false,
                        false, false);
            } else {
                applyItemBorders(element, listItem, i, element.getElements().size());
            }

            LogUtils.logger.debug("ViewBuilderVisitor", "ViewBuilderVisitorAccepting element. i = " + i + "Element type: " + listItem.getType());
            listItem.accept(this);
        }


        if (element.isVertical()) {
            // getChildCount() is re-read on every pass because spacers grow the child list.
            // insertSpacer returns the spacer's index, so the loop steps past it.
            for (int i = 0; i < container.getChildCount(); i++) {
                if (style.equals("borderLess")) {
                    continue;
                }
                i = insertSpacer(inflater, i, false);
            }
        } else {
            // k counts only the original children, while i also advances over inserted spacers. k
            // therefore indexes the weights list.
            int k = 0;
            for (int i = 0; i < container.getChildCount(); i++) {
                View convertView = container.getChildAt(i);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) convertView.getLayoutParams();
                if (element.getWeights().size() > 0 &&
                        k < element.getWeights().size()) {
                    // setting weight to constant, dividing by 100 because of integer
                    params.weight = (float) (element.getWeights().get(k)) / 100;
                } else {
                    params.weight = 1;
                }
                convertView.setLayoutParams(params);

                // Horizontal layouts get spacers when no style is given but the layout is
                // bordered, or when any style other than borderLess is given.
                if ((style.isEmpty() && element.isBordered()) ||
                        (!style.isEmpty() &&
                                !style.equals("borderLess"))) {
                    i = insertSpacer(inflater, i, true);
                }
                k++;
            }
        }

        // after all children added add them to parent container if it was available
        if (parent != null) {
            // After restoring, the container again refers to the outer layout. The description
            // below is therefore set on the outer layout, not on this one.
            parent.addView(container);
            container = parent;
        }
        container.setContentDescription(descriptionBuilder.toString());
    }


    /**
     * ImageElement builder method. Called when the visitor reaches an image element.
     *
     * @param element The image element to build.
     */
    @Override
    public void onAgentEvent(ImageElement element) {
        //A base container must exist to add the views. If none, an empty linear layout is created.
        ensureContainer();

        //Image view and its layout.
        LayoutInflater inflater = LayoutInflater.from(context);
        RoundedCornersLayout imageLayout = (RoundedCornersLayout) inflater.inflate(LayoutResources.CELL_STRUCTURED_LAYOUT_IMAGE, container, false);
        ImageView image = imageLayout.findViewById(ViewIds.CELL_STRUCTURED_IMAGE);

        //Properties for the image corners representation.
        boolean topLeft = element.firstCorner;
        boolean topRight = element.secondCorner;
        boolean bottomRight = element.thirdCorner;
        boolean bottomLeft = element.fourthCorner;

        //As by default the dimension radius is 0, if any corner should have radius,
        // it assigns the corresponding dimension.
        float dimenRadiusTopLeft = topLeft ? adjustForBorder(element, context.getResources().getDimension(DimenResources.DIMEN_CELL_STRUCTURED_RADIUS1)) : 0;
        float dimenRadiusTopRight = topRight ? adjustForBorder(element, context.getResources().getDimension(DimenResources.DIMEN_CELL_STRUCTURED_RADIUS3)) : 0;
        float dimenRadiusBottomRight = bottomRight ? adjustForBorder(element, context.getResources().getDimension(DimenResources.DIMEN_CELL_STRUCTURED_RADIUS4)) : 0;
        float dimenRadiusBottomLeft = bottomLeft ? adjustForBorder(element, context.getResources().getDimension(DimenResources.DIMEN_CELL_STRUCTURED_RADIUS2)) : 0;

        //Border width, depending on the parent layout.
        double border = getBorderWidth(element);

        //Border color.
        int borderColor = container.getResources().getColor(ColorResources.CELL_STRUCTURED_BORDER_COLOR);

        //Sets the corners radii according to the computed dimension.
        imageLayout.d(dimenRadiusTopLeft, dimenRadiusTopRight, dimenRadiusBottomRight, dimenRadiusBottomLeft);

        //Establishes which corners will have border.
        imageLayout.c(topLeft, topRight, bottomRight, bottomLeft);

        //Sets the image view border attributes.
        imageLayout.setBorderColor(borderColor);
        imageLayout.setBorderWidth((float) border);

        //Loads the image with the image callback, or else with the image loader.
        if (imageCallback != null) {
            imageCallback.loadImage(image, element.getUrl());
        } else {
            if (config != null) {
                config.loadImage(image, element.getUrl());
            }
        }

        //Binds the element's actions to the image view's layout.
        bindActions(element, imageLayout);

        //Extracts the image view's description from its parameter or its actions.
        String description = "";
        String altText = element.getAltText();
        Resources resources = context.getResources();
        description = getImageDescription(element, resources);

        //If the image view's text and description are empty, sets their accessibility to not important.
        if (!TextUtils.isEmpty(altText) || !TextUtils.isEmpty(description)) {
            ViewCompat.setImportantForAccessibility(image, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
            setAccessibilityText(image,
                    context.getString(StringResources.CELL_STRUCTURED_DESCRIPTION_IMAGE),
                    description,
                    element.getAltText());
        } else {
            ViewCompat.setImportantForAccessibility(image, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
            ViewCompat.setImportantForAccessibility(imageLayout, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }

        //Adds the image view's layout to the container.
        container.addView(imageLayout);
    }


    /**
     * Quick replies builder method. Called when the visitor reaches a quick replies element.
     *
     * @param element The quick replies element to build.
     */
    @Override
    public void onTypingEvent(final ItemList element) {
        LayoutInflater inflater = LayoutInflater.from(context);
        QuickRepliesControl quickReplies = (QuickRepliesControl) inflater.inflate(LayoutResources.CELL_STRUCTURED_LAYOUT_QUICK_REPLIES, new LinearLayout(context), false);
        quickReplies.j(element, 0, actionListener, listener);

        // The control is kept only when it becomes the root container, and only then is the
        // dimension reported.
        if (container == null) {
            container = quickReplies;
            notifyDimension(DimenResources.DIMEN_CELL_STRUCTURED_CAROUSEL);
        }
        // The loader is told about the layout change whether or not the control became the root.
        if (config != null) {
            config.onLayoutChanged();
        }
    }


    /**
     * Plain Text builder method. Called when the visitor reaches a plain text element.
     * This is the main text element, whose functionality is to show plain text.
     *
     * @param element The text element to build.
     */
    @Override
    public void onStatusEvent(TextElement element) {
        //A base container must exist to add the views. If none, an empty linear layout is created.
        ensureContainer();

        //Text view and its layout.
        LayoutInflater inflater = LayoutInflater.from(context);
        TextView text = (TextView) inflater.inflate(LayoutResources.CELL_STRUCTURED_LAYOUT_TEXT_PLAIN, container, false);
        text.setText(element.getText());

        //Properties for the text view corners representation.
        boolean topLeft = element.firstCorner;
        boolean topRight = element.secondCorner;
        boolean bottomRight = element.thirdCorner;
        boolean bottomLeft = element.fourthCorner;

        float dimenRadiusTopLeft = 0;
        float dimenRadiusTopRight = 0;
        float dimenRadiusBottomRight = 0;
        float dimenRadiusBottomLeft = 0;

        //As by default the dimension radius is 0, a radius is assigned when two adjacent
        // corner flags are equal.
        if (topLeft == topRight) {
            dimenRadiusTopLeft = adjustForBorder(element, context.getResources().getDimension(DimenResources.DIMEN_CELL_STRUCTURED_RADIUS1));
        }
        if (topRight == bottomRight) {
            dimenRadiusTopRight = adjustForBorder(element, context.getResources().getDimension(DimenResources.DIMEN_CELL_STRUCTURED_RADIUS3));
        }
        if (bottomRight == bottomLeft) {
            dimenRadiusBottomRight = adjustForBorder(element, context.getResources().getDimension(DimenResources.DIMEN_CELL_STRUCTURED_RADIUS4));
        }
        if (bottomLeft == topLeft) {
            dimenRadiusBottomLeft = adjustForBorder(element, context.getResources().getDimension(DimenResources.DIMEN_CELL_STRUCTURED_RADIUS2));
        }

        //Sets the radius for the gradient drawable as the radius for the text view's background.
        GradientDrawable gradient = new GradientDrawable();
        gradient.mutate();
        gradient.setShape(GradientDrawable.RECTANGLE);
        gradient.setColor(context.getResources().getColor(ColorResources.CELL_STRUCTURED_DRAWABLE_COLOR));
        gradient.setStroke(0, 0);
        gradient.setCornerRadii(new float[]{
                dimenRadiusTopRight, dimenRadiusTopRight, dimenRadiusBottomRight, dimenRadiusBottomRight,
                dimenRadiusBottomLeft, dimenRadiusBottomLeft, dimenRadiusTopLeft, dimenRadiusTopLeft});
        text.setBackground(gradient);

        //Applies the text style to the text view.
        styleTextView(text, element.getStyle(), false);

        //Adds a top padding to the text view in case it was located below
        // a clickable view e.g., buttons, images.
        addBottomPadding(text);

        // The padding check above inspects the container's last child. It must therefore run
        // before this text view is added at the end of the method.
        String description = "";
        String altText = element.getAltText();
        if (!TextUtils.isEmpty(altText)) {
            description = altText;
        } else {
            description = element.getText();
        }
        setAccessibilityText(text,
                context.getString(StringResources.CELL_STRUCTURED_DESCRIPTION_TEXT),
                "",
                description);

        //Adds the text view to the container.
        container.addView(text);
    }


    /**
     * Carousel (pager) builder method. Called when the visitor reaches a carousel element.
     * <p>
     * This method sets up the code needed to display a view pager, and then triggers
     * actions to fill it with the elements.
     *
     * @param element The carousel element.
     */
    @Override
    public void onPresenceEvent(CarouselElement element) {
        int pageMargin = element.getSpacing();

        // Create the view pager
        LayoutInflater inflater = LayoutInflater.from(context);
        CustomViewPager viewPager = (CustomViewPager) inflater.inflate(LayoutResources.CELL_STRUCTURED_LAYOUT_PAGER,
                new LinearLayout(context), false);
        viewPager.setClipToPadding(false);
        // The spacing value is converted from dp before it is used as the gap between pages.
        viewPager.setPageMargin(dpToPx(viewPager.getContext(), pageMargin));

        int elementCount = element.getElements() != null ? element.getElements().size() : 0;
        // The element count falls back to 0 when the element list is null.
        PagerAccessibilityDelegate delegate = new PagerAccessibilityDelegate(elementCount);
        viewPager.setAccessibilityDelegate(delegate);

        viewPager.addOnPageChangeListener(new PageChangeListener(config));
        viewPager.setActivated(true);


        // This uses the same swap as layout elements: the pager becomes the root only when none
        // exists yet. Otherwise it is added to the previous container after its adapter is set.
        ViewGroup oldRootView = null;
        if (container == null) {
            container = viewPager;
            notifyDimension(DimenResources.DIMEN_CELL_STRUCTURED_CAROUSEL);
        } else {
            oldRootView = container;
            container = viewPager;
        }
        LogUtils.logger.debug("ViewBuilderVisitor",
                "Creating CustomViewPagerAdapter in carousel. Total elements: " + elementCount);

        viewPager.setAdapter(new GalleryPagerAdapter(context,
                element.getElements(),
                config,
                actionListener));

        if (oldRootView != null) {
            oldRootView.addView(container);
            container = oldRootView;
        }
    }



    /**
     * Map builder method. Called when the visitor reaches a location element.
     *
     * @param element The map element to build.
     */
    @Override
    public void onErrorEvent(final LocationElement element) {
        //A base container must exist to add the views. If none, an empty linear layout is created.
        ensureContainer();

        //Map view and its layout.
        LayoutInflater inflater = LayoutInflater.from(context);
        RoundedCornersLayout mapLayout = (RoundedCornersLayout) inflater.inflate(LayoutResources.CELL_STRUCTURED_LAYOUT_MAP, container, false);
        MapView map = mapLayout.findViewById(ViewIds.CELL_STRUCTURED_MAP);

        //Properties for the map corners representation.
        boolean topLeft = element.firstCorner;
        boolean topRight = element.secondCorner;
        boolean bottomRight = element.thirdCorner;
        boolean bottomLeft = element.fourthCorner;

        //As by default the dimension radius is 0, if any corner should have radius,
        // it assigns the corresponding dimension.
        float dimenRadiusTopLeft = topLeft ? adjustForBorder(element, context.getResources().getDimension(DimenResources.DIMEN_CELL_STRUCTURED_RADIUS1)) : 0;
        float dimenRadiusTopRight = topRight ? adjustForBorder(element, context.getResources().getDimension(DimenResources.DIMEN_CELL_STRUCTURED_RADIUS3)) : 0;
        float dimenRadiusBottomRight = bottomRight ? adjustForBorder(element, context.getResources().getDimension(DimenResources.DIMEN_CELL_STRUCTURED_RADIUS4)) : 0;
        float dimenRadiusBottomLeft = bottomLeft ? adjustForBorder(element, context.getResources().getDimension(DimenResources.DIMEN_CELL_STRUCTURED_RADIUS2)) : 0;

        //Border width, depending on the parent layout.
        double border = getBorderWidth(element);

        //Border color.
        int borderColor = container.getResources().getColor(ColorResources.CELL_STRUCTURED_BORDER_COLOR);

        //Sets the corners radii according to the computed dimension.
        mapLayout.d(dimenRadiusTopLeft, dimenRadiusTopRight, dimenRadiusBottomRight, dimenRadiusBottomLeft);

        //Establishes which corners will have border.
        mapLayout.c(topLeft, topRight, bottomRight, bottomLeft);

        //Sets the map view border attributes.
        mapLayout.setBorderColor(borderColor);
        mapLayout.setBorderWidth((float) border);

        //Calls for map configuration.
        if (map != null) {
            // Everything below, including adding the layout to the container, happens only when
            // the inflated layout contains the map view.
            map.b(null);
            setAccessibilityText(map, context.getString(StringResources.CELL_STRUCTURED_DESCRIPTION_MAP)
                    , element.getDescription(), element.getAltText());

            // Marker placement, camera and click handling are configured only once the map
            // controller arrives asynchronously.
            map.getMapAsync(mapController -> configureMap(element, map, mapController));

            LogUtils.logger.debug("ViewBuilderVisitor", "onGlobalLayout: setting PreDraw listener ");
            // Sets the map height to two thirds of its width before the first draw
            map.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    ViewGroup.LayoutParams mapParams = map.getLayoutParams();
                    LogUtils.logger.debug("ViewBuilderVisitor", "onGlobalLayout: map dimensions: Height= " + map.getHeight() + ", Width=" + map.getWidth());
                    // Worked example: a measured width of 900 px sets the height to 600 px.
                    int height = map.getWidth() * 2 / 3;
                    mapParams.height = height;
                    LogUtils.logger.debug("ViewBuilderVisitor", "onGlobalLayout: map dimensions (after change): Height= " + map.getHeight() + ", Width=" + map.getWidth());
                    map.setLayoutParams(mapParams);
                    // Removing the listener keeps the resize to one pass. Returning true lets that
                    // first draw go ahead.
                    map.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });

            //Adds the map layout to the container.
            container.addView(mapLayout);
        }
    }


    /**
     * Sets the callback used to load the images of image elements.
     *
     * @param imageCallback Image loading callback.
     */
    public void setImageCallback(ImageLoadable imageCallback) {
        this.imageCallback = imageCallback;
    }


    /**
     * Reduces a corner radius by the border dimension when the element has a parent.
     *
     * @param element  The element whose parent is checked.
     * @param radiDimen The radius value .
     * @return The radiDimen value, reduced by the border dimension if the element has a parent.
     */
    private float adjustForBorder(ElementData element, float radiDimen) {
        // Any element with a parent has its radius shrunk by the border dimension so that its
        // corner sits inside the parent's border. For example, radius 8 with border 1 gives 7.
        if (element.getParent() != null) {
            return radiDimen - context.getResources().getDimension(DimenResources.DIMEN_CELL_STRUCTURED_BORDER);
        }
        return radiDimen;
    }


    private float getBorderWidth(ElementData element) {
        double border;
        // When the parent layout is bordered, the border is drawn by the parent, so the child gets
        // width 0. Every other element draws its own border.
        if (element.getParent() instanceof LayoutElement
                && ((LayoutElement) element.getParent()).isBordered()) {
            border = 0;
        } else {
            border = container.getResources().getDimension(DimenResources.DIMEN_CELL_STRUCTURED_BORDER);
        }
        return (float) border;
    }


    private String getImageDescription(ImageElement element, Resources resources) {
        // Uses the text of the first action, or a default description if that text is empty
        List<Action> actions = element.getActions();

        String description = "";
        // With no actions, the description stays empty. Otherwise the first action's text is used,
        // and the default string only when that text is empty.
        if (actions != null && !actions.isEmpty()) {
            description = actions.get(0).getText();
            if (TextUtils.isEmpty(description)) {
                description = resources.getString(StringResources.CELL_STRUCTURED_IMAGE_DESCRIPTION_DEFAULT);
            }
        }

        return description;
    }


    /**
     * Configures the map of a location element: adds a marker, moves the camera and
     * binds the element's actions.
     *
     * @param element  Location element.
     * @param mapView  Map view.
     * @param controller Map object.
     */
    private void configureMap(LocationElement element, MapView mapView, MapController controller) {
        // Instantiates the maps component
        MapsSetup.initialize(context.getApplicationContext());
        // Update the map type
        controller.setMapType(1);

        controller.getSettings().setEnabled(false);

        //Creates a map marker.
        LatLng position = new LatLng(element.getLatitude(), element.getLongitude());
        controller.addMarker(new MarkerSpec()
                .position(position))
                .setTitle(mapView.getResources().getString(StringResources.CELL_STRUCTURED_MAP_MARKER_TITLE));

        //Moves the camera to the marker position.
        controller.moveCamera(CameraUpdates.forPosition(position,
                container.getResources().getInteger(LayoutIds.CELL_STRUCTURED_MAP_PREVIEW)));

        // Activate interactions
        final List<Action> actionList = element.getActions();
        // Click handlers are attached only when the element has an action list.
        if (actionList != null) {
            mapView.setOnClickListener(v ->onMapClick(actionList, element, v));
            controller.setOnMarkerClickListener(val ->onMapLongClick(actionList, element, val));
        }
        CharSequence stringSequence = mapView.getContentDescription();
        String sGetCont = "";
        // A missing content description is passed on as an empty string.
        if (stringSequence == null) {
            sGetCont = "";
        } else {
            sGetCont = stringSequence.toString();
        }
        controller.setContentDescription(sGetCont);
    }


    private void onMapClick(List<Action> actionList, LocationElement element, View view) {
        activateActions(actionList, element);
    }


    private boolean onMapLongClick(List<Action> actions, LocationElement element, MapMarker marker) {
        activateActions(actions, element);
        return false;
    }


    /**
     * Styles the text view and, when allowed, draws a border around it.
     *
     * @param textView   The text view to draw the border around.
     * @param textStyle  The text view's style.
     * @param linkAction If there is a link action associated to the text view.
     */
    private void applyBorder(TextView textView, TextStyle textStyle, boolean linkAction) {
        boolean hasBackground = textView.getResources().getBoolean(ColorIds.CELL_STRUCTURED_BUTTON_COLOR);
        styleTextView(textView, textStyle, true);
        boolean addBorder = false;
        //Views with link actions get no border
        if (!linkAction) {
            // Link texts never get a border. The others get one only when the resource flag is
            // set.
            addBorder = container.getResources().getBoolean(ColorIds.CELL_STRUCTURED_BORDER_COLOR) ? true : false;
        }

        if (addBorder) {
            int borderWidth = (int) context.getResources().getDimension(DimenResources.DIMEN_CELL_STRUCTURED_PADDING);
            // The text view's background must be a GradientDrawable at this point, or the cast
            // fails.
            GradientDrawable cardView = (GradientDrawable) textView.getBackground();
            cardView.mutate();

            // Stroke colour precedence: the resource override uses the default colour, then the
            // style's border colour, then the style's text colour, and finally the default.
            if (hasBackground && !textView.getResources().getBoolean(ColorIds.CELL_STRUCTURED_TEXT_COLOR)) {
                cardView.setStroke(borderWidth,
                        ContextCompat.getColor(context,
                                ColorResources.CELL_STRUCTURED_DEFAULT_BORDER_COLOR));
            } else if (textStyle.getBorderColor() != null) {
                // Stroke for existing border color
                cardView.setStroke(borderWidth, textStyle.getBorderColor());
            } else if (textStyle.getColor() != null) {
                // Stroke for existing color
                cardView.setStroke(borderWidth, textStyle.getColor());
            } else {
                // Stroke for the default border color
                cardView.setStroke(borderWidth,
                        ContextCompat.getColor(context,
                                ColorResources.CELL_STRUCTURED_DEFAULT_BORDER_COLOR));
            }
            // A style radius replaces any per-corner radii with one uniform radius.
            if (textStyle.getBorderRadius() != null) {
                cardView.setCornerRadius(textStyle.getBorderRadius());
            }
        }
    }


    /**
     * Fills the text view's layout background with the style's background color, or with the default color.
     *
     * @param relativeLayout Text view's layout.
     * @param textStyle     The text view's style.
     */
    private void applyBackgroundColor(RelativeLayout relativeLayout, TextStyle textStyle) {
        boolean isTextWhite = relativeLayout.getResources().getBoolean(ColorIds.CELL_STRUCTURED_BUTTON_COLOR);
        GradientDrawable cardView = (GradientDrawable) relativeLayout.getBackground();
        cardView.mutate();
        // Background precedence: the resource override uses the default colour, then the style's
        // background colour, and finally the default.
        if (isTextWhite && !relativeLayout.getResources().getBoolean(ColorIds.CELL_STRUCTURED_TEXT_COLOR)) {
            cardView.setColor(ContextCompat.getColor(context,
                    ColorResources.CELL_STRUCTURED_DEFAULT_BACKGROUND_COLOR));
        } else if (textStyle.getBackgroundColor() != null) {
            cardView.setColor(textStyle.getBackgroundColor());
        } else {
            cardView.setColor(ContextCompat.getColor(context,
                    ColorResources.CELL_STRUCTURED_DEFAULT_BACKGROUND_COLOR));
        }
    }


    /**
     * Sets small margins on a view whose element has a layout element as parent.
     *
     * @param element The element whose parent is checked.
     * @param view    View to add the margins to.
     */
    private void applyMargins(ElementData element, View view) {
        if (element.getParent() != null &&
                element.getParent() instanceof LayoutElement) {
            LayoutElement item = (LayoutElement) element.getParent();
            if (item != null) {
                LinearLayout.LayoutParams viewParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                // The margins are raw pixels, not dp.
                viewParams.setMargins(2, 2, 2, 2);
                view.setLayoutParams(viewParams);
            }
        }
    }


    /**
     * The callback is skipped when none is set. The resource is read with references resolved and
     * taken as a float value.
     */
    private void notifyDimension(int id) {
        if (callback != null) {
            TypedValue value = new TypedValue();
            context.getResources().getValue(id, value, true);
            float dimenInFloat = value.getFloat();
            callback.onDimensionLoaded(dimenInFloat);
        }
    }


    /**
     * The generated text always goes to the current container, not to the passed view. Each call
     * overwrites the container's previous description.
     */
    private void setAccessibilityText(View view, String pre, String desc, String txt) {
        String generatedDescription = buildContentDescription(view, pre, desc, txt);
        //Content description for the container.
        container.setContentDescription(generatedDescription);
    }


    /**
     * Triples the top padding of the text view in case it was added after an image, a map or a button.
     *
     * @param text Text view to add the padding to.
     */
    private void addBottomPadding(TextView text) {
        // On an empty container, the index is -1 and getChildAt returns null, so no padding is
        // added to the first view.
        View imageView = container.getChildAt(container.getChildCount() - 1);
        if (imageView != null && (imageView instanceof Button
                || imageView instanceof ImageView || imageView instanceof MapView)) {
            text.setPadding(text.getPaddingLeft(), text.getPaddingTop() * 3, text.getPaddingRight(), text.getPaddingBottom());
        }
    }


    /**
     * Conditionally inserts a spacer view after the child at the given index.
     * <p>
     * Inserts a spacer if any of the following cases is true:
     * <ul>
     * <li>The next child has the spacer id</li>
     * <li>The next child is a button, a map, an image or a nested layout</li>
     * <li>The next child is a text view and spacers are added with weights</li>
     * <li>The next child is a text view and the current child is not</li>
     * </ul>
     *
     * @param inflater       Inflater instance
     * @param i              Current child index
     * @param addWithWeights Specifies weather to layout a spacer that also has weight.
     * @return Index of last added child view.
     */
    private int insertSpacer(LayoutInflater inflater, int i, boolean addWithWeights) {
        int spacerLayout;
        if (addWithWeights) {
            spacerLayout = LayoutResources.CELL_STRUCTURED_LAYOUT_WEIGHTED_SPACER;
        } else {
            spacerLayout = LayoutResources.CELL_STRUCTURED_LAYOUT_SPACER;
        }
        View currChild = container.getChildAt(i);
        // getChildAt returns null past the end, so no spacer is added after the last child. The
        // instanceof checks are false for null.
        View nextChild = container.getChildAt(i + 1);
        // If the next child has the spacer id, is a new line or a nested layout
        if ((nextChild != null && nextChild.getId() == ViewIds.CELL_STRUCTURED_SPACER)
                || nextChild instanceof Button || nextChild instanceof MapView ||
                nextChild instanceof ImageView || nextChild instanceof LinearLayout) {
            View spacer = inflater.inflate(spacerLayout, container, false);
            spacer.setBackgroundColor(spacer.getResources().getColor(ColorResources.CELL_STRUCTURED_BORDER_COLOR));
            // The spacer goes directly after the current child, and the index is advanced so the
            // caller does not process the spacer itself.
            container.addView(spacer, i + 1);
            i++;
        } else if ((nextChild instanceof TextView && addWithWeights) // If the next child is a text
                || (!(currChild instanceof TextView) && nextChild instanceof TextView)) { // If a text follows a non-text child
            View spacer = inflater.inflate(spacerLayout, container, false);
            spacer.setBackgroundColor(spacer.getResources().getColor(ColorResources.CELL_STRUCTURED_BORDER_COLOR));
            container.addView(spacer, i + 1);
            i++;
        }
        return i;
    }


    /**
     * Applies the border background, the padding and the margins to a container.
     *
     * @param element   {@link LayoutElement} instance holding information about layout elements styling.
     * @param container Container viewgroup instance to apply the styling to.
     */
    private void applyContainerStyle(LayoutElement element, ViewGroup container) {
        container.setBackground(context.getResources().getDrawable(DrawableIds.CELL_STRUCTURED_ICON_IMAGE));
        applyContainerPadding(container);
        applyMargins(element, container);
    }


    private void applyCornerFlags(int itemPosition, boolean isBordered, int itemsCount, ElementData element) {
        // The single-item case never reaches this method; the caller handles a size of 1.
        if (itemPosition == 0) {
            //First
            if (isBordered) {
                element.setCorners(false, true,
                        true, true);
            } else {
                element.setCorners(true, true,
                        true, false);
            }
        } else if (itemPosition == itemsCount - 1) {
            //Last
            if (isBordered) {
                element.setCorners(true, true,
                        false, true);
            } else {
                element.setCorners(true, false,
                        true, true);
            }
        } else {
            //Middle
            if (isBordered) {
                element.setCorners(false, true,
                        false, true);
            } else {
                element.setCorners(true, false,
                        true, false);
            }
        }
    }


    private void applyContainerPadding(ViewGroup view) {
        int padding = (int) context.getResources().getDimension(DimenResources.DIMEN_CELL_STRUCTURED_BORDER);
        view.setPadding(padding, padding, padding, padding);
    }


    private void applyItemBorders(LayoutElement parent, ElementData child, int order, int size) {
        // By default, only vertical layouts use the bordered corner pattern.
        boolean hasBorder = parent.isVertical();
        if (parent.getParent() != null &&
                parent.getParent() instanceof LayoutElement) {
            LayoutElement grandParent = (LayoutElement) parent.getParent();

            boolean outerDropShadow = grandParent.isBordered() && grandParent.isVertical() &&
                    !grandParent.getBorderStyle().equalsIgnoreCase("borderLess");

            // The position inside the grand parent is used when the parent sits in a bordered grand parent
            if (!parent.isVertical() && (grandParent.getBorderStyle().equalsIgnoreCase("border")
                    || outerDropShadow)) {
                List<ElementData> children = grandParent.getElements();
                order = children.indexOf(parent);
                size = children.size();
                hasBorder = grandParent.isVertical();
            }
        }
        // A single item gets all four corner flags set.
        if (size == 1) {
            child.setCorners(true, true,
                    true, true);
        } else {
            applyCornerFlags(order, hasBorder, size, child);
        }
    }


    /**
     * Computes the offset a padding needs so that content stays inside a rounded corner.
     *
     * @param radius     radius
     * @param paddingPx in padding pixels
     * @return 0 if the padding exceeds the radius, otherwise the result of the following formula:
     *
     *
     * radius - sqrt(pow(radius, 2) - pow(radius - paddingPx, 2))
     *
     */
    private int computeRadiusOffset(int radius, int paddingPx) {
        int diff = radius - paddingPx;
        if (diff < 0) {
            return 0;
        } else {
            // Worked example: radius 20 and padding 8 give sqrt(400 - 144) = 16, so the offset is
            // 20 - 16 = 4. Padding equal to the radius gives 0, and padding above the radius
            // returns 0 at the branch above, so the result stays between 0 and radius.
            return radius - (int) Math.sqrt(Math.pow(radius, 2) - Math.pow(radius - paddingPx, 2));
        }
    }


    /**
     * Returns the larger of the two offsets, because the side padding has to clear whichever
     * corner the vertical padding leaves more exposed. With radius 20, top 8 and bottom 4, the
     * offsets are 4 and 8, so the result is 8.
     */
    private int maxCornerRadius(int paddingTop, int paddingBottom, int radius) {
        int maxPaddingX = 0;
        maxPaddingX = computeRadiusOffset(radius, paddingTop);
        maxPaddingX = Math.max(maxPaddingX, computeRadiusOffset(radius, paddingBottom));
        return maxPaddingX;
    }


    private void ensureContainer() {
        // The fallback root is a full-width, wrap-height vertical LinearLayout. The dimension
        // callback fires only when this root is created.
        if (container == null) {
            LinearLayout linearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(containerParams);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            container = linearLayout;
            linearLayout.setBackground(context.getResources().getDrawable(DrawableIds.CELL_STRUCTURED_ICON_IMAGE));
            notifyDimension(DimenResources.DIMEN_CELL_STRUCTURED_CONTAINER);
        }
    }


    private class PagerAccessibilityDelegate extends View.AccessibilityDelegate {

        private final int offscreenPageLimit;
        private boolean scrolledOnce;

        private final int widthToSubstar;


        PagerAccessibilityDelegate(int offscreenPageLimit) {
            this.offscreenPageLimit = offscreenPageLimit;
            this.scrolledOnce = false;
            // The display width is read once, when the delegate is created.
            widthToSubstar = Resources.getSystem().getDisplayMetrics().widthPixels;
        }


        @Override
        public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
                    && host instanceof CustomViewPager) {
                CustomViewPager pager = (CustomViewPager) host;
                final int currentElementWidth = pager.getWidth();
                int leftX = child.getLeft();
                // Any page other than the first is scrolled so that it sits at widthToSubstar
                // minus the pager width from the left edge. Example: with a display width of 1080,
                // a pager width of 1000 and a child left of 2000, the pager scrolls to 1920. A
                // child at left 0 scrolls to 0.
                if (leftX > 0) {
                    leftX = widthToSubstar - currentElementWidth;
                } else {
                    leftX = 0;
                }
                pager.scrollTo(child.getLeft() - leftX, 0);
                if (!scrolledOnce) {
                    // The limit, which is the carousel's element count, is applied only on the
                    // first focus event, so the extra pages are kept only once accessibility focus
                    // reaches the pager.
                    pager.setOffscreenPageLimit(offscreenPageLimit);
                    scrolledOnce = true;
                }
            }
            return super.onRequestSendAccessibilityEvent(host, child, event);
        }
    }
}
