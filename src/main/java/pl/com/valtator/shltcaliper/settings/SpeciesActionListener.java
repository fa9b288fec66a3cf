/*
 * Declares the callbacks fired when a Species is selected or deleted.
 */
package pl.com.valtator.shltcaliper.settings;

import pl.com.valtator.shltcaliper.common.model.Species;

interface SpeciesActionListener {

    void onSpeciesSelected(Species species);

    void onSpeciesDeleted(Species species);
}
