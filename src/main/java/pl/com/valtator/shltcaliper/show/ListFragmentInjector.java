package pl.com.valtator.shltcaliper.show;

import com.squareup.otto.Bus;

import pl.com.valtator.shltcaliper.account.LoadingState;
import pl.com.valtator.shltcaliper.account.MeasureController;

/**
 * Sets ListFragment's package-visible fields, which must all be set before its view is created.
 */
public final class ListFragmentInjector {

    public static void injectPresenter(ListFragment target, MeasureController presenter) {
        target.presenter = presenter;
    }

    public static void injectSettings(ListFragment target, LoadingState appSettings) {
        target.appSettings = appSettings;
    }

    public static void injectEventBus(ListFragment target, Bus eventBus) {
        target.eventBus = eventBus;
    }
}
