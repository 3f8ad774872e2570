package ru.cyvodex.casesimulator

/**
 * Shows the casino.
 */
class CasinoTrigger
