package factories

/** The vault's adapter is kind 14 of DependencyProvider. */
typealias ValueFactory = app.history.ui.DependencyProvider
