/*
 * A DAO for Wood rows that keeps ORMLite's standard constructors and adds getWoods, which returns
 * every stored row.
 */
package pl.com.valtator.shltcaliper.common.db;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;

import pl.com.valtator.shltcaliper.common.model.Wood;

public class WoodDao extends BaseDaoImpl<Wood, Integer> {
    /**
     * Without a connection source, BaseDaoImpl needs setConnectionSource and initialize called
     * before the DAO is used.
     */
    public WoodDao(Class<Wood> dataClass) throws SQLException {
        super(dataClass);
    }

    public WoodDao(ConnectionSource connectionSource,
                   Class<Wood> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    public WoodDao(ConnectionSource connectionSource,
                   DatabaseTableConfig<Wood> tableConfig)
            throws SQLException {
        super(connectionSource, tableConfig);
    }

    /**
     * queryForAll loads the whole table into one list.
     */
    public List<Wood> getWoods() throws SQLException {
        return queryForAll();
    }
}
