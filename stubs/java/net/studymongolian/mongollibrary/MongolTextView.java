// Stand-in for mongol-library's MongolTextView (net.studymongolian:mongol-library, not served by any
// registry): a text view for vertical Mongolian script. Here a plain TextView (setTypeface, setText
// and setTextColor are TextView's), usable from XML.
package net.studymongolian.mongollibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MongolTextView extends TextView {

    public MongolTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
