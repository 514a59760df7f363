package ui

/** The model side of a screen (MVP): the API client a presenter loads its data through. */
interface ApiClient
