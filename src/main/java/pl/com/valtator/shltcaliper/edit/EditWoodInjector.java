/*
 * Assigns the three package-private dependency fields of EditWoodDialogFragment, one per method;
 * dataManager must be set before onViewCreated, and woodEditor and updateState before onClick.
 */
package pl.com.valtator.shltcaliper.edit;

import pl.com.valtator.shltcaliper.account.LoadingState;
import pl.com.valtator.shltcaliper.account.MeasureController;
import pl.com.valtator.shltcaliper.account.WoodRepository;

public final class EditWoodInjector {

    public static void injectUpdateState(EditWoodDialogFragment target, LoadingState updateState) {
        target.updateState = updateState;
    }

    public static void injectDataManager(EditWoodDialogFragment target,
            MeasureController dataManager) {
        target.dataManager = dataManager;
    }

    public static void injectWoodEditor(EditWoodDialogFragment target, WoodRepository woodEditor) {
        target.woodEditor = woodEditor;
    }
}
