package app.data

/** A video row of the home list: a local video imported into table_import_data. */
typealias VideoEntity = model.FileInfo
