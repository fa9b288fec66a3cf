package pl.com.valtator.shltcaliper.edit;

import pl.com.valtator.shltcaliper.account.LoadingState;
import pl.com.valtator.shltcaliper.account.MeasureController;

/**
 * Field injectors for the list. dataManager is read right after inject() returns, so it must be
 * set by then.
 */
public final class WoodListInjector {

    public static void injectDataManager(WoodListFragment target,
            MeasureController dataManager) {
        target.dataManager = dataManager;
    }

    public static void injectUpdateState(WoodListFragment target, LoadingState updateState) {
        target.updateState = updateState;
    }
}
