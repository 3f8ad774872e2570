package ru.cyvodex.casesimulator

/**
 * Sets the header's title and whether its plus button shows.
 */
class HeaderTitleEvent(val title: String, val plusButtonVisibility: Boolean)
