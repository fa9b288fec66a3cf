/*
 * Static setters that place a data repository and an event bus into a ManageSpeciesActivity's
 * package-private fields, which its onResume and list callbacks need.
 */
package pl.com.valtator.shltcaliper.settings;

import com.squareup.otto.Bus;

import pl.com.valtator.shltcaliper.account.MeasureController;

public final class ManageSpeciesInjector {
    public static void injectDataRepository(ManageSpeciesActivity target, MeasureController dataRepository) {
        target.dataRepository = dataRepository;
    }

    public static void injectEventBus(ManageSpeciesActivity target, Bus eventBus) {
        target.eventBus = eventBus;
    }
}
