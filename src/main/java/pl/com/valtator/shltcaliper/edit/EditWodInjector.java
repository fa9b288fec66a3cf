package pl.com.valtator.shltcaliper.edit;

import pl.com.valtator.shltcaliper.account.LoadingState;
import pl.com.valtator.shltcaliper.account.MeasureController;
import pl.com.valtator.shltcaliper.account.WoodRepository;

/**
 * Field injectors for the edit dialog. onViewCreated and onClick use all three fields without null
 * checks.
 */
public final class EditWodInjector {

    public static void injectUpdateState(EditWodDialogFragment target, LoadingState updateState) {
        target.updateState = updateState;
    }

    public static void injectWoodRepository(EditWodDialogFragment target,
            MeasureController woodRepository) {
        target.woodRepository = woodRepository;
    }

    public static void injectWoodEditor(EditWodDialogFragment target, WoodRepository woodEditor) {
        target.woodEditor = woodEditor;
    }
}
