/*
 * Fills a SortymentActivity's dataRepository and eventBus fields by direct assignment. Each of the
 * two static methods sets one field and does no null check.
 */
package pl.com.valtator.shltcaliper.settings;

import com.squareup.otto.Bus;

import pl.com.valtator.shltcaliper.account.MeasureController;

public final class SortymentActivityInjector {
   public static void injectDataRepository(SortymentActivity target, MeasureController dataRepository) {
       target.dataRepository = dataRepository;
   }

   public static void injectBus(SortymentActivity target, Bus eventBus) {
       target.eventBus = eventBus;
   }
}
