package london.secondscreen.binding;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Applies the brand fonts. The brandable_* strings name font families the platform has, so no
 * font file is needed.
 */
public class FontBinding {

    /** Sets the view's typeface to the named font family, in its normal style. */
    public static void setFont(TextView view, String fontName) {
        view.setTypeface(Typeface.create(fontName, Typeface.NORMAL));
    }
}
