/*
 * Adds no behaviour to MultiAutoCompleteTextView; its single constructor takes an XML attribute
 * set, the form that layout inflation calls.
 */
package london.secondscreen.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MultiAutoCompleteTextView;

/**
 * The comment box of the post-detail screen.
 */
public class UsersAutoCompleteTextView extends MultiAutoCompleteTextView {

    public UsersAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
