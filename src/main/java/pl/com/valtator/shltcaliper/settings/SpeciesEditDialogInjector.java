/*
 * Fills a SpeciesEditDialogFragment's modelEditor and eventBus fields by direct assignment. Each
 * of the two static methods sets one field and checks nothing.
 */
package pl.com.valtator.shltcaliper.settings;

import com.squareup.otto.Bus;

import pl.com.valtator.shltcaliper.account.WoodRepository;

public final class SpeciesEditDialogInjector {
    public static void injectModelEditor(SpeciesEditDialogFragment target, WoodRepository modelEditor) {
        target.modelEditor = modelEditor;
    }

    public static void injectBus(SpeciesEditDialogFragment target, Bus eventBus) {
        target.eventBus = eventBus;
    }
}
