package pl.com.valtator.shltcaliper.settings;

import com.squareup.otto.Bus;

import pl.com.valtator.shltcaliper.account.MeasureController;

/**
 * Sets the package-visible fields of SortymentActivity, so those fields can't be private.
 */
public final class SortymentActivityInjector {
   public static void injectPresenter(SortymentActivity target, MeasureController presenter) {
       target.dataRepository = presenter;
   }

   public static void injectBus(SortymentActivity target, Bus eventBus) {
       target.eventBus = eventBus;
   }
}
