/*
 * Callback receiving a position plus an image path and a thumb name.
 */
package listeners;

public interface OnThemeClickListener {

    void onThemeClick(int position, String imagePath, String thumbName);
}
