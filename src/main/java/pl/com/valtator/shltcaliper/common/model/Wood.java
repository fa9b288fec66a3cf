/*
 * ORMLite entity for the wood table, served through WoodDao: a number within an area, species and
 * sortyment kept as plain name strings, dimensions, measure type and timestamps. Because species
 * and sortyment are copied names, not links to Species or Sortyment rows, later renames there do
 * not reach stored woods. WoodRepository looks woods up by areaCode, nr and measureType.
 */
package pl.com.valtator.shltcaliper.common.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

import pl.com.valtator.shltcaliper.common.db.WoodDao;

@DatabaseTable(tableName = "wood", daoClass = WoodDao.class)
public class Wood implements Serializable {
    @DatabaseField(canBeNull = false, generatedId = true, columnName = Constants.ID)
    private int id;

    /**
     * Column keeps the default name nr, which WoodRepository.woodExists queries by literal.
     */
    @DatabaseField(canBeNull = false)
    private long nr;

    /**
     * Holds the species name; getSpecies and setSpecies read and write it.
     */
    @DatabaseField(canBeNull = false)
    private String type;

    /**
     * Holds the sortyment name, through getSortyment and setSortyment.
     */
    @DatabaseField(canBeNull = false)
    private String assortment;

    /**
     * Boxed so it may be null, unlike height and diameter, which default to 0.
     */
    @DatabaseField
    private Float thickness;

    @DatabaseField(canBeNull = false, columnName = Constants.AREA_CODE)
    private String areaCode;

    @DatabaseField(columnName = Constants.UPDATED_AT)
    private Date lastUpdateAt;

    @DatabaseField(columnName = Constants.SOLD_AT)
    private Date soldAt;

    /**
     * NOT NULL column, so a wood without createdAt cannot be stored.
     */
    @DatabaseField(canBeNull = false, columnName = Constants.CREATED_AT)
    private Date createdAt;

    @DatabaseField
    private Float width;

    @DatabaseField(canBeNull = false)
    private float height;

    @DatabaseField(canBeNull = false)
    private float diameter;

    /**
     * No dataType is given, so ORMLite's default stores the enum by name, unlike Sortyment, which
     * stores ordinals.
     */
    @DatabaseField(canBeNull = false)
    private MeasureType measureType;

    public Float getThickness() {
        return thickness;
    }

    public void setThickness(Float thickness) {
        this.thickness = thickness;
    }

    public Float getWidth() {
        return width;
    }

    /**
     * Takes a primitive, so this setter cannot put width back to null.
     */
    public void setWidth(float width) {
        this.width = width;
    }

    public MeasureType getMeasureType() {
        return measureType;
    }

    public void setMeasureType(MeasureType measureType) {
        this.measureType = measureType;
    }

    public Date getSoldAt() {
        return soldAt;
    }

    public void setSoldAt(Date soldAt) {
        this.soldAt = soldAt;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public long getNr() {
        return nr;
    }

    public void setNr(long nr) {
        this.nr = nr;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getSpecies() {
        return type;
    }

    public void setSpecies(String type) {
        this.type = type;
    }

    public String getSortyment() {
        return assortment;
    }

    public void setSortyment(String assortment) {
        this.assortment = assortment;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public Date getLastUpdateAt() {
        return lastUpdateAt;
    }

    public void setLastUpdateAt(Date lastUpdateAt) {
        this.lastUpdateAt = lastUpdateAt;
    }

    public float getDiameter() {
        return diameter;
    }

    public void setDiameter(float diameter) {
        this.diameter = diameter;
    }
}
