/*
 * Declares the callbacks a row fires with its address when its edit or delete button is tapped.
 */
package pl.com.valtator.shltcaliper.show;

interface WoodActionListener {
    void onEditWood(String address);

    void onDeleteWood(String address);
}
