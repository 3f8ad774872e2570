package ru.cyvodex.casesimulator

/**
 * Shows the clicker.
 */
class ClickerTrigger
