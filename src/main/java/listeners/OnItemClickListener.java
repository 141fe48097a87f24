/*
 * Single-method callback receiving an item's list position and its String value.
 */
package listeners;

public interface OnItemClickListener {

    void onItemClick(int position, String item);
}
