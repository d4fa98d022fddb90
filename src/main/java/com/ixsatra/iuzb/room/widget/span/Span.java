/*
 * Builds styled Android text from a tree of nodes. A Span holds an ordered list of children:
 * nested Spans are appended recursively, and any other object contributes its toString(). Node's
 * static factories wrap children in a SpanNode that carries one android.text.style span.
 * SpanNode.appendTo appends its children first and then attaches that span over exactly the
 * characters they produced. TextNode is a leaf that appends one value. toSpannable on the root
 * walks the whole tree depth-first into one SpannableStringBuilder, so inner spans are set before
 * the outer spans that enclose them.
 */
package com.ixsatra.iuzb.room.widget.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.MaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.DrawableMarginSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.IconMarginSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import java.lang.reflect.Array;

public class Span {

    /**
     * Children in output order. When null, appendTo appends nothing. append may swap in a new
     * array.
     */
    private Object[] spans;

    Span(Object[] spans) {
        this.spans = spans;
    }

    /**
     * Wraps the given children as they are; Span.of("a", Node.bold("b")) renders "ab" with bold
     * applied to the b only.
     */
    public static Span of(Object... spans) {
        return new Span(spans);
    }

    /**
     * Each call fills a new builder, but SpanNode span objects are the same instances every time,
     * so two results share them.
     */
    public Spannable toSpannable() {
        return appendTo(new SpannableStringBuilder());
    }

    /**
     * Appends children in order and returns the builder it was given, so a builder already holding
     * text can be passed in. Nested Spans go through their own appendTo, which is what lets
     * SpanNode and TextNode change the behaviour.
     */
    public Spannable appendTo(SpannableStringBuilder stringBuilder) {
        if (spans != null) {
            for (Object span : spans) {
                if (span instanceof Span) {
                    ((Span) span).appendTo(stringBuilder);
                } else {
                    // Plain values such as strings or numbers become unstyled text. Entries must
                    // be non-null, because a null entry throws NullPointerException here.
                    stringBuilder.append(span.toString());
                }
            }
        }
        return stringBuilder;
    }

    /**
     * Mutates this node in place and returns it for chaining; the new children go after the
     * existing ones.
     */
    public Span append(Object... spans) {
        if (spans == null || spans.length == 0) {
            return this;
        }
        // With no existing children, the incoming array is adopted rather than copied.
        if (this.spans == null || this.spans.length == 0) {
            this.spans = spans;
            return this;
        }
        // Otherwise a new array holds both: 2 existing plus 3 new gives length 5, with the
        // existing children at 0..1 and the new ones at 2..4.
        Object[] objects = (Object[]) Array.newInstance(Object.class,
                this.spans.length + spans.length);
        System.arraycopy(this.spans, 0, objects, 0, this.spans.length);
        System.arraycopy(spans, 0, objects, this.spans.length, spans.length);
        this.spans = objects;
        return this;
    }

    /**
     * Its static factories are the entry points for building a tree; each returns a node that
     * applies one span to whatever its children append.
     */
    public static class Node extends Span {

        Node(Object[] spans) {
            super(spans);
        }

        /**
         * Generic form for any span object the named helpers do not cover; the object goes to
         * setSpan unchanged.
         */
        public static Node nodeOf(Object what, Object... spans) {
            return new SpanNode(what, spans);
        }

        /**
         * Returns a TextNode, which extends Span rather than Node; null text appends nothing.
         */
        public static Span text(String text) {
            return new TextNode(text);
        }

        /**
         * style expects a Typeface style constant. The Integer is unboxed when the StyleSpan is
         * built, so null throws NullPointerException, and the same holds for every boxed number or
         * Boolean taken below.
         */
        public static Node style(Integer style, Object... spans) {
            return new SpanNode(new StyleSpan(style), spans);
        }

        public static Node normal(Object... spans) {
            return new SpanNode(new StyleSpan(Typeface.NORMAL), spans);
        }

        public static Node bold(Object... spans) {
            return new SpanNode(new StyleSpan(Typeface.BOLD), spans);
        }

        public static Node italic(Object... spans) {
            return new SpanNode(new StyleSpan(Typeface.ITALIC), spans);
        }

        public static Node boldItalic(Object... spans) {
            return new SpanNode(new StyleSpan(Typeface.BOLD_ITALIC), spans);
        }

        public static Node underline(Object... spans) {
            return new SpanNode(new UnderlineSpan(), spans);
        }

        /**
         * family is a font family name passed to TypefaceSpan; the three helpers below use the
         * generic families.
         */
        public static Node typeface(String family, Object... spans) {
            return new SpanNode(new TypefaceSpan(family), spans);
        }

        public static Node sansSerif(Object... spans) {
            return Node.typeface("sans-serif", spans);
        }

