/*
 * Holds one shared xUtils database configuration for the local file "my_db.db" at version 1, with
 * transactions allowed. The table-creation listener and the upgrade listener do nothing.
 */
package cyrezo.apk.manager;

import org.xutils.DbManager;
import org.xutils.db.table.TableEntity;

public class DBManager {
    /**
     * Each open enables SQLite write-ahead logging, so readers can run alongside a writer. Because
     * the upgrade listener is empty, raising the version number runs no migration.
     */
    public static DbManager.DaoConfig daoConfig =
            new DbManager.DaoConfig()
                    .setDbName("my_db.db")
                    .setDbVersion(1)
                    .setAllowTransaction(true)
                    .setTableCreateListener(new DbManager.TableCreateListener() {
                        @Override
                        public void onTableCreated(DbManager db, TableEntity<?> table) {
                        }
                    })
                    .setDbOpenListener(new DbManager.DbOpenListener() {
                        @Override
                        public void onDbOpened(DbManager db) {
                            // 开启WAL
                            db.getDatabase().enableWriteAheadLogging();
                        }
                    })
                    .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                        @Override
                        public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                        }
                    });

}
