/*
 * Builds Room delete or update statements that match on the first column of a table chosen by
 * kind. bind fills those statements with the entity's values from StatementAdapter.values.
 */
package dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import support.StatementAdapter

/**
 * Delete (odd kind) or update (even kind) adapter of one table by its primary key: 1/2 download
 * record, 3/4 play history, 5/6 video manager record, 7 import data.
 */
class DaoAdapter(database: RoomDatabase, val kind: Int) : EntityDeletionOrUpdateAdapter<Any>(database) {
    /**
     * getValue throws for any kind outside 1 to 7. For example, kind 4 maps to table 0.
     */
    private val table = mapOf(1 to 11, 2 to 11, 3 to 0, 4 to 0, 5 to 1, 6 to 1, 7 to 2).getValue(kind)
    private val columns = StatementAdapter.COLUMNS.getValue(table)

    override fun createQuery(): String {
        val name = StatementAdapter.TABLES.getValue(table)
        // Odd kinds delete by key only. Even kinds set every column, the key included, and then
        // match on the key.
        return if (kind % 2 == 1) "DELETE FROM `$name` WHERE `${columns[0]}` = ?"
        else "UPDATE OR ABORT `$name` SET ${columns.joinToString(",") { "`$it` = ?" }} WHERE `${columns[0]}` = ?"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        val values = StatementAdapter.values(entity)
        if (kind % 2 == 1) {
            StatementAdapter.bindValues(statement, 1, values.subList(0, 1))
        } else {
            StatementAdapter.bindValues(statement, 1, values)
            // The key is bound a second time, after all the SET values. With 17 values it goes to
            // index 18.
            StatementAdapter.bindValues(statement, values.size + 1, values.subList(0, 1))
        }
    }
}
