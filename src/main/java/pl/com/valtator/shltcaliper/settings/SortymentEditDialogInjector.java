/*
 * Fills a SortymentEditDialogFragment's modelEditor and eventBus fields by direct assignment. Each
 * static method sets one field and checks nothing.
 */
package pl.com.valtator.shltcaliper.settings;

import com.squareup.otto.Bus;

import pl.com.valtator.shltcaliper.account.WoodRepository;

public final class SortymentEditDialogInjector {

    public static void injectModelEditor(SortymentEditDialogFragment instance, WoodRepository modelEditor) {
        instance.modelEditor = modelEditor;
    }

    public static void injectBus(SortymentEditDialogFragment instance, Bus eventBus) {
        instance.eventBus = eventBus;
    }
}
