/*
 * Holds the state of a measuring session (measure type, unit, chosen sortyment, species name, area
 * code and running number) and sends every read and write through one WoodRepository. Lists from
 * the repository are narrowed here, in memory, by measure type or thickness. The number nr is
 * recomputed through WoodRepository.nextNr against the current areaCode, so areaCode should be
 * assigned before getNextNr, refreshNr, nextNrFrom or woodExists run. Likewise setMeasureType
 * should come before addWood and selectSortyment, which read the stored type.
 */
package pl.com.valtator.shltcaliper.account;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import pl.com.valtator.shltcaliper.common.model.MeasureType;
import pl.com.valtator.shltcaliper.common.model.Sortyment;
import pl.com.valtator.shltcaliper.common.model.Species;
import pl.com.valtator.shltcaliper.common.model.ThicknessType;
import pl.com.valtator.shltcaliper.common.model.Unit;
import pl.com.valtator.shltcaliper.common.model.Wood;

public class MeasureController {

    private MeasureType measureType;
    private Unit unit = Unit.CM;
    public Sortyment selectedSortyment = null;
    public String speciesName = null;
    public String areaCode = null;
    /**
     * Last number produced by refreshNr or nextNrFrom, or given by setNr.
     */
    public long nr = 0l;

    private WoodRepository repository;

    public MeasureController(WoodRepository repository) {
        this.repository = repository;
    }

    /**
     * Overwrites any measure type already on the wood with the controller's own, which is null if
     * setMeasureType was never called.
     */
    public void addWood(Wood wood) {
        wood.setMeasureType(this.measureType);
        repository.saveWood(wood);
    }

    public String getAreaCode() {
        return areaCode;
    }

    public Unit getUnit() {
        return this.unit;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    public String getSpeciesName() {
        // Never returns null: an unset species name reads as an empty string.
        return speciesName != null ? speciesName : "";
    }

    public MeasureType getMeasureType() {
        return measureType;
    }

    public void setMeasureType(MeasureType measureType) {
        this.measureType = measureType;
    }

    public Sortyment getSortyment() {
        return selectedSortyment;
    }

    public long getNextNr() {
        // Not a plain getter: it runs a fresh search and stores the result in nr.
        return refreshNr();
    }

    public List<String> getAreaCodes(MeasureType measureType) {
        // TreeSet drops repeats and sorts codes in String order; woods in areas B, A, B give [A,
        // B].
        Set<String> areaCodes = new TreeSet<>();
        List<Wood> woods = repository.getWoods();
        for (Wood wood : woods)
            if (wood.getMeasureType() == measureType)
                areaCodes.add(wood.getAreaCode());
        List<String> strings = new ArrayList<>();
        strings.addAll(areaCodes);
        return strings;
    }

    public List<Wood> getWoods(String areaCode, MeasureType measureType) {
        List<Wood> result = new ArrayList<>();
        // Area code is matched in the database query; measure type is checked here, one wood at a
        // time.
        List<Wood> woods = repository.findWoodsByAreaCode(areaCode);
        for (Wood wood : woods)
            if (wood.getMeasureType() == measureType)
                result.add(wood);
        return result;
    }

    public boolean deleteWood(Wood wood) {
        return repository.deleteWood(wood);
    }

    public void setNr(Long nr) {
        this.nr = nr;
    }

    public String[] getSortymentNames(MeasureType measureType) {
        List<Sortyment> sortyments = repository.findSortymentsByMeasureType(measureType);
        List<String> names = new ArrayList<>();
        // A null list from the repository yields an empty array.
        if (sortyments != null)
            for (Sortyment sortyment : sortyments) {
                names.add(sortyment.getName());
            }
        return names.toArray(new String[names.size()]);
    }

    public String[] getSpeciesNames() {
        List<Species> species = repository.getSpecies();
        List<String> names = new ArrayList<>();
        if (species != null)
            for (Species item : species) {
                names.add(item.getName());
            }
        return names.toArray(new String[names.size()]);
    }

    public List<Sortyment> getSortyments(MeasureType measureType) {
        return repository.findSortymentsByMeasureType(measureType);
    }

    public void selectSortyment(String sortName) {
        // Looks only among sortyments of the current measure type, matches names ignoring case and
        // keeps the first hit; with no match selectedSortyment keeps its earlier value.
        List<Sortyment> sortyments = repository.findSortymentsByMeasureType(measureType);
        for (Sortyment sortyment : sortyments)
            if (sortyment.getName().equalsIgnoreCase(sortName)) {
                selectedSortyment = sortyment;
                break;
            }
    }

    public Sortyment findSortyment(String name) {
        // Searches every sortyment regardless of measure type and returns null when no name
        // matches.
        List<Sortyment> sortyments = repository.getSortyments();
        for (Sortyment sortyment : sortyments)
            if (sortyment.getName().equalsIgnoreCase(name))
                    return sortyment;
        return null;
    }

    public String nextNrFrom(Long lastNrLong) {
        // Unboxing means a null argument throws. With lastNr 5 and numbers 6 and 7 taken in the
        // area, nr becomes 8 and "8" is returned.
        long lastNr = lastNrLong;
        nr = repository.nextNr(lastNr, this.areaCode);
        return String.valueOf(nr);
    }

    public long refreshNr() {
        // Starting from 0 makes the search begin at 1, so the lowest free number is returned, not
        // the highest plus one: with 1 and 3 taken the result is 2.
        nr = repository.nextNr(0l, this.areaCode);
        return this.nr;
    }

    public void deleteSortyment(Sortyment s) throws SQLException {
        repository.deleteSortyment(s);
    }

    public List<Species> getSpecies() {
        return repository.getSpecies();
    }

    public void deleteSpecies(Species s) {
        // Errors are printed and swallowed, so the caller cannot tell a failed delete;
        // deleteSortyment instead lets SQLException through.
        try {
            repository.deleteSpecies(s);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    public String[] getSortymentNamesByThickness(ThicknessType thicknessType) {
        // Filters all sortyments by thickness type, across both measure types.
        List<Sortyment> sortyments = repository.getSortyments();
        List<String> names = new ArrayList<>();
        if (sortyments != null)
            for (Sortyment sortyment : sortyments) {
                if (sortyment.getThicknessType() == thicknessType)
                    names.add(sortyment.getName());
            }
        return names.toArray(new String[names.size()]);
    }

    public boolean woodExists(Long nrLong) {
        try {
            // Checks against the controller's areaCode field; false covers both an absent wood and
            // a database error.
            return repository.woodExists(this.areaCode, nrLong);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public void deleteWoodsByMeasureType(String areaCode, MeasureType measureType) {
        try {
            // Uses the areaCode parameter, not the field.
            repository.deleteWoods(areaCode, measureType);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
}
