package app.history

/** The history screen's adapter. */
typealias LpHistoryAdapter = app.history.ui.HistoryAdapter
