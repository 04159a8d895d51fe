// Stands in for the material library's package-private password-toggle end-icon delegate.
package t3;

import android.widget.EditText;

public class u_2 {
    /** The password field whose masking the icon toggles. */
    public EditText f;

    /** Refreshes the icon after the masking changes. */
    public void q() {
    }
}
