package pl.com.valtator.shltcaliper.edit;

import pl.com.valtator.shltcaliper.common.model.Wood;

/**
 * Listens for {@link Wood} actions.
 */

public interface WoodActionListener {

    /**
     * Called when should edit given wood.
     */
    void editWood(Wood wood);

    /**
     * Called when should delete given wood.
     */
    void deleteWood(Wood wood);
}
