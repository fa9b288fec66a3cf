/*
 * Opens the SQLite database through ORMLite, creates the Wood, Sortyment and Species tables when
 * the database is first built, and fills Species and Sortyment with starting rows. The three DAO
 * getters create their DAO on the first call and keep it in a field, and onCreate seeds through
 * those same getters, so seeding and later callers share the cached DAOs. SQL errors are printed
 * and swallowed throughout, so a failing step leaves a null DAO or missing rows rather than an
 * exception.
 */
package pl.com.valtator.shltcaliper.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import pl.com.valtator.shltcaliper.NotApp;
import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.common.model.MeasureType;
import pl.com.valtator.shltcaliper.common.model.Sortyment;
import pl.com.valtator.shltcaliper.common.model.Species;
import pl.com.valtator.shltcaliper.common.model.ThicknessType;
import pl.com.valtator.shltcaliper.common.model.Wood;

public class DbHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Changing the file name starts a fresh, empty database; raising DB_VERSION makes SQLite call
     * onUpgrade, which changes nothing.
     */
    public static final String DB_NAME = "shlt.db";
    public static final int DB_VERSION = 1;

    /**
     * Cached DAOs stay null until the matching getter succeeds, and a failed lookup is retried on
     * the next call.
     */
    private WoodDao woodDao = null;
    private Dao<Sortyment, Integer> sortymentDao = null;
    private Dao<Species, Integer> speciesDao = null;

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // Tables are created before the seed methods run because the inserts need them; if any
        // createTable throws, all seeding below is skipped.
        try {
            TableUtils.createTable(connectionSource, Wood.class);
            TableUtils.createTable(connectionSource, Sortyment.class);
            TableUtils.createTable(connectionSource, Species.class);
            addStartSpecies();
            addStartSortyments();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase,
                          ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        // there is no upgrade support
    }

    private void addStartSpecies() {

        Dao<Species, Integer> speciesDao = getSpeciesDao();
        // One Species row is created per entry of the species_array resource, in array order.
        String[] speciesNames = NotApp.component.getApp().getResources()
                .getStringArray(R.array.species_array);

        for (String speciesName : speciesNames) {
            // Each insert has its own try, so one failed row does not stop the rest.
            try {
                speciesDao.create(new Species(speciesName));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }

    private void addStartSortyments() {
        Sortyment standing_A1 = new Sortyment(MeasureType.STANDING, ThicknessType.None, "A1");
        Sortyment standing_A2 = new Sortyment(MeasureType.STANDING, ThicknessType.None, "A2");
        Sortyment lying_B1 = new Sortyment(MeasureType.LYING, ThicknessType.Roller, "B1");
        Sortyment lying_B2 = new Sortyment(MeasureType.LYING, ThicknessType.Roller, "B2");
        Sortyment lying_C1 = new Sortyment(MeasureType.LYING, ThicknessType.Block, "C1");
        Sortyment lying_C2 = new Sortyment(MeasureType.LYING, ThicknessType.Block, "C2");


        Dao<Sortyment, Integer> sortymentDao = getSortymentDao();
        // All six inserts share one try, so the first failure skips the remaining sortyments.
        try {
            sortymentDao.create(standing_A1);
            sortymentDao.create(standing_A2);
            sortymentDao.create(lying_B1);
            sortymentDao.create(lying_B2);
            sortymentDao.create(lying_C1);
            sortymentDao.create(lying_C2);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // Getters

    public WoodDao getWoodDao() {
        if (woodDao == null) {
            try {
                // The result type of getDao is inferred from this field, so this line works only
                // when ORMLite builds a WoodDao for Wood.
                woodDao = getDao(Wood.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return woodDao;
    }

    public Dao<Sortyment, Integer> getSortymentDao() {
        if (sortymentDao == null) {
            try {
                sortymentDao = getDao(Sortyment.class);
            } catch (SQLException e) {
                e.printStackTrace();

            }
        }
        return sortymentDao;
    }

    public Dao<Species, Integer> getSpeciesDao() {
        if (speciesDao == null) {
            try {
                speciesDao = getDao(Species.class);
            } catch (SQLException e) {
                e.printStackTrace();

            }
        }
        return speciesDao;
    }

    /**
     * Inserts one row; on an SQL error the trace is printed and the wood is not saved.
     */
    public void addWood(Wood wood) {
        try {
            getWoodDao().create(wood);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


}
