/*
 * Single-method callback that hands a Contact to whoever registered it.
 */
package listeners;

import models.Contact;

public interface OnContactClickListener {

    void onContactClick(Contact contact);
}
