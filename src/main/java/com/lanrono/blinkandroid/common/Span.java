package com.lanrono.blinkandroid.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;

import java.lang.reflect.Array;

/**
 * A class for building a span hierarchy into a single Spannable.
 */
public class Span {
  /**
   * Child nodes: nested spans, or any other objects appended as text.
   */
  private Object[] nodes;

  /**
   * nodes may be null; build then appends nothing.
   */
  Span(Object[] nodes) {
    this.nodes = nodes;
  }

  public static Span create(Object... nodes) {
    return new Span(nodes);
  }

  /**
   * A Span node that carries children.
   */
  public static class Node extends Span {
    Node(Object[] nodes) {
      super(nodes);
    }

    /**
     * A leaf node which holds a single content object appended as text.
     */
    static class Leaf extends Span {
      private final Object content;

      Leaf(Object content) {
        super(null);
        this.content = content;
      }

      /**
       * A null content appends nothing rather than "null".
       */
      @Override Spannable build(SpannableStringBuilder spannedString) {
        if (content != null) {
          spannedString.append(content.toString());
        }
        return spannedString;
      }
    }

    /**
     * Represents a span node which can be defined by some arbitrary android spannable.
     */
    static class SpanNode extends Node {
      final Object span;

      SpanNode(Object span, Object... nodes) {
        super(nodes);
        this.span = span;
      }

      @Override Spannable build(SpannableStringBuilder spannedString) {
        // Records the start before children are appended so the span covers exactly their text; an
        // empty child list gives a zero-length span.
        int start = spannedString.length();
        super.build(spannedString);
        // INCLUSIVE_EXCLUSIVE means text later inserted at the start joins the span, but text
        // added at the end does not.
        spannedString.setSpan(span, start, spannedString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannedString;
      }
    }

    /**
     * Adds a URL span node. The onClick callback returns whether the URL
     * should still be opened; returning false lets the caller handle it instead.
     */
    public static UrlSpanNode url(String url, Object...nodes) {
      return new UrlSpanNode(url, nodes);
    }

    public static class UrlSpanNode extends SpanNode {
      UrlSpanNode(String url, Object... nodes) {
        super(new InternalUrlSpan(url), nodes);
      }

      /**
       * Returns whether the URL should be opened.
       */
      interface OnClickCallback {
        boolean onClick(URLSpan URLSpan);
      }

      private static class InternalUrlSpan extends URLSpan {
        private OnClickCallback callback;

        InternalUrlSpan(String url) {
          super(url);
        }

        @Override public void onClick(View widget) {
          // With no callback the URL opens as usual; otherwise it opens only if the callback
          // returns true.
          boolean shouldCall = callback == null || callback.onClick(this);
          if (shouldCall) {
            super.onClick(widget);
          }
        }
      }

      public UrlSpanNode onClick(OnClickCallback callback) {
        // The check guards the cast; the constructor always stores an InternalUrlSpan, so the
        // callback is always set. Calling onClick again replaces the earlier callback.
        if (span instanceof InternalUrlSpan) {
          ((InternalUrlSpan)span).callback = callback;
        }
        return this;
      }
    }

    /**
     * Adds a clickable span node which calls its onClick callback when clicked on.
     */
    public static ClickableSpanNode clickable(Object... nodes) {
      return new ClickableSpanNode(nodes);
    }

    public static class ClickableSpanNode extends Span.Node.SpanNode {
      ClickableSpanNode(Object... nodes) {
        super(new InternalClickableSpan(), nodes);
      }

      public interface OnClickCallback {
        void onClick(ClickableSpan clickableSpan);
      }

      private static class InternalClickableSpan extends ClickableSpan {
        private OnClickCallback callback;

        /**
         * Does nothing until a callback is set with onClick.
         */
        @Override public void onClick(View widget) {
          if (callback != null) {
            callback.onClick(this);
          }
        }
      }

      public ClickableSpanNode onClick(OnClickCallback callback) {
        if (span instanceof InternalClickableSpan) {
          ((ClickableSpanNode.InternalClickableSpan)span).callback = callback;
        }
        return this;
      }
    }

    public static Node image(Context context, Bitmap bitmap, Object... nodes) {
      return new SpanNode(new ImageSpan(context, bitmap), nodes);
    }

    /**
     * verticalAlignment is an Integer and is unboxed, so passing null throws NullPointerException.
     */
    public static Node image(Context context, Bitmap bitmap, Integer verticalAlignment, Object... nodes) {
      return new SpanNode(new ImageSpan(context, bitmap, verticalAlignment), nodes);
    }

    public static Node image(Context context, Uri uri, Object... nodes) {
      return new SpanNode(new ImageSpan(context, uri), nodes);
    }

    public static Node image(Context context, Uri uri, Integer verticalAlignment, Object... nodes) {
      return new SpanNode(new ImageSpan(context, uri, verticalAlignment), nodes);
    }

    public static Node image(Context context, Integer resourceId, Object... nodes) {
      return new SpanNode(new ImageSpan(context, resourceId), nodes);
    }

    public static Node image(Context context, Integer resourceId, Integer verticalAlignment, Object... nodes) {
      return new SpanNode(new ImageSpan(context, resourceId, verticalAlignment), nodes);
    }

    public static Node image(Drawable drawable, Object... nodes) {
      return new SpanNode(new ImageSpan(drawable), nodes);
    }

    public static Node image(Drawable drawable, Integer verticalAlignment, Object... nodes) {
      return new SpanNode(new ImageSpan(drawable, verticalAlignment), nodes);
    }

    public static Node bold(Object... nodes) {
      return new SpanNode(new StyleSpan(Typeface.BOLD), nodes);
    }

    public static Node style(Integer typefaceStyle, Object... nodes) {
      return new SpanNode(new StyleSpan(typefaceStyle), nodes);
    }

    public static Node span(Object span, Object... nodes) {
      return new SpanNode(span, nodes);
    }

    public static Node foregroundColor(Integer color, Object... nodes) {
      return new SpanNode(new ForegroundColorSpan(color), nodes);
    }

    /**
     * Wraps content in a Leaf, unlike raw objects in nodes, so null content is skipped instead of
     * failing.
     */
    public static Span text(String content) {
      return new Leaf(content);
    }
  }

  /**
   * Append an entire array to the end of the node array.
   */
  public Span append(Object... nodes) {
    // A null or empty argument leaves the node array unchanged.
    if (nodes == null || nodes.length == 0) {
      // nothing to do.
      return this;
    } else if (this.nodes == null || this.nodes.length == 0) {
      // nothing to merge with
      this.nodes = nodes;
    } else {
      // Always builds a new array, so the arrays the span held before are left unchanged.
      Object[] newNodes = (Object[]) Array.newInstance(Object.class, this.nodes.length + nodes.length);
      System.arraycopy(this.nodes, 0, newNodes, 0, this.nodes.length);
      System.arraycopy(nodes, 0, newNodes, this.nodes.length, nodes.length);
      this.nodes = newNodes;
    }
    return this;
  }

  /**
   * Immediately builds the span and returns it.
   */
  public Spannable build() {
    return build(new SpannableStringBuilder());
  }

  // Internal builder method which appends into the given builder,
  // returns the same object, and nests child spans if necessary.
  Spannable build(SpannableStringBuilder spannedString) {
    if (nodes != null) {
      for (Object object : nodes) {
        if (object instanceof Span) {
          ((Span) object).build(spannedString);
        } else {
          // A null entry in nodes throws NullPointerException here; wrap such values with text()
          // instead.
          spannedString.append(object.toString());
        }
      }
    }
    return spannedString;
  }
}
