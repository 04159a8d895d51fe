// Stands in for the material library's package-private clear-text end-icon delegate.
package t3;

import android.widget.EditText;

public class d_2 {
    /** The text field the icon clears. */
    public EditText i;

    /** Refreshes the icon after the text is cleared. */
    public void q() {
    }
}
