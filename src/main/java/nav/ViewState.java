/*
 * Pairs a ContainerView with the key of the selected entry; both are null until set.
 */
package nav;

public class ViewState {
    public ContainerView view;
    public String selectedKey;
}
