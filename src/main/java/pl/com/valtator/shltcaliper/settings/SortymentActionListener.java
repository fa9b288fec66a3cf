/*
 * Declares the two callbacks fired when a Sortyment is selected or deleted.
 */
package pl.com.valtator.shltcaliper.settings;

import pl.com.valtator.shltcaliper.common.model.Sortyment;

interface SortymentActionListener {
    void onSortymentSelected(Sortyment sortyment);

    void onSortymentDeleted(Sortyment sortyment);
}
