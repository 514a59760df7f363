package ads.view

/** Told about a banner or native ad view being shown; the wrappers only keep it. */
interface ViewListener
