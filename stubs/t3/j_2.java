// Stands in for the material library's package-private dropdown-menu end-icon delegate.
package t3;

public class j_2 {

    /** Opens or closes the dropdown. */
    public void u() {
    }
}
