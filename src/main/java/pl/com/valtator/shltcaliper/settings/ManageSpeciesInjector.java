package pl.com.valtator.shltcaliper.settings;

import com.squareup.otto.Bus;

import pl.com.valtator.shltcaliper.account.MeasureController;

/**
 * Sets the activity's injected fields. They are package-private so that this class can reach them.
 */
public final class ManageSpeciesInjector {
    public static void injectDataRepository(ManageSpeciesActivity ManageSpeciesActivityInstance, MeasureController dataRepository) {
        ManageSpeciesActivityInstance.dataRepository = dataRepository;
    }

    public static void injectEventBus(ManageSpeciesActivity ManageSpeciesActivityInstance, Bus eventBus) {
        ManageSpeciesActivityInstance.eventBus = eventBus;
    }
}
