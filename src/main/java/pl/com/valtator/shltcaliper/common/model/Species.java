package pl.com.valtator.shltcaliper.common.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A tree species. DbHelper seeds the table from R.array.species_array; the settings screens add,
 * rename and delete rows by id.
 */
@DatabaseTable(tableName = Constants.SPECIES_TABLE)
public class Species implements Serializable {

    @DatabaseField(generatedId = true, columnName = Constants.ID, canBeNull = false)
    private int id;

    @DatabaseField(canBeNull = false, columnName = Constants.NAME)
    private String name;

    public Species() {
    }

    public Species(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
