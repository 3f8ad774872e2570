package ru.cyvodex.casesimulator

/**
 * Takes the player back to the case list.
 */
class RestartEvent