        public static Node serif(Object... spans) {
            return Node.typeface("serif", spans);
        }

        public static Node monospace(Object... spans) {
            return Node.typeface("monospace", spans);
        }

        /**
         * appearance is a text appearance style resource that is resolved through context.
         */
        public static Node textAppearance(Context context, Integer appearance,
                                          Object... spans) {
            return new SpanNode(new TextAppearanceSpan(context, appearance),
                    spans);
        }

        public static Node superscript(Object... spans) {
            return new SpanNode(new SuperscriptSpan(), spans);
        }

        public static Node subscript(Object... spans) {
            return new SpanNode(new SubscriptSpan(), spans);
        }

        public static Node strikethrough(Object... spans) {
            return new SpanNode(new StrikethroughSpan(), spans);
        }

        /**
         * scaleX stretches glyphs horizontally only, while relativeSize scales text size, so 1.5f
         * makes the covered text 50% larger than the surrounding text.
         */
        public static Node scaleX(Float proportion, Object... spans) {
            return new SpanNode(new ScaleXSpan(proportion), spans);
        }

        public static Node relativeSize(Float proportion, Object... spans) {
            return new SpanNode(new RelativeSizeSpan(proportion), spans);
        }

        public static Node absoluteSize(Integer size, Object... spans) {
            return new SpanNode(new AbsoluteSizeSpan(size), spans);
        }

        /**
         * When dip is true, size is read as density-independent pixels; otherwise it is raw
         * pixels, as in absoluteSize.
         */
        public static Node absoluteSizeDip(Integer size, Boolean dip, Object... spans) {
            return new SpanNode(new AbsoluteSizeSpan(size, dip), spans);
        }

        public static Node quote(Object... spans) {
            return new SpanNode(new QuoteSpan(), spans);
        }

        public static Node quoteColor(Integer color, Object... spans) {
            return new SpanNode(new QuoteSpan(color), spans);
        }

        public static Node maskFilter(MaskFilter filter, Object... spans) {
            return new SpanNode(new MaskFilterSpan(filter), spans);
        }

        public static Node leadingMargin(Integer first, Object... spans) {
            return new SpanNode(new LeadingMarginSpan.Standard(first), spans);
        }

        /**
         * first indents each paragraph's first line and rest indents the lines after it, in
         * pixels; leadingMargin uses one value for both.
         */
        public static Node leadingMarginIndent(Integer first, Integer rest,
                                               Object... spans) {
            return new SpanNode(new LeadingMarginSpan.Standard(first, rest),
                    spans);
        }

        public static Node foregroundColor(Integer color, Object... spans) {
            return new SpanNode(new ForegroundColorSpan(color), spans);
        }

        public static Node backgroundColor(Integer color, Object... spans) {
            return new SpanNode(new BackgroundColorSpan(color), spans);
        }

        public static Node bullet(Object... spans) {
            return new SpanNode(new BulletSpan(), spans);
        }

        /**
         * gap is the pixel space between the bullet and the text, and color tints the bullet.
         */
        public static Node bulletGap(Integer gap, Object... spans) {
            return new SpanNode(new BulletSpan(gap), spans);
        }

        public static Node bulletGapColor(Integer gap, Integer color,
                                          Object... spans) {
            return new SpanNode(new BulletSpan(gap, color), spans);
        }

        public static Node alignment(Layout.Alignment align, Object... spans) {
            return new SpanNode(new AlignmentSpan.Standard(align), spans);
        }

        public static Node drawableMargin(Drawable b, Object... spans) {
            return new SpanNode(new DrawableMarginSpan(b), spans);
        }

        public static Node drawableMarginPadding(Drawable b, Integer pad,
                                                 Object... spans) {
            return new SpanNode(new DrawableMarginSpan(b, pad), spans);
        }

        public static Node iconMargin(Bitmap b, Object... spans) {
            return new SpanNode(new IconMarginSpan(b), spans);
        }

        public static Node iconMarginPadding(Bitmap b, Integer pad,
                                             Object... spans) {
            return new SpanNode(new IconMarginSpan(b, pad), spans);
        }

        /**
         * An ImageSpan draws the picture in place of the characters its children append, so the
         * children supply the text to be replaced. verticalAlignment takes the DynamicDrawableSpan
         * ALIGN_ constants.
         */
        public static Node image(Context context, Bitmap b, Object... spans) {
            return new SpanNode(new ImageSpan(context, b), spans);
        }

        public static Node imageAlign(Context context, Bitmap b,
                                      Integer verticalAlignment, Object... spans) {
            return new SpanNode(new ImageSpan(context, b, verticalAlignment),
                    spans);
        }

        public static Node drawableImage(Drawable d, Object... spans) {
            return new SpanNode(new ImageSpan(d), spans);
        }

