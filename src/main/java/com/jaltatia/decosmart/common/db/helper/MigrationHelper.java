/*
 * Keeps table data across a greenDAO schema upgrade. migrate first copies each existing table into
 * a <name>_TEMP table that holds only the columns the entity still defines. It then drops and
 * recreates the schema from the current entities, copies the temp rows back, and drops the temp
 * tables. The steps must run in this order: dropping before the temp copy loses the rows, and
 * restoring before the recreate has no target table. Column lists come from querying the live
 * tables, not from any stored record of the old schema.
 */
package com.jaltatia.decosmart.common.db.helper;

import android.database.Cursor;
import android.text.TextUtils;

import com.jaltatia.decosmart.common.db.model.DaoMaster;
import com.jaltatia.decosmart.common.utils.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class MigrationHelper {

    private static MigrationHelper instance;

    /**
     * Creates the shared instance on the first call and returns the same one afterwards; it keeps
     * no state between migrations.
     */
    public static MigrationHelper getInstance() {
        if(instance == null)
            instance = new MigrationHelper();

        return instance;
    }

    /**
     * Example: an old table with columns A and B, whose entity now defines A, B and C, gets a temp
     * table with A and B. After the recreate, A and B are restored and C is left at its column
     * default. A column the entity no longer defines is not copied, and its values are lost.
     */
    public void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        generateTempTables(db, daoClasses);
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, false);
        restoreData(db, daoClasses);
    }

    private void generateTempTables(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Log.debug("MigrationHelper", "generateTempTables\n");
        for(int i = 0; i < daoClasses.length; i++) {
            DaoConfig daoConfig = new DaoConfig(db, daoClasses[i]);

            String tableName = daoConfig.tablename;
            String tempTableName = daoConfig.tablename.concat("_TEMP");
            // A table that does not exist yet, such as one for a newly added entity, gets no temp
            // table, so restoreData skips it too.
            if(tableExists(db, tableName)) {
                ArrayList<String> properties = new ArrayList<>();

                StringBuilder createTableStringBuilder = new StringBuilder();

                createTableStringBuilder.append("CREATE TABLE ").append(tempTableName).append(" (");
                String divider = "";

                for(int j = 0; j < daoConfig.properties.length; j++) {
                    String columnName = daoConfig.properties[j].columnName;

                    // Only columns present both in the entity and in the old table are carried
                    // over; getColumnNames queries the old table again for each property.
                    if(getColumnNames(db, tableName).contains(columnName)) {
                        properties.add(columnName);

                        String type = null;

                        // getColumnType throws for Java types other than String, Integer, Long and
                        // Boolean or their primitives; catching the exception here lets the loop
                        // go on to the next property.
                        try {
                            type = getColumnType(daoConfig.properties[j].type);
                        } catch(Exception exception) {
                            exception.printStackTrace();
                        }

                        createTableStringBuilder.append(divider).append(columnName).append(" ").append(type);

                        if(daoConfig.properties[j].primaryKey) {
                            createTableStringBuilder.append(" PRIMARY KEY");
                        }

                        divider = ",";
                    }
                }
                createTableStringBuilder.append(");");

                db.execSQL(createTableStringBuilder.toString());
                Log.debug("MigrationHelper", createTableStringBuilder.toString());

                StringBuilder insertTableStringBuilder = new StringBuilder();

                // Copies every row of the old table into the temp table, naming the same shared
                // columns on both sides, e.g. INSERT INTO T_TEMP (A,B) SELECT A,B FROM T;.
                insertTableStringBuilder.append("INSERT INTO ").append(tempTableName).append(" (");
                insertTableStringBuilder.append(TextUtils.join(",", properties));
                insertTableStringBuilder.append(") SELECT ");
                insertTableStringBuilder.append(TextUtils.join(",", properties));
                insertTableStringBuilder.append(" FROM ").append(tableName).append(";");

                db.execSQL(insertTableStringBuilder.toString());
                Log.debug("MigrationHelper", insertTableStringBuilder.toString());
            }

        }
    }

    /**
     * Counts sqlite_master entries of type table with this name, so the result is 0 or 1. The
     * cursor is closed in finally even if reading it fails.
     */
    private static Boolean tableExists(Database db, String tableName) {
        Cursor cursor = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name='" + tableName + "'", null);

        try {
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    return true;
                }
            }
            return false;
        } finally {
            cursor.close();
        }
    }

    private void restoreData(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Log.debug("MigrationHelper", "restoreData\n");
        for (int i = 0; i < daoClasses.length; i++) {
            DaoConfig daoConfig = new DaoConfig(db, daoClasses[i]);

            String tableName = daoConfig.tablename;
            String tempTableName = daoConfig.tablename.concat("_TEMP");
            ArrayList<String> properties = new ArrayList<>();

            // Only tables that got a temp table in generateTempTables are restored. The column
            // list is read from the temp table, which was built to hold only columns the entity
            // defines.
            if (tableExists(db, tempTableName)) {
                for (int j = 0; j < daoConfig.properties.length; j++) {
                    String columnName = daoConfig.properties[j].columnName;

                    if (getColumnNames(db, tempTableName).contains(columnName)) {
                        properties.add(columnName);
                    }
                }
                StringBuilder insertTableStringBuilder = new StringBuilder();
                insertTableStringBuilder.append("INSERT INTO ").append(tableName).append(" (");
                insertTableStringBuilder.append(TextUtils.join(",", properties));
                insertTableStringBuilder.append(") SELECT ");
                insertTableStringBuilder.append(TextUtils.join(",", properties));
                insertTableStringBuilder.append(" FROM ").append(tempTableName).append(";");

                Log.debug("MigrationHelper", insertTableStringBuilder.toString());
                db.execSQL(insertTableStringBuilder.toString());
                db.execSQL("DROP TABLE " + tempTableName);
            }
        }
    }

    /**
     * Maps the entity's Java type to the column type written into the temp table's CREATE
     * statement, treating boxed and primitive forms alike. Any other type is rejected with an
     * exception naming the class.
     */
    private String getColumnType(Class<?> type) throws Exception {
        String value = "";

        if (type.equals(String.class)) value = "TEXT";
        else if (type.equals(Integer.class) || type.equals(int.class)) value = "INTEGER";
        else if (type.equals(Long.class) || type.equals(long.class)) value = "LONG";
        else if (type.equals(Boolean.class) || type.equals(boolean.class)) value = "BOOLEAN";

        else {
            Exception exception = new Exception("MIGRATION HELPER - CLASS DOESN'T MATCH WITH THE CURRENT PARAMETERS".concat(" - Class: ").concat(type.toString()));
            exception.printStackTrace();
            throw exception;
        }

        return value;
    }

    private List<String> getColumnNames(Database db, String tableName) {
        List<String> columnNames = new ArrayList<>();
        Cursor cursor = null;
        try {
            // limit 1 keeps the query cheap, and the cursor still reports the table's column names
            // when no rows come back. If the query fails, the error is logged and an empty list is
            // returned, so no column matches.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " limit 1", null);
            if (cursor != null) {
                columnNames = new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
            }
        } catch (Exception e) {
            Log.errorWithThrowable(tableName, e.getMessage(), e);
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return columnNames;
    }
}
