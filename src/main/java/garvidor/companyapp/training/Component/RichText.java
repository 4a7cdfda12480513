package garvidor.companyapp.training.Component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import at.blogc.android.views.ExpandableTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.R;

/**
 * An expandable text view that shows HTML: lists through AlnTagHandler, pictures loaded into the
 * text, and clickable pictures and video links. Pictures and links whose url carries the
 * "ThisIsVideo" marker go, in text order, into one list handed to the click listener with the
 * clicked index; other links open as usual.
 */
public class RichText extends ExpandableTextView {

    public interface OnRichTextImageClickListener {
        void imageClicked(List<String> imageUrls, int clickedIndex);
    }

    public RichText(Context context) {
        super(context);
    }

    public RichText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RichText(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRichText(String html, final OnRichTextImageClickListener listener) {
        // Html handles ul and li itself (since API 24) and would never hand them to AlnTagHandler,
        // so list tags are renamed on the way in and given back their names for the handler.
        final AlnTagHandler tagHandler = new AlnTagHandler();
        String source = html.replaceAll("(?i)<(/?)(ul|ol|li)\\b", "<$1aln_$2");
        Spanned spanned = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, this::loadImage,
                (opening, tag, output, xmlReader) -> {
                    String name = tag.startsWith("aln_") ? tag.substring(4) : tag;
                    tagHandler.handleTag(opening, name, output, xmlReader);
                    if (!opening && (name.equals("ul") || name.equals("ol"))) output.append("\n");
                });
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);

        // Collect the clickable items in text order.
        List<Object> items = new ArrayList<>();
        for (Object span : text.getSpans(0, text.length(), Object.class)) {
            if (span instanceof ImageSpan
                    || (span instanceof URLSpan && ((URLSpan) span).getURL().contains("ThisIsVideo"))) {
                items.add(span);
            }
        }
        items.sort((a, b) -> text.getSpanStart(a) - text.getSpanStart(b));

        final List<String> urls = new ArrayList<>();
        for (Object span : items) {
            urls.add(span instanceof ImageSpan ? ((ImageSpan) span).getSource() : ((URLSpan) span).getURL());
        }
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            Object span = items.get(i);
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            if (span instanceof URLSpan) text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) listener.imageClicked(urls, index);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Shows a placeholder at once and swaps in the picture when Glide has loaded it. */
    private Drawable loadImage(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        Drawable placeholder = ContextCompat.getDrawable(getContext(), R.drawable.ic_placholder);
        if (placeholder != null) {
            int size = (int) (48 * getResources().getDisplayMetrics().density);
            placeholder.setBounds(0, 0, size, size);
            drawable.addLevel(0, 0, placeholder);
            drawable.setBounds(0, 0, size, size);
        }
        Glide.with(getContext()).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                int width = getWidth() > 0 ? Math.min(bitmap.getWidth(), getWidth()) : bitmap.getWidth();
                int height = bitmap.getHeight() * width / Math.max(1, bitmap.getWidth());
                drawable.addLevel(1, 1, new BitmapDrawable(getResources(), bitmap));
                drawable.setBounds(0, 0, width, height);
                drawable.setLevel(1);
                setText(getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return drawable;
    }
}
