/*
 * ORMLite entity for the sortyment table: a generated id, a non-null name, and the measure type
 * and thickness type it belongs to, both stored as enum ordinals. MeasureController selects and
 * lists these by name, measure type or thickness.
 */
package pl.com.valtator.shltcaliper.common.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = Constants.SORTYMENT_TABLE)
public class Sortyment implements Serializable{

    @DatabaseField(generatedId = true, columnName = Constants.ID, canBeNull = false)
    private int id;

    /**
     * ENUM_INTEGER stores ordinals: STANDING as 0, LYING as 1. Reordering MeasureType would remap
     * existing rows.
     */
    @DatabaseField(canBeNull = false, columnName = Constants.MEASURE_TYPE, dataType = DataType.ENUM_INTEGER)
    private MeasureType measureType;

    @DatabaseField(canBeNull = false, dataType = DataType.ENUM_INTEGER)
    private ThicknessType thicknessType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public MeasureType getMeasureType() {
        return measureType;
    }

    public void setMeasureType(MeasureType measureType) {
        this.measureType = measureType;
    }

    public ThicknessType getThicknessType() {
        return thicknessType;
    }

    public void setThicknessType(ThicknessType thicknessType) {
        this.thicknessType = thicknessType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Package-private and declared after the accessors; the column defaults to the field name.
     */
    @DatabaseField(canBeNull = false)
    String name;

    /**
     * ORMLite needs a no-argument constructor to build objects from query rows.
     */
    public Sortyment() {
    }

    public Sortyment(MeasureType measureType, ThicknessType thicknessType, String name) {
        this.measureType = measureType;
        this.thicknessType = thicknessType;
        this.name = name;
    }

}
