/*
 * Assigns a ListFragment's dataManager, updateState and eventBus fields directly. ListFragment
 * reads eventBus and dataManager in onViewCreated, and eventBus and updateState in onResume, so
 * all three must be set before those run.
 */
package pl.com.valtator.shltcaliper.show;

import com.squareup.otto.Bus;

import pl.com.valtator.shltcaliper.account.LoadingState;
import pl.com.valtator.shltcaliper.account.MeasureController;

public final class ListFragmentInjector {

    public static void injectDataManager(ListFragment target, MeasureController dataManager) {
        target.dataManager = dataManager;
    }

    public static void injectUpdateState(ListFragment target, LoadingState updateState) {
        target.updateState = updateState;
    }

    public static void injectEventBus(ListFragment target, Bus eventBus) {
        target.eventBus = eventBus;
    }
}
