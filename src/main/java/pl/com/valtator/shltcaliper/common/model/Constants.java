/*
 * Shared keys and names; AREA_CODE and MEASURE_TYPE serve both as column names in entity
 * annotations and as query filters in WoodRepository, so renaming one changes both sides.
 */
package pl.com.valtator.shltcaliper.common.model;

public class Constants {
    /**
     * Factor pairing Unit.CAL with Unit.CM, stored as a boxed Float.
     */
    public static final Float CAL_CM_MULTIPLIER = 2.54f;

    public static final String FN_KEY = "FCALIPER_QUESTION";

    public static final String NAME = "name";
    public static final String WOOD_KEY = "woodKey123";
    public static final String WOOD_ADDRESS_KEY = "woodAddressKey";
    public static final String SORTYMENT_KEY = "sortyment_key";
    public static final String SPECIES_KEY = "speciesKey";

    public static final String AREA_CODE = "areaCode";
    public static final String MEASURE_TYPE_KEY = "measureTypekey";
    public static final String THICKNESS = "thickness";

    public static final String SORTYMENT_TABLE = "sortyment";
    public static final String SPECIES_TABLE = "species";
    public static final String CREATED_AT = "createdAt";
    public static final String UPDATED_AT = "updatedAt";
    public static final String SOLD_AT = "soldAt";
    public static final String ID = "id";
    /**
     * Column name for Sortyment's measure type; WoodRepository also filters woods with it.
     */
    public static final String MEASURE_TYPE = "measuretype";
    public static final char WIN_DELIMITER = ';';

    public static final int APP_VERSION = 2;
    public static final String FIRST_TIME = "firstTime";

    public static final String MAIL =  "info@vendor.example";
}
