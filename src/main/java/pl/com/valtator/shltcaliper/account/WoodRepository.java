/*
 * Data access over DbHelper's ORMLite DAOs for woods, sortyments and species. Each repository
 * builds its own DbHelper from the Context it is given, and every method goes straight to a DAO
 * with no caching. Lookups by area code and measure type are built with query builders on column
 * names held in Constants, so those names must match the entity mappings. nextNr chains woodExists
 * calls to find a free wood number within one area.
 */
package pl.com.valtator.shltcaliper.account;

import android.content.Context;

import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

import pl.com.valtator.shltcaliper.common.db.DbHelper;
import pl.com.valtator.shltcaliper.common.model.Constants;
import pl.com.valtator.shltcaliper.common.model.MeasureType;
import pl.com.valtator.shltcaliper.common.model.Sortyment;
import pl.com.valtator.shltcaliper.common.model.Species;
import pl.com.valtator.shltcaliper.common.model.Wood;

/**
 * Most methods print any SQLException and return null for lists or false for booleans.
 * deleteSortyment, deleteSpecies, updateSpecies, deleteWoods and woodExists throw it instead.
 */
public class WoodRepository {

    private DbHelper helper;

    public WoodRepository(Context context) {
        helper = new DbHelper(context);
    }

    public void saveWood(Wood w) {
        // Delegates to DbHelper.addWood with no exception handling here.
        helper.addWood(w);
    }

    public List<Wood> getWoods() {
        List<Wood> woods = null;
        try {
            woods = helper.getWoodDao().getWoods();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return woods;
    }

    public List<Wood> findWoodsByAreaCode(String areaCode) {
        List<Wood> woods = null;
        try {
            // Exact match on the area code column; woods from other areas never appear.
            woods = helper.getWoodDao().queryBuilder().where()
                    .eq(Constants.AREA_CODE, areaCode).query();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return woods;
    }

    public boolean updateWood(Wood wood) {
        try {
            this.helper.getWoodDao().update(wood);
        } catch (SQLException ex) {
            ex.printStackTrace();
            // false only signals an SQLException; the cause is printed, not returned.
            return false;
        }
        return true;
    }

    public boolean deleteWood(Wood wood) {
        try {
            this.helper.getWoodDao().delete(wood);
        } catch (SQLException ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    public List<Sortyment> findSortymentsByMeasureType(MeasureType measureType) {
        List<Sortyment> sortyments = null;
        try {
            sortyments = helper.getSortymentDao().queryBuilder().
                    where().eq(Constants.MEASURE_TYPE, measureType).
                    query();
        } catch (java.sql.SQLException ex) {
            ex.printStackTrace();
        }
        return sortyments;
    }

    public void saveSortyment(Sortyment sortyment) {
        try {
            // Inserts a new row; ORMLite writes the generated id back into the object.
            helper.getSortymentDao().create(sortyment);
        } catch (java.sql.SQLException ex) {
            ex.printStackTrace();
        }
    }

    public void saveSpecies(Species species) {
        try {
            helper.getSpeciesDao().create(species);
        } catch (java.sql.SQLException ex) {
            ex.printStackTrace();
        }
    }

    public void updateSortyment(Sortyment sortyment) {
        try {
            helper.getSortymentDao().update(sortyment);
        } catch (java.sql.SQLException ex) {
            ex.printStackTrace();
        }
    }

    public List<Sortyment> getSortyments() {
        List<Sortyment> sortyments = null;
        try {
            // Returns null on error, as opposed to an empty list when the table has no rows.
            sortyments = helper.getSortymentDao().queryForAll();
        } catch (java.sql.SQLException ex) {
            ex.printStackTrace();
        }
        return sortyments;
    }

    public List<Species> getSpecies() {
        List<Species> species = null;
        try {
            species = helper.getSpeciesDao().queryForAll();
        } catch (java.sql.SQLException ex) {
            ex.printStackTrace();
        }
        return species;
    }

    // Returns the first number after lastNr that is not yet used in the given area.
    public long nextNr(long lastNr, String areaCode) {
        long nextNr = ++lastNr;
        try {
            // One query per taken number: lastNr 0 with 1 and 2 present returns 3. On an error the
            // loop stops and the number reached so far is returned unchecked.
            while (woodExists(areaCode, nextNr))
                ++nextNr;
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return nextNr;
    }


    public boolean woodExists(String areaCode, long nr) throws SQLException {
        // "nr" is the default column name of Wood.nr, so renaming that field breaks this query.
        // Both conditions are ANDed, so the same number in another area does not count.
        return helper.getWoodDao().queryBuilder().where()
                .eq("nr", nr).and().eq(Constants.AREA_CODE, areaCode).queryForFirst() != null;
    }


    public void deleteSortyment(Sortyment s) throws SQLException {
        helper.getSortymentDao().delete(s);
    }

    public void deleteSpecies(Species s) throws SQLException {
        helper.getSpeciesDao().delete(s);
    }

    public void updateSpecies(Species s) throws SQLException {
        helper.getSpeciesDao().update(s);
    }

    public void deleteWoods(String areaCode, MeasureType measureType) throws SQLException{
        // The where clause is attached to the builder before prepare(), giving one DELETE that
        // removes only rows matching both area code and measure type.
        DeleteBuilder<Wood, Integer> deleteBuilder = helper.getWoodDao().deleteBuilder();
        deleteBuilder.where().eq(Constants.AREA_CODE, areaCode).and()
                .eq(Constants.MEASURE_TYPE, measureType);
        helper.getWoodDao().delete(deleteBuilder.prepare());
    }

}
