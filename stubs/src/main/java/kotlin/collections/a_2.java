// Stand-in for an outside helper class that no registry here serves (the adapters import it
// from this package): rounded Glide requests and text colours from colour resources.
package kotlin.collections;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class a_2 {

    private a_2() {
    }

    /** The request with its image's corners rounded by radius pixels. */
    public static <T> RequestBuilder<T> g(int radius, RequestBuilder<T> builder) {
        return builder.transform(new RoundedCorners(radius));
    }

    public static void s(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static void t(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