        public static Node drawableImageAlign(Drawable d, Integer verticalAlignment,
                                              Object... spans) {
            return new SpanNode(new ImageSpan(d, verticalAlignment), spans);
        }

        public static Node uriImage(Context context, Uri uri, Object... spans) {
            return new SpanNode(new ImageSpan(context, uri), spans);
        }

        public static Node uriImageAlign(Context context, Uri uri,
                                         Integer verticalAlignment, Object... spans) {
            return new SpanNode(new ImageSpan(context, uri, verticalAlignment),
                    spans);
        }

        public static Node resourceImage(Context context, Integer resourceId,
                                         Object... spans) {
            return new SpanNode(new ImageSpan(context, resourceId), spans);
        }

        public static Node resourceImageAlign(Context context, Integer resourceId,
                                              Integer verticalAlignment, Object... spans) {
            return new SpanNode(new ImageSpan(context, resourceId,
                    verticalAlignment), spans);
        }

        /**
         * Returns the concrete type so that setOnClick can be chained straight after.
         */
        public static ClickSpanNode clickable(Object... objects) {
            return new ClickSpanNode(objects);
        }

        public static UrlSpanNode url(String url, Object... objects) {
            return new UrlSpanNode(url, objects);
        }

        /**
         * Starts with a ClickableSpan that has no listener, so clicks do nothing until setOnClick.
         * A click reaches the span only when the hosting TextView handles link movement, for
         * example through LinkMovementMethod.
         */
        public static class ClickSpanNode extends SpanNode {

            ClickSpanNode(Object... spans) {
                super(new ClickSpan(), spans);
            }

            /**
             * Stores the listener on this node's own span, so it also applies to text already
             * rendered from this node. A later call replaces the earlier listener.
             */
            public ClickSpanNode setOnClick(ClickListener listener) {
                if (span instanceof ClickSpan) {
                    ((ClickSpan) span).clickListener = listener;
                }
                return this;
            }

            interface ClickListener {
                /**
                 * Receives the span that was clicked rather than the view.
                 */
                void onClick(ClickableSpan span);
            }

            private static class ClickSpan extends ClickableSpan {

                private ClickListener clickListener;

                @Override
                public void onClick(View widget) {
                    if (clickListener != null) {
                        clickListener.onClick(this);
                    }
                }
            }
        }

        /**
         * Links the covered text to url, but lets a listener see the click first.
         */
        public static class UrlSpanNode extends SpanNode {

            UrlSpanNode(String url, Object... spans) {
                super(new InternalUrlSpan(url), spans);
            }

            public UrlSpanNode setOnUrlClick(UrlClickListener listener) {
                if (span instanceof InternalUrlSpan) {
                    ((InternalUrlSpan) span).clickListener = listener;
                }
                return this;
            }

            /** Returns true to let the default URL handling run. */
            interface UrlClickListener {
                boolean onUrlClick(URLSpan span);
            }

            private static class InternalUrlSpan extends URLSpan {

                private UrlClickListener clickListener;

                InternalUrlSpan(String url) {
                    super(url);
                }

                @Override
                public void onClick(View widget) {
                    // With no listener, or when the listener returns true, URLSpan's own handling
                    // runs and opens the url through an ACTION_VIEW intent; returning false
                    // consumes the click.
                    if (clickListener == null || clickListener.onUrlClick(this)) {
                        super.onClick(widget);
                    }
                }
            }
        }

        /**
         * Node owning one span object; every Node factory above builds one of these or a subclass.
         */
        public static class SpanNode extends Node {

            protected final Object span;

            SpanNode(Object span, Object... spans) {
                super(spans);
                this.span = span;
            }

            @Override
            public Spannable appendTo(SpannableStringBuilder stringBuilder) {
                // start is read before the children append, so the span covers exactly their text.
                // With "ab" already present, bold("cd") records start 2, grows the builder to
                // length 4 and sets bold on 2..4; with no children the span has zero length.
                int start = stringBuilder.length();
                super.appendTo(stringBuilder);
                // With INCLUSIVE_EXCLUSIVE, text inserted later at the start joins the span and
                // text appended at the end stays outside it, so siblings appended afterwards do
                // not inherit this style.
                stringBuilder.setSpan(span, start, stringBuilder.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                return stringBuilder;
            }
        }

        /**
         * Leaf that passes null children to Span; its appendTo renders only its own value, so
         * children added with append are not output.
         */
        public static class TextNode extends Span {

            private final Object text;

            TextNode(Object text) {
                super(null);
                this.text = text;
            }

            @Override
            public Spannable appendTo(SpannableStringBuilder stringBuilder) {
                if (this.text != null) {
                    // Any object is accepted here and rendered through toString(), while the text
                    // factory passes only Strings.
                    stringBuilder.append(text.toString());
                }
                return stringBuilder;
            }
        }
    }
}
