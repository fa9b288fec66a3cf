package pl.com.valtator.shltcaliper.edit;

/**
 * Listens for edit finish result when it is possible to update {@link Wood} list
 */
public interface EditFinishedListener {
    /**
     * Called only after updateWood succeeds and the update state has been flagged.
     */
    void onEditFinished();
}
