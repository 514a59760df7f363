package ui

/** The view side of a screen (MVP): what a presenter shows its results on. */
interface BaseView
