package render;

/**
 * Passed along with an ad drawn into a view (AdObject.showInView); nothing is told through it.
 */
public interface AdRenderCallback {
}
